/*
 * Posted work that asks the song gallery, reached through the given song loader, to reload its
 * song list when run.
 */
package ui.listeners;

import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity.SongLoader;

public final class ReloadRunnable implements Runnable {
    public final SongLoader owner;
    public final String text;

    public ReloadRunnable(SongLoader songLoader, String text) {
        this.owner = songLoader;
        this.text = text;
    }

    @Override
    public final void run() {
        SongGalleryActivity activity = owner.activity;
        new Exception();
        activity.reloadSongs();
    }
}
