package app.tasks;

import android.app.Activity;
import android.widget.Toast;

/**
 * UI work posted to an activity's main thread. Kind 1: the merge trimmer's "Failed to trim" toast.
 */
public final class ActivityUiTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityUiTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Failed to trim", Toast.LENGTH_SHORT).show();
    }
}
