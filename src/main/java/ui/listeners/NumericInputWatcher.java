/*
 * Turns edits in the song gallery's start or end time field into stored time values. After each
 * change it parses the text of whichever field has focus, converts that number with the activity's
 * time converter and refreshes the duration.
 */
package ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;

public final class NumericInputWatcher implements TextWatcher {
    public final SongGalleryActivity activity;

    public NumericInputWatcher(SongGalleryActivity songGalleryActivity) {
        this.activity = songGalleryActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus decides which value is updated, so text set by code in an unfocused field changes
        // nothing.
        if (this.activity.startTimeInput.hasFocus()) {
            try {
                // Text that is not a valid double, such as an empty field or a lone ".", throws
                // NumberFormatException. The exception is ignored and the previous value stays.
                this.activity.startTimeValue = this.activity.timeConverter.convert(Double.parseDouble(this.activity.startTimeInput.getText().toString()));
                this.activity.refreshDuration();
            } catch (NumberFormatException ignored) {
            }
        }
        if (this.activity.endTimeInput.hasFocus()) {
            try {
                this.activity.endTimeValue = this.activity.timeConverter.convert(Double.parseDouble(this.activity.endTimeInput.getText().toString()));
                this.activity.refreshDuration();
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
