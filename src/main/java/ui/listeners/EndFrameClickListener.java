/*
 * Handles a tap on one end-frame thumbnail. It loads the matching asset from the endframe folder,
 * records the tapped position as the activity's selected index, and shows the bitmap in the end
 * preview.
 */
package ui.listeners;

import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;

public final class EndFrameClickListener implements View.OnClickListener {
    public final SelectFrameActivity.EndFrameHolder holder;
    public final int position;


    public EndFrameClickListener(SelectFrameActivity.EndFrameHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SelectFrameActivity.EndFrameHolder holder = this.holder;
        int position = this.position;

        try {
            // The position indexes MyApplication.endFrameNames. If the lookup or load throws, the
            // exception is caught and the bitmap, index and preview all keep their previous
            // values.
            holder.activity.endBitmap = holder.activity.app.loadAssetBitmap(holder.activity.getApplicationContext(), "endframe/" + MyApplication.endFrameNames[position]);
            holder.activity.selectedIndex = position;
            holder.activity.endImageView.setImageBitmap(holder.activity.endBitmap);
        } catch (Exception ex) {
        }
    }

}
