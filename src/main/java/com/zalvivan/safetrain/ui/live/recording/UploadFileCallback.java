/*
 * Receives the outcome of an upload started by UploadFileManager.
 */
package com.zalvivan.safetrain.ui.live.recording;

public interface UploadFileCallback {

    /**
     * path is the object's access URL, and localPath is the uploaded local file.
     */
    void uploadSuccess(String path, String localPath);

    void uploadFailed(String path);
}
