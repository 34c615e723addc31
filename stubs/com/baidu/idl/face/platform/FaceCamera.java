// Stand-in for the front camera that feeds the Baidu face SDK's detection (this host has no camera): every
// preview frame is the content of the image file named with setImageFile (by a test or the start command);
// with no file, or a file that cannot be read, the camera sees nothing (null frame).
package com.baidu.idl.face.platform;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FaceCamera {

    private static volatile File sImageFile;

    private FaceCamera() {
    }

    /** 相机"看到"的图片文件，null 表示镜头前没有人 */
    public static void setImageFile(File imageFile) {
        sImageFile = imageFile;
    }

    /** 取一帧：图片文件的字节，没有画面时为 null */
    public static byte[] takeFrame() {
        File file = sImageFile;
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
