/*
 * Handles a tap on the final item of the color panel. If the adapter has a listener, it shows the
 * fragment's color dialog and attaches an OkColorClickListener to the dialog's OK button.
 */
package adapter;

import android.view.View;
import android.widget.Button;

import app.textsticker.ColorPickerFragment;
import app.textsticker.OkColorClickListener;

import com.telteza.videoeditor.R;

public final class MoreColorClickListener implements View.OnClickListener {
    public final ColorPanelAdapter adapter;

    public MoreColorClickListener(ColorPanelAdapter colorPanelAdapter, int position) {
        this.adapter = colorPanelAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorPanelAdapter.ColorPanelListener colorPanelListener = this.adapter.listener;
        if (colorPanelListener != null) {
            ColorPickerFragment colorPickerFragment = (ColorPickerFragment) colorPanelListener;
            // The OK listener is set again on every tap, which replaces the one attached the last
            // time the dialog opened.
            colorPickerFragment.colorDialog.show();
            ((Button) colorPickerFragment.colorDialog.findViewById(R.id.okColorButton)).setOnClickListener(new OkColorClickListener(colorPickerFragment));
        }
    }
}
