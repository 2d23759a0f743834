package storage;

import android.os.Environment;

import java.io.File;

/**
 * The folder where an audio track for the editor is left as temp.m4a (Music/Video Editor).
 */
public final class AppStorage {
    public static File audioDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Video Editor");

    private AppStorage() {
    }
}
