package app.picker;

import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker;

import app.video.picker.OnItemSelectedListener;
import app.video.picker.VideoFileInfo;

/**
 * A tap on a thumbnail adds the video to the picked strip, or takes it out again.
 */
public final class PickerItemListener implements OnItemSelectedListener {
    public final UGCKitVideoPicker picker;

    public PickerItemListener(UGCKitVideoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(VideoFileInfo fileInfo) {
        picker.pickedLayout.toggleItem(fileInfo);
    }
}
