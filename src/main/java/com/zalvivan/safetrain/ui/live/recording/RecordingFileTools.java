/*
 * Gives the directory for live recording files, either as a File built from pathName or as a fixed
 * path string.
 */
package com.zalvivan.safetrain.ui.live.recording;

import android.os.Environment;

import java.io.File;

public class RecordingFileTools {

    /**
     * Computed once, when the class loads, from the external storage root; it ends with a slash.
     */
    public static String pathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TxLiveRecording/";

    public static File getCacheDir() {
        File recordingFileDir = new File(pathName);
        return recordingFileDir;
    }

    /**
     * 返回路径 以 斜杠 结尾
     */
    public static String getFilePath(){

        // A fixed literal, not derived from pathName.
        String recordingFileDir = "/storage/emulated/0/TxLiveRecording/";
        return recordingFileDir;
    }

}
