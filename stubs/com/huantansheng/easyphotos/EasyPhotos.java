// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos, not served by any registry):
// there is no album or camera here, so the photos on offer are a static list (setAvailablePhotos, e.g. from a
// test). A selection returns the first `count` of them (camera: the first one): to the SelectCallback, or to
// the activity's onActivityResult(requestCode, RESULT_OK, Intent with "keyOfEasyPhotosResult"). Nothing on
// offer = onCancel / RESULT_CANCELED. Results arrive on the main thread after the call returns.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private static final List<Photo> AVAILABLE_PHOTOS = new ArrayList<>();

    /** 设置可供选择的图片（代替相册内容） */
    public static void setAvailablePhotos(List<Photo> photos) {
        AVAILABLE_PHOTOS.clear();
        if (photos != null) {
            AVAILABLE_PHOTOS.addAll(photos);
        }
    }

    /**
     * @param engine 图片加载引擎（本替身不加载图片，可为任意对象）
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, Object engine) {
        return new AlbumBuilder(activity, Integer.MAX_VALUE);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, Object engine) {
        return new AlbumBuilder(activity, Integer.MAX_VALUE);
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, 1);
    }

    public static class AlbumBuilder {
        private final Activity activity;
        private int count;
        private String fileProviderAuthority;

        private AlbumBuilder(Activity activity, int count) {
            this.activity = activity;
            this.count = count;
        }

        public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
            return this;
        }

        public AlbumBuilder setCount(int selectorMaxCount) {
            count = selectorMaxCount;
            return this;
        }

        private ArrayList<Photo> select() {
            ArrayList<Photo> result = new ArrayList<>();
            for (Photo photo : AVAILABLE_PHOTOS) {
                if (result.size() >= count) {
                    break;
                }
                result.add(photo);
            }
            return result;
        }

        public void start(SelectCallback callback) {
            ArrayList<Photo> photos = select();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (photos.isEmpty()) {
                    callback.onCancel();
                } else {
                    callback.onResult(photos, false);
                }
            });
        }

        public void start(int requestCode) {
            ArrayList<Photo> photos = select();
            new Handler(Looper.getMainLooper()).post(() -> {
                Intent data = null;
                int resultCode = Activity.RESULT_CANCELED;
                if (!photos.isEmpty()) {
                    data = new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos);
                    resultCode = Activity.RESULT_OK;
                }
                try {
                    // 结果像相册页面返回一样交给Activity.onActivityResult
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
