/*
 * Dialog click handler that deletes the audio file at the activity's audioPath, removes its
 * MediaStore entry and then leaves the screen.
 */
package app.audio;

import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.telteza.videoeditor.SubModule.VideoTOMp3.AudioActivity;

import java.io.File;

public final class DeleteAudioListener implements DialogInterface.OnClickListener {
    public final AudioActivity activity;

    public DeleteAudioListener(AudioActivity audioActivity) {
        this.activity = audioActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        File file = new File(this.activity.audioPath);
        // When no file exists at the path, nothing happens and the activity stays open. The
        // boolean from delete is ignored.
        if (file.exists()) {
            file.delete();
            try {
                // Any failure in the MediaStore lookup or delete is swallowed. This means
                // onBackPressed still runs even if the media row survives.
                Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(this.activity.audioPath);
                Log.e("", "=====Enter ====" + contentUriForPath);
                AudioActivity audioActivity = this.activity;
                // The row is matched by its _data column equal to the same path string used for
                // the file.
                audioActivity.getContentResolver().delete(contentUriForPath, "_data=?", new String[]{this.activity.audioPath});
            } catch (Exception unused) {
            }
            this.activity.onBackPressed();
        }
    }
}
