package app.duration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telteza.videoeditor.R;

import mobi.upod.timedurationpicker.TimeDurationPicker;

/**
 * A dialog with a {@link TimeDurationPicker} embedded in it. Useful when you need to prompt user to enter a duration.
 * You need to provide {@link OnDurationSetListener OnDurationSetListener} through the constructor
 * to be notified when entered duration is saved.
 *
 */
public final class TimeDurationPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * A callback that will be invoked when entered duration is saved.
     */
    public interface OnDurationSetListener {

        void onDurationSet(long duration);

    }

    /**
     * May be null; the positive button then reports nothing.
     */
    public final OnDurationSetListener listener;

    /**
     * Must be set before any button click or state save/restore, since each of them reads it.
     */
    public TimeDurationPicker picker;

    /**
     * Creates a new instance of {@link TimeDurationPickerDialog} class.
     * @param listener a callback to be invoked when entered duration is saved.
     */
    public TimeDurationPickerDialog(OnDurationSetListener listener) {
        super(null, 0);

        this.listener = listener;

        final LayoutInflater inflater = LayoutInflater.from(null);
        final View view = inflater.inflate(R.layout.time_duration_picker_dialog, null);
        // Set the inflated layout as the dialog's custom view.
        setView(view);

        throw null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as neutral, is ignored.
        switch (which) {
            case BUTTON_POSITIVE:
                if (listener != null) {
                    final long duration = picker.getDuration();
                    listener.onDurationSet(duration);
                }

                break;
            case BUTTON_NEGATIVE:
                // Cancelling reports no duration to the listener.
                cancel();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // getLong gives 0 when the key is missing. The key must match the one written in
        // onSaveInstanceState.
        final long duration = savedInstanceState.getLong("duration");
        picker.setDuration(duration);
    }

    @Override
    public Bundle onSaveInstanceState() {
        final Bundle bundle = super.onSaveInstanceState();
        final long duration = picker.getDuration();
        // This key is read back in onRestoreInstanceState.
        bundle.putLong("duration", duration);

        return bundle;
    }
}
