/*
 * Runnable that repeatedly asks the UI to refresh the play time until the video reaches a target
 * position or editing stops. Each pass posts a RunnableDispatch with mode 2 to playTimeText's
 * queue, sleeps 30 ms, and then checks the activity's isEditing flag and the video's position.
 */
package app.audio;

import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import playerevents.RunnableDispatch;
import util.Checks;

public final class ProgressUpdater implements Runnable {
    public final VideoToMp3Activity activity;
    public final int targetPosition;

    public ProgressUpdater(VideoToMp3Activity videoToMp3Activity, int targetPosition) {
        this.activity = videoToMp3Activity;
        this.targetPosition = targetPosition;
    }

    @Override
    public final void run() {
        VideoToMp3Activity activity = this.activity;
        int targetPosition = this.targetPosition;
        int initialValue = VideoToMp3Activity.INITIAL_VALUE;
        Checks.checkParameter(activity, "this$0");
        VideoView videoView;
        // The loop body runs at least once. For example, with targetPosition 5000 and isEditing
        // still true, it posts an update roughly every 30 ms until getCurrentPosition() reaches
        // 5000.
        do {
            View view = activity.playTimeText;
            Checks.checkNotNull(view);
            view.post(new RunnableDispatch(activity, 2));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Clearing isEditing on the activity is the other way to stop the loop, and it is
            // checked after each sleep.
            if (!activity.isEditing) {
                return;
            }
            videoView = activity.videoView;
            Checks.checkNotNull(videoView);
        } while (videoView.getCurrentPosition() < targetPosition);
    }
}
