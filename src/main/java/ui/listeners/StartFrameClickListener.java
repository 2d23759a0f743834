/*
 * Handles a tap on one start-frame thumbnail. It loads the asset named at that position from the
 * startframe folder, makes the position the activity's selected index, and shows the bitmap in the
 * start preview.
 */
package ui.listeners;

import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;

public final class StartFrameClickListener implements View.OnClickListener {
    public final SelectFrameActivity.StartFrameHolder holder;
    public final int position;

    public StartFrameClickListener(SelectFrameActivity.StartFrameHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SelectFrameActivity.StartFrameHolder holder = this.holder;
        int position = this.position;
        try {
            // The bitmap, index and preview are set only after loading returns. If the lookup or
            // load throws, for example on an out-of-range position, the exception is caught and
            // nothing changes.
            holder.activity.startBitmap = holder.activity.app.loadAssetBitmap(holder.activity.getApplicationContext(), "startframe/" + MyApplication.startFrameNames[position]);
            holder.activity.selectedIndex = position;
            holder.activity.startImageView.setImageBitmap(holder.activity.startBitmap);
        } catch (Exception ex) {
        }
    }
}
