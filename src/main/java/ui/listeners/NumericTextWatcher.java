/*
 * Keeps the song gallery's start and end time values in step with their input fields. After an
 * edit, the text of the focused field is parsed, converted through the activity's time converter
 * and stored, and then the duration is refreshed.
 */
package ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;

public final class NumericTextWatcher implements TextWatcher {
    public final SongGalleryActivity activity;

    public NumericTextWatcher(SongGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the field that currently has focus is read, so a change to an unfocused field
        // leaves both values as they were.
        if (activity.startTimeInput.hasFocus()) {
            try {
                // An empty field or other text that cannot be parsed throws NumberFormatException
                // here; it is caught, and the stored value and duration are not touched.
                activity.startTimeValue = activity.timeConverter.convert(Double.parseDouble(activity.startTimeInput.getText().toString()));
                activity.refreshDuration();

            } catch (NumberFormatException ex) {
            }
        }
        if (activity.endTimeInput.hasFocus()) {
            try {
                activity.endTimeValue = activity.timeConverter.convert(Double.parseDouble(activity.endTimeInput.getText().toString()));
                activity.refreshDuration();
            } catch (NumberFormatException e) {
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
