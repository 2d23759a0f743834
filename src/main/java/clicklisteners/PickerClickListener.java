/*
 * Routes a click to the owner activity selected by kind. Two kinds open MainActivity from a picker
 * screen without finishing it, one calls confirm on MergeTrim2Activity, and the rest defer to
 * VoiceOverActivity's back handling. Both kind and owner are final and set at construction, so
 * each listener instance always performs the same action.
 */
package clicklisteners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telteza.videoeditor.Activities.VideoPickerActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.SubModule.SpeedMotion.PickSlomoActivity;
import com.telteza.videoeditor.VoiceOver.VoiceOverActivity;

import util.Checks;

/**
 * kind selects the owner type: 0 VideoPickerActivity, 1 MergeTrim2Activity, 2 PickSlomoActivity,
 * any other value VoiceOverActivity. owner must match, or the cast throws.
 */
public final class PickerClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentActivity owner;

    public PickerClickListener(FragmentActivity owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPickerActivity activity = (VideoPickerActivity) this.owner;
                int defaultValue = VideoPickerActivity.defaultValue;
                Checks.checkParameterNotNull(activity, "this$0");
                // MainActivity starts on top of the picker, which stays on the back stack because
                // finish is not called.
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            case 1:
                MergeTrim2Activity trimActivity = (MergeTrim2Activity) this.owner;
                // This branch skips the parameter check that the other branches make.
                trimActivity.confirm();
                return;
            case 2:
                PickSlomoActivity pickSlomoActivity = (PickSlomoActivity) this.owner;
                Checks.checkParameterNotNull(pickSlomoActivity, "this$0");
                pickSlomoActivity.startActivity(new Intent(pickSlomoActivity, MainActivity.class));
                return;
            default:
                VoiceOverActivity overActivity = (VoiceOverActivity) this.owner;
                int def_pos = VoiceOverActivity.DEFAULT_POSITION;
                Checks.checkParameterNotNull(overActivity, "this$0");
                // Back handling goes through onBackPressed, so whatever the activity overrides
                // there runs.
                overActivity.onBackPressed();
                return;
        }
    }
}
