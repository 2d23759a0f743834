package effects;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.R;

import palette.ColorPalette;

/**
 * The Effect tab: one button for each effect type 1 to 19 in buttonEffectContainer, in the colour
 * its ranges get on the timeline. Holding a button applies the effect while the video plays.
 */
public final class EffectPanel {
    /** Effect types run from 1 to EFFECT_COUNT - 1 (see VideoMainActivity.applyEffect). */
    private static final int EFFECT_COUNT = 20;

    private EffectPanel() {
    }

    /** The listener is the editor that the buttons apply their effect to. */
    public static void show(Activity activity, EffectListener listener) {
        VideoMainActivity editor = (VideoMainActivity) listener;
        LinearLayout container = activity.findViewById(R.id.buttonEffectContainer);
        container.removeAllViews();
        for (int type = 1; type < EFFECT_COUNT; type++) {
            View button = activity.getLayoutInflater().inflate(R.layout.button_filter, container, false);
            ImageView icon = button.findViewById(R.id.filter_image);
            icon.setImageDrawable(new ColorDrawable(Color.parseColor(ColorPalette.colors[type])));
            button.findViewById(R.id.clickbtn).setVisibility(View.GONE);
            TextView label = button.findViewById(R.id.filter_text);
            label.setText("Effect-" + type);
            button.setOnTouchListener(new EffectTouchListener(editor, type));
            container.addView(button);
        }
    }
}
