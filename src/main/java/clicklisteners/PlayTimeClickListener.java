package clicklisteners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.Utils.TimeEditText;

import app.audio.TimeFormatter;

/**
 * kind selects the owner type: 2 SlomoActivity (back); 3 VideoToMp3Activity (the end label opens
 * the time entry on the range end; TimeEditDoneListener applies it). owner must match, or the cast
 * throws.
 */
public final class PlayTimeClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public PlayTimeClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                SlomoActivity slomoActivity = (SlomoActivity) this.owner;
                slomoActivity.onBackPressed();
                return;
            }
            case 3: {
                VideoToMp3Activity activity = (VideoToMp3Activity) this.owner;
                TimeEditText editText = activity.minutesEditText;
                // The tag names the label being edited.
                editText.setTag(R.id.txt_totaltime);
                editText.setText(TimeFormatter.formatTime(activity.savedPosition));
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                return;
            }
        }
    }
}
