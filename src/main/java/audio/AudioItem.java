package audio;

import android.net.Uri;

/**
 * A song of the device in the editor's music list. uri is the file's path, so that ffmpeg can read
 * it as well as the player.
 */
public final class AudioItem {
    public final String title;
    public final long duration;
    public final Uri uri;

    public AudioItem(String title, long duration, Uri uri) {
        this.title = title;
        this.duration = duration;
        this.uri = uri;
    }
}
