/*
 * Dispatches clicks by type, with target cast to the object each type expects. Type 0 toggles the
 * OverlayController controls, type 1 plays or pauses MergeTestActivity's second video, type 2
 * returns SaveVideoFileActivity to MainActivity, and type 3 closes a Dialog. Any other type starts
 * speed conversion in SlomoActivity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SaveVideoFileActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoThemeActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.Utils.MyVideoView;

import util.Checks;

import speed.listeners.StorageDirs;

public final class MixedActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public MixedActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View paramView) {
        switch (type) {
            case 0: {
                OverlayController controller = (OverlayController) target;
                OverlayController.toggleControls(controller, paramView);
                return;
            }
            case 1: {
                MergeTestActivity activity = (MergeTestActivity) target;
                int defaultPos = MergeTestActivity.DEFAULT_POSITION;
                Checks.checkNotNullParameter(activity, "this$0");
                // playing2 decides the toggle direction: false starts the second video, true
                // pauses it.
                if (!activity.playing2) {
                    activity.startSecondVideo();
                } else {
                    activity.pauseSecondVideo();
                }
                return;
            }
            case 2: {
                SaveVideoFileActivity activity = (SaveVideoFileActivity) target;
                int defaultInt = SaveVideoFileActivity.INITIAL_POSITION;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            }
            case 3: {
                // For type 3 the target itself is the Dialog, not an activity.
                Dialog dialog = (Dialog) target;
                MyApplication application = VideoThemeActivity.appInstance;
                dialog.dismiss();
                return;
            }
        }
        // Only types outside 0 to 3 get here, since each case returns; target must then be a
        // SlomoActivity.
        SlomoActivity activity = (SlomoActivity) target;
        Checks.checkNotNullParameter(activity, "this$0");
        // The shared StorageDirs.count is reset to 1 on every attempt, including one refused
        // below.
        StorageDirs.count = 1;

        MyVideoView pauseTarget = activity.videoView;
        Checks.checkNotNull(pauseTarget);
        // The video is paused first, so playback stops whether or not the conversion goes ahead.
        pauseTarget.pause();

        // selectedSpeedIndex 4 is the state the message treats as no speed chosen: the user is
        // told, and nothing else runs.
        if (activity.selectedSpeedIndex == 4) {
            Toast.makeText(activity.getApplicationContext(), "Please Set Speed for Video", Toast.LENGTH_SHORT).show();
        }
        if (activity.selectedSpeedIndex != 4) {
            MyVideoView video = activity.videoView;
            if (video != null) {
                video.start();
            }
            VideoView checkTarget = activity.videoView;
            Checks.checkNotNull(checkTarget);
            // If the start made the view play, it is paused again, so the view is not playing when
            // SpeedConvertTask is created and executed.
            if (checkTarget.isPlaying()) {
                MyVideoView restart = activity.videoView;
                Checks.checkNotNull(restart);
                restart.pause();
            }
            activity.new SpeedConvertTask().execute();
        }
    }
}
