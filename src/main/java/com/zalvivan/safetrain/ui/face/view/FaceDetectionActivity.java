/*
 * Runs a front-camera screen that watches for a face and takes up to three photos when that face
 * sits inside a draggable window. Once permissions are granted, the camera provider binds a
 * preview and a still-capture use case. Each time the preview is laid out, it also binds a
 * latest-frame analysis use case whose frames go to an ML Kit fast face detector. Each detection
 * result is mapped into preview view pixels and compared with the window's current rect; a match
 * schedules a delayed capture, and each saved file is handed to Luban for compression. Touch
 * handlers drag the window, fling it sideways and snap it to the nearer side.
 */
package com.zalvivan.safetrain.ui.face.view;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.camera.view.transform.CoordinateTransform;
import androidx.camera.view.transform.ImageProxyTransformFactory;
import androidx.camera.view.transform.OutputTransform;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FaceDetectionActivity extends BaseActivity {
    @BindView(R.id.camera_preview)
    PreviewView cameraPreview;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.floating_window)
    RelativeLayout floatingWindow;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Built in the provider callback of initializeCamera; captureImage calls it, so a capture
     * needs that callback to have already run.
     */
    private ImageCapture imageCapture;
    private FaceDetector faceDetector;
    /**
     * Counts captures started by scheduled tasks; once it reaches 3, later tasks take no picture,
     * and nothing here resets it.
     */
    private int captureCount = 0;

    /**
     * Window position and raw touch point recorded at ACTION_DOWN; each MOVE offsets that position
     * by how far the finger has travelled since.
     */
    private float initialViewX, initialViewY;
    private float initialTouchX, initialTouchY;
    /**
     * Collects the gesture's movements so handleActionUp can turn the last horizontal speed into a
     * fling distance.
     */
    private VelocityTracker velocityTracker;

    /**
     * Requested together by openPermission; the camera starts only from its grant callback.
     */
    private String[] mPermission= {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the all-files access settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE=1024;
    @Override
    public void SystemStatus() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_face_detec;
    }

    /**
     * The provider callback runs later on the main thread, while the detector is created and
     * startFaceDetection is called at once, so the detector exists before any analysed frame can
     * arrive.
     */
    private void initializeCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                // 设置预览
                Preview preview = new Preview.Builder().build();

                // 设置图像捕获
                imageCapture = new ImageCapture.Builder().build();

                // 选择前置摄像头
                CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;

                // Clears earlier bindings so the preview and capture use cases are bound fresh to
                // this activity's lifecycle.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

                // The surface is attached after binding, so frames start flowing into the
                // PreviewView.
                preview.setSurfaceProvider(cameraPreview.getSurfaceProvider());

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("相机启动失败，该功能暂时无法正常使用!");
            }
        }, ContextCompat.getMainExecutor(this));

        // 初始化人脸检测器
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .build();
        faceDetector = FaceDetection.getClient(options);

        startFaceDetection();
    }

    /**
     * Analysis is bound from a layout-change listener, so it starts only after the preview view
     * has been laid out; each later layout change builds and binds another ImageAnalysis.
     */
    private void startFaceDetection() {
        cameraPreview.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();

            // Frames are analysed on the main thread, and KEEP_ONLY_LATEST drops older frames
            // while one is still open.
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), image -> {
                InputImage inputImage = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
                // The face box comes in the pixels of the upright analysed image; this maps it to the
                // preview's view pixels. The preview's transform is null until it shows frames.
                ImageProxyTransformFactory imageTransform = new ImageProxyTransformFactory();
                // Using the frame's rotation makes the source transform describe the upright
                // image, which matches the rotation given to the InputImage above.
                imageTransform.setUsingRotationDegrees(true);
                OutputTransform previewTransform = cameraPreview.getOutputTransform();
                CoordinateTransform toView = previewTransform == null ? null
                        : new CoordinateTransform(imageTransform.getOutputTransform(image), previewTransform);

                // The frame is closed when detection completes, on success or failure; until it is
                // closed, no newer frame is delivered to the analyzer.
                faceDetector.process(inputImage)
                        .addOnSuccessListener(faces -> handleFaces(faces, toView))
                        .addOnCompleteListener(task -> image.close());
            });

            ProcessCameraProvider.getInstance(this).addListener(() -> {
                try {
                    ProcessCameraProvider cameraProvider = ProcessCameraProvider.getInstance(this).get();
                    // Adds analysis beside the preview and capture bound in initializeCamera;
                    // there is no unbindAll here, so those stay bound.
                    cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, imageAnalysis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, ContextCompat.getMainExecutor(this));
        });
    }

    /**
     * Only the first detected face is checked. A capture is scheduled only when its bounding box,
     * mapped to the preview's view pixels, lies fully within the window's rect.
     */
    private void handleFaces(List<Face> faces, CoordinateTransform toView) {
        Log.d("测试数据", "对准屏幕");
        // An empty result shows the aim hint and returns before any window check.
        if (faces.isEmpty()) {
            showTip("请对准屏幕");
            return;
        }

        Face face = faces.get(0);
        RectF faceBounds = new RectF(face.getBoundingBox());

        // Without a transform the face box can't be compared in view pixels, so this frame is
        // skipped.
        if (floatingWindow == null || toView == null) return;
        toView.mapRect(faceBounds);

        // The window is dragged with setX/setY, so its place is read with getX/getY.
        RectF frameBounds = new RectF(floatingWindow.getX(), floatingWindow.getY(),
                floatingWindow.getX() + floatingWindow.getWidth(), floatingWindow.getY() + floatingWindow.getHeight());

        // Every edge of the face box must lie inside the window: with the window at 100,200 to
        // 400,650, a face at 120,250 to 380,600 passes, but one at 90,250 to 380,600 does not.
        if (frameBounds.contains(faceBounds)) {
            scheduleCapture();
        }
    }

    /**
     * Each matching frame posts its own delayed task, so several may be pending at once; the count
     * is checked when a task runs, not when it is posted.
     */
    private void scheduleCapture() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The delay is 1000 to 2999 ms: a Math.random() of 0.6 gives 1200 + 1000 = 2200 ms.
        handler.postDelayed(() -> {
            if (captureCount < 3) {
                captureImage();
                captureCount++;
            }
        }, (int) (Math.random() * 2000) + 1000);
    }

    private void captureImage() {
        // Photos go to the app-specific Pictures/Captures directory, which is created on first
        // use.
        File outputDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Captures");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        // A millisecond timestamp names each file.
        File photoFile = new File(outputDir, "capture_" + System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // The callbacks run on the main thread, so they can show Toasts directly.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                Toast.makeText(FaceDetectionActivity.this, "照片已保存", Toast.LENGTH_SHORT).show();
                // The saved Uri's path is what photoCompress loads.
                Uri photoUri = outputFileResults.getSavedUri();
                photoCompress(photoUri);
            }

            @Override
            public void onError(@NonNull ImageCaptureException e) {
                Toast.makeText(FaceDetectionActivity.this, "照片保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Sets the window back to 200 by 300 dp on each configuration change; dpToPx converts
        // these with the display density.
        ViewGroup.LayoutParams params = floatingWindow.getLayoutParams();
        params.width = dpToPx(200);
        params.height = dpToPx(300);
        floatingWindow.setLayoutParams(params);
    }
    private void openPermission() {
        PermissionUtils.permission(mPermission)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        initializeCamera();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        ToastUtils.showShort("当前应用缺少必要权限，部分功能暂时无法正常使用!");
                    }
                }).request();
    }
    @Override
    public void InitUI() {
        // The permission request is asynchronous, so the drag listener is installed before the
        // camera starts.
        openPermission();
        // 添加拖拽逻辑
        setupDragListener();
    }
    private void setupDragListener() {
        floatingWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getActionMasked();
                // Both limits are computed on every event from the current sizes of the container
                // and the window, which keeps the window inside frameLayout.
                final int maxX = frameLayout.getWidth() - v.getWidth();
                final int maxY = frameLayout.getHeight() - v.getHeight();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        handleActionDown(event, v);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        handleActionMove(event, v, maxX, maxY);
                        return true;

                    case MotionEvent.ACTION_UP:
                        handleActionUp(v, maxX);
                        return true;

                    // A cancelled gesture gets no fling or snap, only the tracker's release.
                    case MotionEvent.ACTION_CANCEL:
                        velocityTracker.recycle();
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    /**
     * A new VelocityTracker is obtained for each gesture and recycled on UP or CANCEL.
     */
    private void handleActionDown(MotionEvent event, View view) {
        // Raw coordinates are screen-relative, so the delta is not shifted as the view moves under
        // the finger.
        initialTouchX = event.getRawX();
        initialTouchY = event.getRawY();
        initialViewX = view.getX();
        initialViewY = view.getY();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void handleActionMove(MotionEvent event, View view, int maxX, int maxY) {
        float deltaX = event.getRawX() - initialTouchX;
        float deltaY = event.getRawY() - initialTouchY;

        // Clamps to 0..max: with initialViewX 50, deltaX -80 and maxX 600, newX is max(0, min(-30,
        // 600)) = 0.
        float newX = Math.max(0, Math.min(initialViewX + deltaX, maxX));
        float newY = Math.max(0, Math.min(initialViewY + deltaY, maxY));

        view.setX(newX);
        view.setY(newY);
        velocityTracker.addMovement(event);
    }

    private void handleActionUp(View view, int maxX) {
        // Units of 1000 give pixels per second, and 0.2 of that moves the window as far as 0.2 s
        // of travel: at 1500 px/s it slides 300 px over 300 ms.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        // The fling is not clamped, so it can pass the container edges; snapToEdge then sets x to
        // 0 or maxX.
        view.animate()
                .xBy(velocityX * 0.2f)
                .setDuration(300)
                .withEndAction(() -> snapToEdge(view, maxX))
                .start();
        velocityTracker.recycle();
    }

    private void snapToEdge(View view, int maxX) {
        // maxX / 2 is integer division: with maxX 600, a window at x 250 goes to 0 and one at 300
        // goes to 600.
        float targetX = view.getX() < maxX / 2 ? 0 : maxX;
        view.animate()
                .x(targetX)
                .setDuration(200)
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detector exists only after initializeCamera has run, so it may still be null here.
        if (faceDetector != null) {
            faceDetector.close();
        }
        // Shuts down the process camera provider once its future resolves, on the main thread.
        ProcessCameraProvider.getInstance(this).addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = ProcessCameraProvider.getInstance(this).get();
                cameraProvider.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Truncates toward zero: 200 dp at density 2.75 gives 550 px.
        return (int) (dp * density);
    }

    @Override
    public void setListener() {

    }

    /**
     * Luban leaves files under 100 KB as they are and passes the result file to onSuccess, which
     * wraps it in a Photo with the captured Uri and the result file's path and size.
     */
    private void photoCompress(Uri Urn){
        String imgPath=Urn.getPath();


        Luban.with(this)
                .load(imgPath)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<Photo> resultPhotos = new ArrayList<>();
                        resultPhotos.add(new Photo(String.format(".jpg", System.currentTimeMillis()), Urn, file.getPath(), 0, 0, 0, (int) file.length(), 0, 0, ".jpg"));
                        Log.d("测试数据","拍照成功==压缩成功路径==="+file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }
    /**
     * On Android 11 and later, all-files access decides: if it is held, the camera starts, and
     * otherwise the settings screen opens and the answer comes back in onActivityResult. On 6 to
     * 10, runtime permissions are requested, and below 6 the camera starts directly.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if (Environment.isExternalStorageManager()){
                initializeCamera();
            }else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:"+getPackageName()));
                startActivityForResult(intent,REQUEST_CODE);
            }
        }else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                openPermission();
            }else {
                initializeCamera();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen's result is handled; if access is still missing on Android 11
        // or later, a tip is shown and the activity closes.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                if (Environment.isExternalStorageManager()){
                    initializeCamera();
                }else {
                    // 拒绝权限申请
                    showTip("存储权限获取失败,该功能暂时无法正常使用!");
                    finish();
                }
            }
        }
    }
    @Override
    public void BindView() {

    }

    @Override
    public void toBack() {

    }

}
