/*
 * A click handler whose action code selects one of three screens. Action 0 resets the theme
 * screen's preview and brings back its frame panel. Action 1 toggles slow-motion playback, handing
 * off to setupVideoView when playback is stopped and pausing it otherwise. Any other code shows
 * the video-to-MP3 bottom bar and hides its collapse button. The target must be of the class its
 * action expects, or the cast fails.
 */
package ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.Utils.MyVideoView;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class PlaybackClickListener implements View.OnClickListener {

    public final int action;

    public final AppCompatActivity target;

    public PlaybackClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:{
                //video theme activity;
                VideoThemeActivity themeActivity = (VideoThemeActivity) target;
                MyApplication application = VideoThemeActivity.application;
                // The preview is reset before the panels change. Afterwards only the frame panel
                // stays visible, with the placeholder and loading panels hidden.
                themeActivity.resetPreview();
                themeActivity.frameIcon.setImageResource(R.drawable.frame_unpresed);
                themeActivity.framePanel.setVisibility(View.VISIBLE);
                themeActivity.placeholderPanel.setVisibility(View.GONE);
                themeActivity.loadingPanel.setVisibility(View.GONE);
                return;
            }
            case 1: {
                // slow motion
                SlomoActivity slomoActivity = (SlomoActivity) target;
                Checks.checkNotNullParameter(slomoActivity, "this$0");
                // The playing flag drives the toggle: when not playing, control goes to
                // setupVideoView and the pause steps are skipped.
                if (!slomoActivity.playing) {
                    slomoActivity.setupVideoView();
                    return;
                }
                MyVideoView videoView = slomoActivity.videoView;
                Checks.checkNotNull(videoView);
                videoView.pause();
                // Removing pending progressUpdater callbacks from the handler keeps them from
                // running while the video is paused.
                slomoActivity.handler.removeCallbacks(slomoActivity.progressUpdater);
                View view = slomoActivity.playButton;
                Checks.checkNotNull(view);
                view.setBackgroundResource(R.drawable.ic_play_962);
                // The flag is cleared after the player and button are updated, so the next click
                // takes the setupVideoView path.
                slomoActivity.playing = false;
                return;
            }
            default:{
                //video to mp3
                VideoToMp3Activity videoToMp3Activity = (VideoToMp3Activity) target;
                int i = VideoToMp3Activity.INITIAL_VALUE;
                Checks.checkNotNullParameter(videoToMp3Activity, "this$0");
                View view2 = videoToMp3Activity.bottomBar;
                Checks.checkNotNull(view2);
                // The bottom bar is shown and the collapse button hidden together, so only one of
                // the two is on screen after this click.
                view2.setVisibility(View.VISIBLE);
                ImageView imageView = videoToMp3Activity.collapseButton;
                Checks.checkNotNull(imageView);
                imageView.setVisibility(View.GONE);
            }

        }
    }
}
