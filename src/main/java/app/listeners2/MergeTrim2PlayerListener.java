/*
 * Mirrors ExoPlayer events into MergeTrim2Activity. The play button is hidden while playback is
 * requested, and videoEnded records whether the end was reached. Entering the ready state also
 * starts the activity's progressRunnable.
 */
package app.listeners2;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;



import java.util.List;



public final class MergeTrim2PlayerListener implements Player.Listener {
    private final MergeTrim2Activity activity;

    public MergeTrim2PlayerListener(MergeTrim2Activity activity) { this.activity = activity; }

    @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        activity.playButton.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
    }

    @Override public void onPlaybackStateChanged(int state) {
        String status;
        switch (state) {
            case 1 -> status = "onPlayerStateChanged: STATE_IDLE.";
            case 2 -> status = "onPlayerStateChanged: STATE_BUFFERING.";
            case 3 -> {
                activity.videoEnded = false;
                activity.playButton.setVisibility(View.GONE);
                // This runs on every entry to the ready state, so it also runs again whenever
                // buffering finishes.
                activity.progressRunnable.run();
                status = "onPlayerStateChanged: Ready to play.";
            }
            case 4 -> {
                Log.v("MergeTrim2Activity", "onPlayerStateChanged: Video ended.");
                activity.playButton.setVisibility(View.VISIBLE);
                activity.videoEnded = true;
                // Returns early because this case logs its own message. Unlisted state values also
                // return without logging.
                return;
            }
            default -> {
                return;
            }
        }
        Log.v("MergeTrim2Activity", status);
    }

}
