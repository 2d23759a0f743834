package app.video.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoMediaQuery {
    public static VideoMediaQuery instance;
    public final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public final ContentResolver resolver;

    public VideoMediaQuery(Context context) {
        context.getApplicationContext();
        // Only the application context's resolver is kept, so this object never holds on to the
        // Context it was given.
        this.resolver = context.getApplicationContext().getContentResolver();
    }
}
