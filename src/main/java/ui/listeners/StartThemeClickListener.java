/*
 * Moves from frame selection to the theme screen. It clears the application's initialized flag,
 * launches VideoThemeActivity for a result with request code 0, and dismisses the dialog that
 * offered the choice.
 */
package ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

public final class StartThemeClickListener implements View.OnClickListener {
    public final SelectFrameActivity activity;
    public final Dialog dialog;


    public StartThemeClickListener(SelectFrameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.app.initialized = false;
        activity.startActivityForResult(new Intent(activity, VideoThemeActivity.class), 0);
        dialog.dismiss();
    }
}
