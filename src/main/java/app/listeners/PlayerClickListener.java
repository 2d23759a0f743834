/*
 * Handles three click actions, picked by kind, each on a different host activity. On the
 * merged-video player it either starts playback through setupPlayer or pauses and freezes the
 * progress display. On the speed screen it launches a background copy job on the IO dispatcher and
 * returns without waiting for it. On the voice-over viewer it deletes the recording work directory
 * and returns to the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.SpeedMotion.CopyVideoContinuation;
import com.telteza.videoeditor.SubModule.SpeedMotion.CrashReporter;
import com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import files.FileDeleter;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import utils.FileUtils;

public final class PlayerClickListener implements View.OnClickListener {

    /**
     * Must be the activity class that matches kind, since each branch casts it.
     */
    public final AppCompatActivity host;
    // 0 = PlayMergeActivity play toggle, 1 = MySpeedActivity background job, otherwise VideoViewActivity exit.
    public final int kind;

    public PlayerClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayMergeActivity activity = (PlayMergeActivity) host;
                int defaultPosition = PlayMergeActivity.DEFAULT_POS;
                // When isPlaying is false, setupPlayer handles starting. The pause path below
                // removes progressUpdater as well as pausing, so no posted progress update runs
                // after the pause.
                if (!activity.isPlaying) {
                    activity.setupPlayer();
                    return;
                }
                VideoView videoView = activity.videoView;
                videoView.pause();
                activity.handler.removeCallbacks(activity.progressUpdater);
                View view2 = activity.playButton;
                view2.setBackgroundResource(R.drawable.ic_play_962);
                activity.isPlaying = false;
                return;
            }
            case 1: {
                MySpeedActivity activity = (MySpeedActivity) host;
                int defaultPosition = MySpeedActivity.DEFAULT_POS;
                // The cache directory path is wrapped in a File and handed to the job.
                File file = new File(FileUtils.getCachePath(activity));
                // Runs CopyVideoContinuation on the IO dispatcher with a File for the cache path.
                // CrashReporter runs when the copy job completes.
                Job job = BuildersKt.launch(FileUtils.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyVideoContinuation(activity, file, null));
                // invokeOnCompletion fires on normal finish, failure or cancellation, while the
                // click itself returns as soon as the job is launched.
                job.invokeOnCompletion(new CrashReporter(activity));
                return;
            }
            default: {
                VideoViewActivity activity = (VideoViewActivity) host;
                // workDir is a static field on RecordingActivity, so it is shared with that
                // screen; it is deleted only when it is set.
                File file2 = RecordingActivity.workDir;
                if (file2 != null) {
                    FileDeleter.delete(file2);
                }
                // Finishing after starting MainActivity takes this viewer off the back stack.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
        }
    }
}
