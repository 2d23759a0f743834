package colorutil;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Turns a colour resource into "#RRGGBB". The context is the application's, set when the editor
 * starts.
 */
public final class ColorResources {
    public static Context context;

    private ColorResources() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static String getHexColor(int colorRes) {
        return ColorUtils.toHex(ContextCompat.getColor(context, colorRes));
    }
}
