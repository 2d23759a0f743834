/*
 * Posted work that hides the song gallery's loading view, reaching the activity through the given
 * song loader.
 */
package ui.listeners;

import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity.SongLoader;

public final class HideViewRunnable implements Runnable {

    public final SongLoader owner;

    public HideViewRunnable(SongLoader songLoader) {
        this.owner = songLoader;
    }

    @Override
    public final void run() {
        this.owner.activity.loadingView.setVisibility(View.GONE);
    }
}
