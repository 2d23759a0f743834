/*
 * Renders an activity's decor view into an ARGB_8888 bitmap and writes it as a PNG named after the
 * given name under target/screens/, relative to the working directory. A view that has not been
 * laid out yet reports size 0 and is drawn at 1080x1920 instead.
 */
package com.telteza.videoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Writes a PNG of an activity's window under target/screens/. */
final class Screens {
    /**
     * Only the static shoot method is meant to be used.
     */
    private Screens() {
    }

    static File shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A zero width or height means no layout has run yet; 1080x1920 is then used.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // An exact measure and layout at the chosen size gives every child bounds before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens/ on first use; the result is ignored.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
