/*
 * Click handler whose action is chosen by kind. Kind 0 does nothing, kind 1 opens MainActivity
 * from a PickActivity, and any other value toggles playback in a ReverseVideoActivity. target is
 * cast to the activity type that matches kind, so a target of another type throws
 * ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.PickActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.ReverseVideoActivity;

import util.Checks;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
        } else if (kind == 1) {
            PickActivity pickActivity = (PickActivity) this.target;
            int defaultPos = PickActivity.DEFAULT_POS;
            Checks.checkParameterIsNotNull(pickActivity, "this$0");
            pickActivity.startActivity(new Intent(pickActivity, MainActivity.class));
        } else {
            ReverseVideoActivity reverseVideoActivity = (ReverseVideoActivity) this.target;
            int defaultPosition = ReverseVideoActivity.DEFAULT_POSITION;
            Checks.checkParameterIsNotNull(reverseVideoActivity, "this$0");
            // When not playing, initPlayer starts playback and the method returns. Otherwise the
            // video pauses, and the progress runnable is removed from the handler so progress
            // updates stop. The play icon is then restored and playing is cleared, so the next
            // click starts playback again.
            if (!reverseVideoActivity.playing) {
                reverseVideoActivity.initPlayer();
                return;
            }
            VideoView videoView = reverseVideoActivity.videoView;
            Checks.checkNotNull(videoView);
            videoView.pause();
            reverseVideoActivity.handler.removeCallbacks(reverseVideoActivity.progressRunnable);
            View playButton = reverseVideoActivity.playButton;
            Checks.checkNotNull(playButton);
            playButton.setBackgroundResource(R.drawable.ic_play_962);
            reverseVideoActivity.playing = false;
        }
    }
}
