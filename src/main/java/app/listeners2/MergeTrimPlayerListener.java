/*
 * Keeps MergeTrim2Activity's play button and videoEnded flag in step with ExoPlayer. The button
 * shows when playback is not requested or has ended. Entering the ready state clears videoEnded
 * and runs progressRunnable.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;



import java.util.List;



public final class MergeTrimPlayerListener implements Player.Listener {
    private final MergeTrim2Activity activity;

    public MergeTrimPlayerListener(MergeTrim2Activity activity) { this.activity = activity; }

    @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        activity.playButton.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
    }

    @Override public void onPlaybackStateChanged(int state) {
        String status;
        switch (state) {
            // States 1 to 4 match the log texts: idle, buffering, ready and ended. Only ready and
            // ended change the activity.
            case 1 -> status = "onPlayerStateChanged: STATE_IDLE.";
            case 2 -> status = "onPlayerStateChanged: STATE_BUFFERING.";
            case 3 -> {
                activity.videoEnded = false;
                activity.playButton.setVisibility(View.GONE);
                activity.progressRunnable.run();
                status = "onPlayerStateChanged: Ready to play.";
            }
            case 4 -> {
                Log.v("MergeTrim2Activity", "onPlayerStateChanged: Video ended.");
                activity.playButton.setVisibility(View.VISIBLE);
                activity.videoEnded = true;
                return;
            }
            // Any other state value leaves the activity untouched and logs nothing.
            default -> {
                return;
            }
        }
        Log.v("MergeTrim2Activity", status);
    }

}
