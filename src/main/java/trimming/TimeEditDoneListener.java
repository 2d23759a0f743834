package trimming;

import android.view.View;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.telteza.videoeditor.Utils.TimeEditText;

/**
 * Done on VideoToMp3Activity's time entry: the typed time, "mm:ss" or seconds, becomes the range
 * start, or the range end when the box was opened from the end label (txt_totaltime). A time that
 * does not parse leaves the box open. The int the activity passes along selects nothing here.
 */
public final class TimeEditDoneListener implements TimeEditText.OnActionDoneListener {
    public final VideoToMp3Activity activity;

    public TimeEditDoneListener(VideoToMp3Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onActionDone(TimeEditText editText) {
        int millis;
        try {
            millis = parseMillis(String.valueOf(editText.getText()));
        } catch (NumberFormatException e) {
            return;
        }
        CrystalRangeSeekbar rangeSeekBar = activity.rangeSeekBar;
        // apply() reports the new range to RangeSeekbarChangeListener.
        if (Integer.valueOf(R.id.txt_totaltime).equals(editText.getTag())) {
            rangeSeekBar.setMinStartValue(activity.pendingValue).setMaxStartValue(millis).apply();
        } else {
            rangeSeekBar.setMinStartValue(millis).setMaxStartValue(activity.savedPosition).apply();
        }
        editText.setVisibility(View.GONE);
    }

    /** "1:05" and "65" both give 65000. */
    static int parseMillis(String text) {
        String[] parts = text.trim().split(":");
        float seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Float.parseFloat(part.trim());
        }
        return Math.round(seconds * 1000);
    }
}
