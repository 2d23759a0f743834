/*
 * Handles a tap for one of two screens chosen by kind. For kind 0 the owner must be MainActivity,
 * and for any other value it must be TelegramActivity, or the cast fails.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.VideoPickerOpenListener;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

import java.util.Timer;

import app.videotrim.PlaybackTimerTask;

import ads.InterstitialAdManager;

/**
 * kind 0: the home screen's video editor card, which opens VideoPickerActivity through the
 * interstitial gate. kind 1: the trim screen's (TelegramActivity) play/pause.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final AppCompatActivity owner;
    public final int kind;

    public VideoClickListener(AppCompatActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                VideoPickerOpenListener openListener = new VideoPickerOpenListener(activity);
                // When no ad is due, the picker opens at once through the same onAdFinished that
                // the ad manager calls after an ad.
                if (!activity.shouldShowAd()) {
                    openListener.onAdFinished();
                } else {
                    InterstitialAdManager.getInstance().showAd(activity, openListener);
                }
                return;
            }
            default: {
                // kind 1: TelegramActivity's play/pause. Playing shows "current-end" every 100 ms
                // (PlaybackTimerTask), which stops at the trim end, and moves the timeline marker.
                TelegramActivity activity = (TelegramActivity) this.owner;
                if (activity.videoView.isPlaying()) {
                    // Pausing cancels the timer, and a cancelled Timer cannot schedule again, so
                    // each play creates a new one.
                    activity.progressTimer.cancel();
                    activity.videoView.pause();
                    activity.playButton.setVisibility(View.VISIBLE);
                } else {
                    activity.progressTimer = new Timer();
                    activity.progressTimer.scheduleAtFixedRate(new PlaybackTimerTask(activity), 0, 100);
                    activity.videoView.start();
                    // Posting frameExtractor to the timeline view runs it later on the main
                    // thread.
                    activity.timelineView.post(activity.frameExtractor);
                    // The play button is hidden while the video plays and shown again on pause.
                    activity.playButton.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
