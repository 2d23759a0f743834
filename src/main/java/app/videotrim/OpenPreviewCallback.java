/*
 * When the ad finishes, opens the preview screen for the trimmed output file and closes the
 * trimming activity.
 */
package app.videotrim;

import android.content.Intent;

import com.telteza.videoeditor.SubModule.PreviewVideoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import ads.AdCallback;

import util.Checks;

import java.io.File;

public final class OpenPreviewCallback implements AdCallback {
    public final TrimingActivity activity;
    public OpenPreviewCallback(TrimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFinished() {
        Checks.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        File outputFile = activity.outputFile;
        Checks.checkNotNull(outputFile);
        // The path goes under the extra key "pathVideoa", which the preview screen must read under
        // that exact key.
        activity.startActivity(intent.putExtra("pathVideoa", outputFile.getAbsolutePath()));
        activity.finish();
    }
}
