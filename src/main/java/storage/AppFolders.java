package storage;

import java.io.File;

/**
 * The folder where the editor's export gets its music (set to Pictures/Video Editor when an
 * export starts, see review.ReviewCompleteListener).
 */
public final class AppFolders {
    public static File outputDir;

    private AppFolders() {
    }
}
