package app.cache;

import java.io.File;

/**
 * The folder of the rendered theme frames (VideoThemeActivity.workDir/theme, set by
 * VideoThemeActivity.setupDirs), emptied when the theme changes.
 */
public final class ThemeStorage {
    public static File directory;

    private ThemeStorage() {
    }
}
