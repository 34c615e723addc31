// Stand-in for the Tencent Cloud COS SDK (cos-android / qcloud-foundation, not served by any registry):
// one upload: on a worker thread it fetches the credentials and copies the local file under its key into the
// directory of "safetrain.cos.dir"; progress and result are reported on the main thread.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CosXmlSimpleService cosXmlService;
    private final CosXmlRequest request;
    private final String cosPath;
    private final String srcPath;

    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    // 监听设置前已结束时，结果留待设置监听时回调（仅在主线程读写）
    private CosXmlResult pendingResult;
    private CosXmlClientException pendingError;

    COSXMLUploadTask(CosXmlSimpleService cosXmlService, String bucket, String cosPath, String srcPath) {
        this.cosXmlService = cosXmlService;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (pendingResult != null || pendingError != null) {
            deliver(pendingResult, pendingError);
        }
    }

    void start() {
        new Thread(this::upload, "cos-upload").start();
    }

    private void upload() {
        try {
            if (cosXmlService.getCredentialProvider() != null) {
                cosXmlService.getCredentialProvider().getCredentials();
            }
            File src = new File(srcPath);
            String dir = System.getProperty("safetrain.cos.dir", System.getProperty("java.io.tmpdir") + "/safetrain-cos");
            File target = new File(dir, cosPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new java.io.IOException("cannot create " + parent);
            }
            long total = src.length();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // Progress is reported only once, after the whole file has been copied, with complete
            // equal to target. The SDK reports progress repeatedly while it sends the bytes.
            mainHandler.post(() -> {
                if (progressListener != null) {
                    progressListener.onProgress(total, total);
                }
            });
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = 200;
            result.httpMessage = "OK";
            result.accessUrl = "http://" + System.getProperty("safetrain.cos.host", "127.0.0.1:8080") + "/" + cosPath;
            mainHandler.post(() -> deliver(result, null));
        } catch (Exception e) {
            CosXmlClientException error = new CosXmlClientException(e.getMessage(), e);
            mainHandler.post(() -> deliver(null, error));
        }
    }

    private void deliver(CosXmlResult result, CosXmlClientException error) {
        if (resultListener == null) {
            pendingResult = result;
            pendingError = error;
            return;
        }
        pendingResult = null;
        pendingError = null;
        if (error == null) {
            resultListener.onSuccess(request, result);
        } else {
            // The service exception is always null here. Every failure, including a credential
            // fetch error, arrives as a client exception, whereas the SDK passes server-side
            // errors as the service exception.
            resultListener.onFail(request, error, null);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
