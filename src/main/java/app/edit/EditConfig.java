package app.edit;

/**
 * Where the image editor writes its output: Pictures/folderName.
 */
public final class EditConfig {
    public static String folderName = "Video Editor Edits";

    private EditConfig() {
    }
}
