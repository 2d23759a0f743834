/*
 * Runnable that scrolls the image picker's scroll view all the way to its right edge, using
 * fullScroll with FOCUS_RIGHT.
 */
package ui.listeners;

import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.activity.ImagePickerActivity;

public final class ScrollToEndRunnable implements Runnable {
    public final ImagePickerActivity activity;

    public ScrollToEndRunnable(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(View.FOCUS_RIGHT);
    }
}
