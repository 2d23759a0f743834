package util;

import android.os.Environment;

import java.io.File;

/**
 * The folder the app saves its videos into: Pictures/Video Editor, which My Creations lists.
 */
public final class StoragePaths {
    public static final File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Video Editor");

    private StoragePaths() {
    }
}
