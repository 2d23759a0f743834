package tasks;

import com.telteza.videoeditor.VideoPicker.MyView.UGCKitVideoPicker;

import java.util.ArrayList;

import app.video.picker.VideoFileInfo;
import app.video.picker.VideoMediaQuery;

/**
 * Off the main thread: reads the device's videos from MediaStore, then shows them in the picker's
 * grid on the main thread. Only kind 2 (the video list) exists.
 */
public final class BackgroundTask implements Runnable {
    public final UGCKitVideoPicker picker;
    public final int kind;

    public BackgroundTask(UGCKitVideoPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<VideoFileInfo> videos = new VideoMediaQuery(picker.getContext()).getAllVideos();
        picker.getMainHandler().post(() -> picker.pickerListLayout.updateItems(videos));
    }
}
