// Stand-in for mobi.upod's TimeDurationPicker (the library is not served here): a view that holds
// the duration it was given.
package mobi.upod.timedurationpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeDurationPicker extends TextView {
    private long duration;

    public TimeDurationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        setText(String.valueOf(duration / 1000));
    }
}
