/*
 * Click listener for digit buttons of a duration picker; it must be set on Button views, because
 * the cast in onClick throws otherwise.
 */
package app.duration;

import android.view.View;
import android.widget.Button;

import mobi.upod.timedurationpicker.TimeDurationPicker;

public final class DigitClickListener implements View.OnClickListener {

    public final TimeDurationPicker picker;

    public DigitClickListener(TimeDurationPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        final Button button = (Button) view;
        final CharSequence buttonText = button.getText();
    }

}
