package handlers;

import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

/**
 * Save of MergeTestActivity with four videos: starts MergeGenerateActivity with "pos" (the number
 * of videos) and "path1" to "path4", then finishes. 1 is the only kind the activity passes.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final MergeTestActivity activity;

    public SaveClickListener(MergeTestActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MergeGenerateActivity.class)
                .putExtra("pos", activity.selectedVideos.size())
                .putExtra("path1", activity.getFirstFile().getPath())
                .putExtra("path2", activity.getSecondFile().getPath())
                .putExtra("path3", activity.getThirdFile().getPath())
                .putExtra("path4", activity.getFourthFile().getPath());
        activity.startActivity(intent);
        activity.finish();
    }
}
