package files;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Deletes a file, or a folder with all that it holds.
 */
public final class FileDeleter {
    private FileDeleter() {
    }

    public static boolean delete(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
