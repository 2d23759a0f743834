// Stand-in for mobile-ffmpeg's Config (the library is not served here): the return codes, the
// last command's output and the cancel that the app calls.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile String lastCommandOutput = "";

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, "mobile-ffmpeg", lastCommandOutput);
    }

    /** Ends the run with this execution id, or every run for 0. */
    public static void nativeFFmpegCancel(long executionId) {
        FFmpeg.cancel(executionId);
    }
}
