package listeners;

import android.content.DialogInterface;

import com.telteza.videoeditor.MainActivity;

/**
 * "Yes" of the home screen's exit dialog: leaves the app.
 */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
