/*
 * Asks again for the home screen's permissions with request code 1 when the rationale dialog's OK
 * is pressed, choosing the set by API level.
 */
package listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

import com.telteza.videoeditor.MainActivity;

/**
 * OK of the home screen's permission rationale: asks for the same permissions again (request 1).
 */
public final class RationaleOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RationaleOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On Android 13 (TIRAMISU) and later, media access is split into video, audio and image
        // permissions, so those are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO}, 1);
        } else {
            // Below Android 13 the single storage permission is requested along with camera and
            // microphone.
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
        }
    }
}
