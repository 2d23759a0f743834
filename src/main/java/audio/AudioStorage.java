package audio;

import java.io.File;

import files.FileDeleter;

/**
 * The folder of the slideshow's song cuts (VideoThemeActivity.workDir/music, set by
 * VideoThemeActivity.setupDirs).
 */
public final class AudioStorage {
    public static File directory;

    private AudioStorage() {
    }

    public static boolean deleteFile(File file) {
        return FileDeleter.delete(file);
    }
}
