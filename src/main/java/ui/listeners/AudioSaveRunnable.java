/*
 * Completes a song save on behalf of a host that holds the song gallery. When run, it first checks
 * the saved audio file. A file of 512 bytes or less is deleted and an error dialog is shown.
 * Otherwise the path is recorded on the gallery's selected song, the song is published through the
 * application instance, the loading view is hidden and the gallery is finished. Every input is
 * captured in final fields at construction, so the runnable can be posted now and run later. It
 * touches views and shows a dialog, so it has to run on the UI thread.
 */
package ui.listeners;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SongSaveHost;

import java.io.File;
import java.util.Objects;

import model.SelectedSong;

public final class AudioSaveRunnable implements Runnable {
    public final SongSaveHost activity;
    public final CharSequence title;
    public final String path;
    public final File file;
    public final int duration;

    public AudioSaveRunnable(SongSaveHost host, CharSequence title, String path, File file, int duration) {
        this.activity = host;
        this.title = title;
        this.path = path;
        this.file = file;
        this.duration = duration;
    }

    @Override
    public final void run() {
        SongSaveHost host = this.activity;
        CharSequence title = this.title;
        String path = this.path;
        File file = this.file;
        int duration = this.duration;
        SongGalleryActivity songGalleryActivity = host.gallery;
        // The host must have a gallery: requireNonNull throws a NullPointerException before any
        // file check if it is null.
        Objects.requireNonNull(songGalleryActivity);

        // Files of 512 bytes or less count as a failed save: a 300-byte file is deleted and the
        // error dialog is shown, while a 513-byte file takes the success branch. File.length
        // returns 0 for a missing file, so a missing file also lands here.
        if (file.length() <= 512L) {
            file.delete();
            // The dialog is not cancelable, so only its OK button closes it, and the gallery stays
            // open in this branch.
            new AlertDialog.Builder(songGalleryActivity).setTitle(R.string.alert_title_failure).setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null).setCancelable(false).show();
        } else {
            long fileSize = file.length();
            String artistName = (String) songGalleryActivity.getResources().getText(R.string.artist_name);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            values.put(MediaStore.MediaColumns.TITLE, title.toString());
            values.put(MediaStore.MediaColumns.SIZE, fileSize);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.ARTIST, artistName);
            values.put(MediaStore.Audio.Media.DURATION, duration);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            SelectedSong selectedSong = songGalleryActivity.selectedSong;
            // The gallery's current SelectedSong is changed in place, so the object handed to the
            // application next carries the new path.
            selectedSong.path = path;

            // Storing the song in the shared application instance lets it outlive the gallery,
            // which is finished just below.
            MyApplication.instance.selectedSong = selectedSong;
            songGalleryActivity.loadingView.setVisibility(View.GONE);
            songGalleryActivity.finish();
        }
    }
}
