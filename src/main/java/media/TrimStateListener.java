package media;

import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import io.reactivex.functions.Action;

/**
 * Completion of the trim, on the main thread: the progress views go away and the done animation,
 * "Complete" and the continue button show. The int the activity passes along selects nothing here.
 */
public final class TrimStateListener implements Action {
    public final TrimingActivity activity;

    public TrimStateListener(TrimingActivity activity, int kind) {
        this.activity = activity;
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
