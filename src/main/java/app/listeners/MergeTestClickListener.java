/*
 * Handles two buttons on the merge test screen, chosen by kind. One sends the selected clips to
 * the merge generator and closes this screen. The other toggles playback of the second video based
 * on the screen's playing2 flag.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.util.ArrayList;

import app.video.picker.VideoFileInfo;

public final class MergeTestClickListener implements View.OnClickListener {

    public final MergeTestActivity activity;
    // 0 = start merging, otherwise toggle playback of the second video.
    public final int kind;

    public MergeTestClickListener(MergeTestActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MergeTestActivity activity = this.activity;
                int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
                Intent intent = new Intent(activity, MergeGenerateActivity.class);
                ArrayList<VideoFileInfo> arrayList = activity.selectedVideos;
                // pos carries how many videos were selected. path1 to path3 always carry all three
                // paths, so getFirstFile, getSecondFile and getThirdFile must each return a
                // non-null File here, or getPath throws NullPointerException.
                Intent intent2 = intent.putExtra("pos", arrayList.size()).putExtra("path1", activity.getFirstFile().getPath()).putExtra("path2", activity.getSecondFile().getPath()).putExtra("path3", activity.getThirdFile().getPath());
                activity.startActivity(intent2);
                // Calling finish after startActivity removes this screen, so pressing back from
                // the generator does not return here.
                activity.finish();
                return;
            }
            default: {
                MergeTestActivity activity = this.activity;
                int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
                if (!activity.playing2) {
                    activity.startSecondVideo();
                    return;
                } else {
                    activity.pauseSecondVideo();
                    return;
                }
            }
        }
    }
}
