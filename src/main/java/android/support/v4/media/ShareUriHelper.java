package android.support.v4.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Aims a share intent at one app and gives the content URI through which that app reads the file.
 */
public final class ShareUriHelper {
    private ShareUriHelper() {
    }

    public static Uri getShareUri(Context context, String authority, File file, Intent intent, String action, String targetPackage) {
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        intent.setAction(action);
        intent.setPackage(targetPackage);
        return uri;
    }
}
