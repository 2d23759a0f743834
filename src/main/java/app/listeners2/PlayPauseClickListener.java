/*
 * Toggles playback on one of three activities, chosen by kind. Kind 0 hands the whole toggle to
 * MergeTrim2Activity.togglePlayback. Kind 1 and every other kind follow one pattern on
 * VideoToMp3Activity and VoiceOverActivity. If the activity's flag says playback is not running,
 * they call its start method. Otherwise they pause the VideoView, cancel pending progress updates,
 * show the play icon and clear the flag.
 */
package app.listeners2;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.VoiceOver.VoiceOverActivity;

/**
 * kind picks the activity: 0 is MergeTrim2Activity, 1 is VideoToMp3Activity, and any other value is
 * VoiceOverActivity. A wrong target throws ClassCastException.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    private final int kind;
    private final AppCompatActivity target;

    public PlayPauseClickListener(AppCompatActivity target, int kind) { this.kind = kind; this.target = target; }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                MergeTrim2Activity self = (MergeTrim2Activity) target;
                self.togglePlayback();
            }
            case 1 -> {
                VideoToMp3Activity self2 = (VideoToMp3Activity) target;
                if (!self2.playbackStarted) {
                    self2.preparePlayback();
                } else {
                    VideoView videoView;
                    videoView = self2.videoView;
                    videoView.pause();
                    // Removing pending progressUpdater callbacks stops progress updates from
                    // running while the video is paused.
                    self2.handler.removeCallbacks(self2.progressUpdater);
                    View playButton;
                    playButton = self2.playButton;
                    playButton.setBackgroundResource(R.drawable.ic_play_962);
                    // Clearing the flag routes the next click to preparePlayback instead of
                    // pausing again.
                    self2.playbackStarted = false;
                }
            }
            default -> {
                VoiceOverActivity self3 = (VoiceOverActivity) target;
                if (!self3.playing) {
                    self3.setupPlayer();
                } else {
                    VideoView videoView2;
                    videoView2 = self3.videoView;
                    videoView2.pause();
                    self3.handler.removeCallbacks(self3.progressUpdater);
                    View playButton2;
                    playButton2 = self3.playButton;
                    playButton2.setBackgroundResource(R.drawable.ic_play_962);
                    // As with kind 1, clearing the flag sends the next click to setupPlayer.
                    self3.playing = false;
                }
            }
        }
    }
}
