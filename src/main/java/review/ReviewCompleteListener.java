/*
 * Starts the export once the Play review request completes, whether it succeeded or failed. On
 * success the review flow is launched first, and the export begins when that flow completes.
 * startExport sets the activity's busy flag, loading view and output paths. It then hands the work
 * to VideoSaver with a SaveVideoCompletionListener, which also receives this object as its
 * SaveCallback.
 */
package review;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.R;

import java.io.File;

import callbacks.SaveCallback;
import clicklisteners.SaveVideoCompletionListener;
import saver.VideoSaver;
import storage.AppFolders;
import utils.FileUtils;

/**
 * The editor's Save: once the Play review request is answered, the review flow is shown if it
 * could be had, and then the edited clip is exported into pendingPath in the work folder
 * (VideoMainActivity.outputDir); SaveVideoCompletionListener takes it from there.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo>, SaveCallback {
    public final VideoMainActivity activity;

    public ReviewCompleteListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(flow -> startExport());
        } else {
            Log.e("ReviewCompleteListener", "no review flow", task.getException());
            startExport();
        }
    }

    public void startExport() {
        // isBusy blocks a second export while one is running. It is set before the saver starts.
        if (activity.isBusy) {
            return;
        }
        activity.pausePlayers();
        activity.isBusy = true;
        activity.lastFrame = 0;
        activity.findViewById(R.id.saveLoadingView).setVisibility(View.VISIBLE);
        if (activity.tickTask != null) {
            activity.tickTask.messageWhat = 3;
        }

        File workDir = FileUtils.saveFileFolder(new File(activity.getFilesDir(), "GlitchVideo").getPath());
        // These static folders are set here for other classes to read.
        VideoMainActivity.outputDir = workDir;
        AppFolders.outputDir = new File(FileUtils.getOutputPath(activity));
        // The millisecond timestamp in the file name keeps successive exports from sharing a name.
        activity.pendingPath = new File(workDir, "glitch_" + System.currentTimeMillis() + ".mp4").getPath();
        new VideoSaver(activity).start(new SaveVideoCompletionListener(activity, this));
    }
}
