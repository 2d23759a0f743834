/*
 * Called when an ad finishes. It launches the merged-video player with the output path under the
 * pathVideo key and finishes the merge screen. It then shows a short toast with the saved path.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;

import ads.AdCallback;
import util.Checks;

public final class OutputPlayNavigatorAlt implements AdCallback {
    /**
     * Merge screen that launches the player and is then closed.
     */
    public final MergeGenerateActivity activity;
    /**
     * Output file path, sent in the intent extra and appended to the toast message.
     */
    public final String outputPath;

    public OutputPlayNavigatorAlt(MergeGenerateActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void onAdFinished() {
        MergeGenerateActivity resolvedActivity = this.activity;
        String resolvedOutputPath = this.outputPath;
        MergeGenerateActivity.Holder holder = MergeGenerateActivity.HOLDER;
        Checks.checkParameterIsNotNull(resolvedActivity, "this$0");
        Checks.checkParameterIsNotNull(resolvedOutputPath, "$pathOut");
        resolvedActivity.startActivity((new Intent(resolvedActivity, PlayMergeActivity.class)).putExtra("pathVideo", resolvedOutputPath));
        // Finishing after startActivity removes the merge screen from the back stack once the
        // player screen has been launched.
        resolvedActivity.finish();
        // 0 is Toast.LENGTH_SHORT. The message is the fixed text followed directly by the path.
        Toast.makeText(resolvedActivity, "Video Saved" + resolvedOutputPath, 0).show();
    }
}
