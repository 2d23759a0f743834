package model;

/**
 * One gallery image in MyApplication's bucket index.
 */
public final class ImageItem {
    public String path;
    public String bucketName;
}
