/*
 * Reads the device's video catalogue from MediaStore and turns each row into a VideoFileInfo for
 * the picker. getAllVideos queries id, path, name and duration sorted by modification date, newest
 * first, and builds one entry per row with a content URI made from the row id.
 */
package app.video.picker;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public final class VideoMediaQuery {
    public static VideoMediaQuery instance;
    public final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public final ContentResolver resolver;

    /**
     * The resolver comes from the application context, so this object keeps no reference to the
     * passed context itself.
     */
    public VideoMediaQuery(Context context) {
        context.getApplicationContext();
        this.resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Every video MediaStore lists, newest first, as picker entries with path, name, duration
     * (ms) and content URI.
     */
    public ArrayList<VideoFileInfo> getAllVideos() {
        ArrayList<VideoFileInfo> videos = new ArrayList<>();
        String[] columns = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
        };
        Cursor cursor = resolver.query(videoUri, columns, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // ContentResolver.query may return null; callers then get an empty list, never null.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                VideoFileInfo info = new VideoFileInfo();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                // The 64-bit id is narrowed to int for fileId, while the full long id is still
                // used for coverUri below.
                info.fileId = (int) id;
                info.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                info.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                info.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                info.coverUri = ContentUris.withAppendedId(videoUri, id);
                videos.add(info);
            }
        } finally {
            // The finally block closes the cursor even if getColumnIndexOrThrow throws on a
            // missing column.
            cursor.close();
        }
        return videos;
    }
}
