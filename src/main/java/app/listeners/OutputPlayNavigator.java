/*
 * Runs after an ad finishes on the merge screen. It opens the playback screen with the merged
 * file's path in the pathVideo extra, then finishes the merge screen. Finally it shows a short
 * toast containing the path.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;

import ads.AdCallback;
import util.Checks;

public final class OutputPlayNavigator implements AdCallback {
    /**
     * Screen that starts the player activity and is then finished.
     */
    public final MergeGenerateActivity activity;
    /**
     * Path of the merged output, passed both as the intent extra and in the toast text.
     */
    public final String outputPath;

    public OutputPlayNavigator(MergeGenerateActivity activity, String outputPath) {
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
        // Called after startActivity, so the player screen is already launched while the merge
        // screen leaves the back stack.
        resolvedActivity.finish();
        // 0 is Toast.LENGTH_SHORT. The finishing activity is still used as the toast's context.
        Toast.makeText(resolvedActivity, "Video Saved" + resolvedOutputPath, 0).show();
    }
}
