/*
 * A click handler whose action code decides what the untyped target is cast to. Code 0 treats it
 * as the frame selection screen and code 1 as the theme screen; both are simply sent to
 * onBackPressed. Any other code treats the target as a Dialog and dismisses it. A target that does
 * not match its code fails with ClassCastException on click.
 */
package ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

import util.Checks;

public final class GenericActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GenericActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:{
                // SelectFrameActivity
                SelectFrameActivity frameActivity = (SelectFrameActivity) target;
                int resultCode = SelectFrameActivity.resultCode;
                // Hands off to the activity's normal back handling, so whatever that screen does
                // on back also runs here.
                frameActivity.onBackPressed();
                return;
            }
            case 1:{
                // VideoThemeActivity
                VideoThemeActivity themeActivity = (VideoThemeActivity) target;
                MyApplication application = VideoThemeActivity.application;
                // Same back handling as action 0, applied to the theme screen.
                themeActivity.onBackPressed();
                return;
            }
            default:{
                // Dialog
                Dialog dialog = (Dialog) target;
                Checks.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
        }
    }
}
