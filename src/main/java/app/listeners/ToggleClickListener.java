/*
 * Toggles video playback on one of two screens chosen by kind. On the merge test screen it calls
 * startFirstVideo or pauseFirstVideo depending on playing1. On the save screen it starts through
 * startPlayback or pauses the view itself.
 */
package app.listeners;

import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.SaveVideoFileActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ToggleClickListener implements View.OnClickListener {

    /**
     * Cast to MergeTestActivity for kind 0 and to SaveVideoFileActivity otherwise.
     */
    public final AppCompatActivity host;
    // 0 = MergeTestActivity, otherwise SaveVideoFileActivity.
    public final int kind;

    public ToggleClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MergeTestActivity activity = (MergeTestActivity) host;
                int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
                if (!activity.playing1) {
                    activity.startFirstVideo();
                    return;
                } else {
                    activity.pauseFirstVideo();
                    return;
                }
            }
            default: {
                SaveVideoFileActivity activity = (SaveVideoFileActivity) host;
                int initialPosition = SaveVideoFileActivity.INITIAL_POSITION;
                if (!activity.playing) {
                    activity.startPlayback();
                    return;
                }
                // Pausing here stops the video, drops any pending progressUpdater post, shows the
                // play icon and clears playing, so the next click starts playback again.
                VideoView videoView = activity.videoView;
                videoView.pause();
                activity.handler.removeCallbacks(activity.progressUpdater);
                View view2 = activity.playButton;
                view2.setBackgroundResource(R.drawable.ic_play_962);
                activity.playing = false;
                return;
            }
        }
    }
}
