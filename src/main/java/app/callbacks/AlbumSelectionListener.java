package app.callbacks;

/**
 * Marks the screen that AlbumAdapter reports album clicks to (ImagePickerActivity).
 */
public interface AlbumSelectionListener {
}
