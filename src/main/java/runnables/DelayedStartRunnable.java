package runnables;

import android.app.Activity;
import android.view.View;

import com.telteza.videoeditor.R;

/**
 * Posted 1.5 s after a picker screen starts: hides its R.id.progress spinner. The kinds (2 from
 * VideoPickerActivity and PickActivity, 3 from PickSlomoActivity) all do the same.
 */
public final class DelayedStartRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public DelayedStartRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }
}
