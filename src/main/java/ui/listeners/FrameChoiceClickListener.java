/*
 * A shared click handler whose type field picks both the behaviour and the class the target is
 * cast to. Type 0 treats the target as the frame selection screen: it shows the start frame for
 * the current selected index and toggles the frame panel. Any other type treats the target as the
 * theme screen and applies its first theme. A target of the wrong class for its type throws
 * ClassCastException on click.
 */
package ui.listeners;

import android.view.View;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class FrameChoiceClickListener implements View.OnClickListener {
    public final int type;

    public final AppCompatActivity target;

    public FrameChoiceClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:{
                SelectFrameActivity activity = (SelectFrameActivity) target;
                activity.startPanel.setVisibility(View.GONE);
                activity.startImageView.setVisibility(View.VISIBLE);
                // Loads the start-frame asset for whichever index was selected last, whether a
                // start-frame tap or an end-frame tap set it.
                activity.startBitmap = activity.app.loadAssetBitmap(activity.getApplicationContext(), "startframe/" + MyApplication.startFrameNames[activity.selectedIndex]);
                activity.startImageView.setImageBitmap(activity.startBitmap);
                activity.endImageView.setVisibility(View.GONE);
                // Works as a toggle. A visible panel is hidden and the start button shows its
                // unpressed image; a hidden panel is opened, with start shown pressed and end
                // unpressed.
                if (activity.framePanel.getVisibility() == View.VISIBLE) {
                    activity.framePanel.setVisibility(View.GONE);
                    activity.startButton.setImageResource(R.drawable.start_unpress);
                    return;
                }
                activity.framePanel.setVisibility(View.VISIBLE);
                activity.startButton.setImageResource(R.drawable.start_press);
                activity.endButton.setImageResource(R.drawable.end_unpress);
                return;
            }
            default:{
                VideoThemeActivity activity = (VideoThemeActivity) target;
                // Puts theme 0 into the shared static selection, then asks the screen to apply it.
                VideoThemeActivity.selectedTheme = activity.themes[0];
                activity.applySelectedTheme();
            }

        }
    }
}
