/*
 * Handles three click actions picked by kind. It toggles the merge screen's first video based on
 * its playing1 flag, selects a fixed theme on the theme screen and applies it, or toggles playback
 * on the preview screen. The preview toggle starts through startPlayback, and pauses by stopping
 * the view, the progress updates and the flag directly.
 */
package app.listeners;

import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SubModule.PreviewVideoActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Must match kind: MergeTestActivity for 0, VideoThemeActivity for 1 and PreviewVideoActivity
     * otherwise.
     */
    public final AppCompatActivity host;
    // 0 = MergeTestActivity, 1 = VideoThemeActivity, otherwise PreviewVideoActivity.
    public final int kind;

    public ViewClickListener(AppCompatActivity host, int kind) {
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
            case 1: {
                VideoThemeActivity activity = (VideoThemeActivity) host;
                // Index 2 is fixed, so themeItems needs at least three entries. The choice goes
                // into the static selectedTheme before applyTheme runs.
                VideoThemeActivity.selectedTheme = activity.themeItems[2];
                activity.applyTheme();
                return;
            }
            default: {
                PreviewVideoActivity activity = (PreviewVideoActivity) host;
                int defaultPosition = PreviewVideoActivity.defaultPosition;
                if (!activity.playing) {
                    activity.startPlayback();
                    return;
                }
                // The pause path stops the video, removes any queued progressUpdater post, shows
                // the play icon and sets playing to false, so the next click restarts through
                // startPlayback.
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
