package app.videoeditor.model;

/**
 * Shape of the recent-colour swatches in the colour dialog.
 */
public enum ColorShape {
    CIRCLE,
    SQAURE
}
