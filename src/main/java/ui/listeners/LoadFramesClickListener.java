/*
 * Confirms a frame choice made in a dialog. It loads both the start-frame and end-frame assets for
 * the single selected index, starts the activity's LoadFramesTask, then dismisses the dialog. Both
 * name arrays are indexed with the same value, so each needs an entry at that index.
 */
package ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SelectFrameActivity;

public final class LoadFramesClickListener implements View.OnClickListener {
    public final SelectFrameActivity activity;
    public final Dialog dialog;


    public LoadFramesClickListener(SelectFrameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.loadedStartBitmap = activity.app.loadAssetBitmap(activity.getApplicationContext(), "startframe/" + MyApplication.startFrameNames[activity.selectedIndex]);
        activity.loadedEndBitmap = activity.app.loadAssetBitmap(activity.getApplicationContext(), "endframe/" + MyApplication.endFrameNames[activity.selectedIndex]);
        activity.new LoadFramesTask().execute();
        dialog.dismiss();
    }
}
