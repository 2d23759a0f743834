/*
 * Runs after an ad finishes and opens the result screen for one of two flows, chosen by mode. Mode
 * 0 starts the merged-video player with the path in the pathVideo extra and shows a short toast.
 * Any other mode starts the audio screen with the path in the play extra. In both branches the
 * calling activity is finished after the next screen is started.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.AudioActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import ads.AdCallback;
import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class VideoOutputNavigator implements AdCallback {
    /**
     * Holds the host activity despite its name. It is cast to MergeGenerateActivity in mode 0 and
     * to VideoToMp3Activity otherwise, so a mismatch throws ClassCastException.
     */
    public final AppCompatActivity button;
    public final int mode;
    /**
     * Output file path, used as the intent extra in both branches and also in the toast for mode
     * 0.
     */
    public final String outputPath;

    public VideoOutputNavigator(AppCompatActivity button, String outputPath, int mode) {
        this.mode = mode;
        this.button = button;
        this.outputPath = outputPath;
    }

    @Override
    public final void onAdFinished() {
        // mode 0 opens the merged video, any other mode opens the extracted audio
        switch(this.mode) {
            case 0:
                MergeGenerateActivity resolvedTarget1 = (MergeGenerateActivity) button;
                String resolvedPathOut1 = outputPath;
                MergeGenerateActivity.Holder holder1 = MergeGenerateActivity.HOLDER;
                Checks.checkParameterIsNotNull(resolvedTarget1, "this$0");
                Checks.checkParameterIsNotNull(resolvedPathOut1, "$pathOut");
                resolvedTarget1.startActivity((new Intent(resolvedTarget1, PlayMergeActivity.class)).putExtra("pathVideo", resolvedPathOut1));
                // Finishing after startActivity removes the merge screen from the back stack once
                // the player screen has been launched.
                resolvedTarget1.finish();
                Toast.makeText(resolvedTarget1, "Video Saved" + resolvedPathOut1, 0).show();
                break;
            default:
                VideoToMp3Activity resolvedTarget2 = (VideoToMp3Activity)this.button;
                String resolvedPathOut2 = this.outputPath;
                int initialValue = VideoToMp3Activity.INITIAL_VALUE;

                Checks.checkParameterIsNotNull(resolvedTarget2, "this$0");
                Checks.checkParameterIsNotNull(resolvedPathOut2, "$pathOut");
                // The path travels under the key play here, not pathVideo as in the video branch.
                resolvedTarget2.startActivity((new Intent(resolvedTarget2, AudioActivity.class)).putExtra("play", resolvedPathOut2));
                // No toast is shown in this branch. The video-to-MP3 screen is simply closed after
                // the audio screen has been started.
                resolvedTarget2.finish();
        }

    }
}
