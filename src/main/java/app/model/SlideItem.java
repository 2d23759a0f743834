package app.model;

/**
 * An album (name, cover path, bucket id) or an image of an album (file name, path, bucket id).
 */
public final class SlideItem {
    public String name;
    public String path;
    public String folderId;

    public SlideItem(String name, String path, String folderId) {
        this.name = name;
        this.path = path;
        this.folderId = folderId;
    }
}
