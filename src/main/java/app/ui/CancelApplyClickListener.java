/*
 * Handles clicks whose effect depends on type, with owner cast to the activity that type expects.
 * Type 1 dismisses MergeTrim2Activity's progress dialog and cancels the running FFmpeg work. Types
 * other than 0 and 1 leave MySpeedActivity, deleting the speed output folder first and then
 * opening MainActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;


import util.Checks;


import com.arthenica.mobileffmpeg.Config;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

import files.FileDeleter;



import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public final class CancelApplyClickListener implements View.OnClickListener {

    public final Object owner;
    public final int type;

    public CancelApplyClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        if (type == 0) {
        } else if (type != 1) {
            // Any type except 0 and 1 lands here, so owner must be a MySpeedActivity or the cast
            // throws ClassCastException.
            MySpeedActivity mySpeedActivity = (MySpeedActivity) owner;
            int i = MySpeedActivity.DEFAULT_POS;
            Checks.checkNotNullParameter(mySpeedActivity, "this$0");
            File speedDir = SlomoActivity.speedDir;
            // speedDir is a shared static that may be unset; deletion is skipped then, but
            // navigation still happens.
            if (speedDir != null) {
                FileDeleter.delete(speedDir);
            }
            mySpeedActivity.startActivity(new Intent(mySpeedActivity, MainActivity.class));
        } else {
            ((MergeTrim2Activity) owner).progressDialog.dismiss();
            Config.nativeFFmpegCancel(0L);
        }
    }
}
