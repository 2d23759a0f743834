/*
 * Click listener that keeps a reference to the duration picker given at construction, for clicks
 * on its view.
 */
package app.duration;

import android.view.View;

import mobi.upod.timedurationpicker.TimeDurationPicker;

public final class ClearClickListener implements View.OnClickListener {

    public final TimeDurationPicker picker;

    public ClearClickListener(TimeDurationPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
    }

}
