package textpanel;

import android.app.Activity;

/**
 * Helper the text panel builds with its host activity.
 */
public final class TextPanelHelper {
    public final Activity activity;

    public TextPanelHelper(Activity activity) {
        this.activity = activity;
    }
}
