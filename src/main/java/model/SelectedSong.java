package model;

/**
 * A song of the device (SongGalleryActivity), and after a cut the chosen slideshow music.
 */
public final class SelectedSong {
    public String path;
    public String title;
    public long duration;

    public SelectedSong(String path, String title, long duration) {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }
}
