package media;

import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import io.reactivex.functions.Action;

/**
 * Completion of the trim (kind 3), on the main thread: the progress views go away and the done
 * animation, "Complete" and the continue button show.
 */
public final class TrimStateListener implements Action {
    public final TrimingActivity activity;
    public final int kind;

    public TrimStateListener(TrimingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.lottie_animation_lay.setVisibility(View.GONE);
        activity.progress.setVisibility(View.INVISIBLE);
        activity.lottie_animation.setVisibility(View.VISIBLE);
        activity.Complete.setVisibility(View.VISIBLE);
        activity.trimBtn.setVisibility(View.VISIBLE);
    }
}
