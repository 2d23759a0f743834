package app.callbacks;

/**
 * Marks the screen that ImageGridAdapter reports image clicks to (ImagePickerActivity).
 */
public interface ImageSelectionListener {
}
