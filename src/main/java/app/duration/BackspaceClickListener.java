/*
 * Click listener that holds the duration picker passed to its constructor, for the view it is
 * registered on.
 */
package app.duration;

import android.view.View;

import mobi.upod.timedurationpicker.TimeDurationPicker;

public final class BackspaceClickListener implements View.OnClickListener {

    public final TimeDurationPicker picker;

    public BackspaceClickListener(TimeDurationPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
    }

}
