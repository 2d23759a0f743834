package pickernext;

import android.view.View;

import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker;

import java.util.ArrayList;

import pickerui.OnPickerListener;

/**
 * The picker's Next button: hands a copy of the picked videos to the screen's listener.
 */
public final class OnNextClick implements View.OnClickListener {
    public final OnPickerListener listener;
    public final UGCKitVideoPicker picker;

    public OnNextClick(OnPickerListener listener, UGCKitVideoPicker picker) {
        this.listener = listener;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onPicked(new ArrayList<>(picker.pickedLayout.items));
        }
    }
}
