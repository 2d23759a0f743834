package uitasks;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

/**
 * Kind 3, on the main thread: shows the "current-end" playback text in the trim range label.
 */
public final class ProgressRunnable implements Runnable {
    public final TelegramActivity activity;
    public final String text;
    public final int kind;

    public ProgressRunnable(TelegramActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.buttonStart.setText(text);
    }
}
