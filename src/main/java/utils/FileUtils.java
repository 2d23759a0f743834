package utils;

import android.content.Context;
import android.os.Environment;

import com.telteza.videoeditor.R;

import java.io.File;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app's folders and the scope that its copy jobs run in.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Pictures/<app name>, where the tools save and My Creations looks. */
    public static String getOutputPath(Context context) {
        return saveFileFolder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + context.getString(R.string.app_name)).getPath();
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /** The folder at this path, made if it is missing. */
    public static File saveFileFolder(String path) {
        File folder = new File(path);
        folder.mkdirs();
        return folder;
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** The slideshow's work folder (files/MS_SlideShow); set by VideoThemeActivity.setupDirs. */
    public static File appDir;

    /** The chosen frame overlay, scaled to the screen; written by ThemeSelectListener. */
    public static File frameFile;

    /** The slideshow's folder of that name (a theme's rendered frames). */
    public static File toFile(String name) {
        return new File(appDir, name);
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean delete(File file) {
        return files.FileDeleter.delete(file);
    }
}
