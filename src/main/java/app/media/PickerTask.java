package app.media;

import android.os.Handler;

import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

import ui.listeners.ScrollToEndRunnable;

/**
 * With kind 1, the one the image picker passes: after the picked strip got its new item, scrolls
 * the strip to its end on the handler's thread once the item had time to be laid out.
 */
public final class PickerTask implements Runnable {
    public final ImagePickerActivity activity;
    public final Handler handler;
    public final int kind;

    public PickerTask(ImagePickerActivity activity, Handler handler, int kind) {
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            handler.postDelayed(new ScrollToEndRunnable(activity), 100L);
        }
    }
}
