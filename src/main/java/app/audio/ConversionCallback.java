/*
 * Completion callback for an asynchronous mobile-ffmpeg command that turns a video into audio. The
 * constructor stores the destination file, the owning VideoToMp3Activity and the output path, and
 * apply reads them once the command ends. A return code of 0 logs the destination's absolute path.
 * It then asks InterstitialAdManager to show an ad, with a VideoOutputNavigator for the output
 * path as the follow-up. Any other code is only logged.
 */
package app.audio;

import android.util.Log;

import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import java.io.File;
import java.util.Arrays;

import ads.InterstitialAdManager;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import app.listeners.VideoOutputNavigator;
import util.Checks;

public final class ConversionCallback implements ExecuteCallback {
    public final File destination;
    public final VideoToMp3Activity activity;
    public final String outputPath;

    public ConversionCallback(File file, VideoToMp3Activity videoToMp3Activity, String str) {
        this.destination = file;
        this.activity = videoToMp3Activity;
        this.outputPath = str;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        String format;
        File file = this.destination;
        VideoToMp3Activity activity = this.activity;
        String str = this.outputPath;
        int initialValue = VideoToMp3Activity.INITIAL_VALUE;
        Checks.checkParameter(file, "$dest");
        Checks.checkParameter(activity, "this$0");
        Checks.checkParameter(str, "$pathOut");
        // Any nonzero code ends here without navigating. 255 is logged as a user cancellation, and
        // every other value is logged with its number, so returnCode 1 logs "Async command
        // execution failed with returnCode=1.".
        if (returnCode != 0) {
            if (returnCode != 255) {
                format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
                Checks.checkExpressionValue(format, "format(format, *args)");
            } else {
                format = "Async command execution cancelled by user.";
            }
            Log.e("Nom", format);
            return;
        }
        Log.e("TAG", "apply: " + file.getAbsolutePath());
        // The navigator receives the activity, the output path and the constant 1, and showAd is
        // given it as the action that goes with the ad.
        InterstitialAdManager.getInstance().showAd(activity, new VideoOutputNavigator(activity, str, 1));
    }
}
