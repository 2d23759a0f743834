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
        // Deleting is skipped on empty input, but input.f() and picker.c() still run on every
        // click.
        final TimeDurationPicker.c_2 input = picker.v;
        // Remove the last entered digit, if any.
        if (input.d.length() > 0) {
            input.d.deleteCharAt(input.d.length() - 1);
        }
        input.f();
        picker.c();
    }

}
