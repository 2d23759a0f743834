package pickerui;

import java.util.ArrayList;

import app.video.picker.VideoFileInfo;

/**
 * Told which videos were picked when the picker's Next button is pressed.
 */
public interface OnPickerListener {
    void onPicked(ArrayList<VideoFileInfo> videos);
}
