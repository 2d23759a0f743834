package clicklisteners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.Utils.TimeEditText;

import app.audio.TimeFormatter;

/**
 * kind selects the owner type: 1 MergeTestActivity (row 4's play button: play or pause the fourth
 * video), 2 VideoToMp3Activity (the start label opens the time entry on the
 * range start; TimeEditDoneListener applies it). owner must match, or the cast throws.
 */
public final class TotalTimeClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public TotalTimeClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                MergeTestActivity activity = (MergeTestActivity) this.owner;
                if (!activity.playing4) {
                    activity.startFourthVideo();
                } else {
                    activity.pauseFourthVideo();
                }
                return;
            }
            case 2: {
                VideoToMp3Activity activity = (VideoToMp3Activity) this.owner;
                TimeEditText editText = activity.minutesEditText;
                // The tag names the label being edited.
                editText.setTag(R.id.txt_playtime);
                editText.setText(TimeFormatter.formatTime(activity.pendingValue));
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                return;
            }
        }
    }
}
