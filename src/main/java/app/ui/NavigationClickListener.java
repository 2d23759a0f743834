/*
 * Handles navigation and playback clicks, choosing the cast of owner by type. Type 1 passes
 * MergeTestActivity's two chosen files to MergeGenerateActivity, type 2 deletes the merge output
 * folder and returns home, and type 3 toggles MySpeedActivity playback. Any other type except 0
 * saves from VideoViewActivity in a coroutine on the IO dispatcher.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;

import util.Checks;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import app.video.picker.VideoFileInfo;

import files.FileDeleter;

import utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class NavigationClickListener implements View.OnClickListener {

    public final Object owner;
    public final int type;

    public NavigationClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        switch (type) {
            case 0: {
                return;
            }
            case 1: {
                MergeTestActivity this$0 = (MergeTestActivity) owner;
                int i = MergeTestActivity.DEFAULT_POSITION;
                Checks.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent(this$0, MergeGenerateActivity.class);
                ArrayList<VideoFileInfo> arrayList = this$0.selectedVideos;
                Checks.checkNotNull(arrayList);
                // The extras carry pos as the number of selected videos, plus the paths of the
                // first and second files; finish() then removes MergeTestActivity so that Back
                // does not return to it.
                this$0.startActivity(intent.putExtra("pos", arrayList.size()).putExtra("path1", this$0.getFirstFile().getPath()).putExtra("path2", this$0.getSecondFile().getPath()));
                this$0.finish();
                return;
            }
            case 2: {
                PlayMergeActivity this$0 = (PlayMergeActivity) owner;
                int i = PlayMergeActivity.DEFAULT_POS;
                Checks.checkNotNullParameter(this$0, "this$0");
                File file = MergeGenerateActivity.outputDir;
                // With no output folder recorded the click does nothing: neither the deletion nor
                // the navigation happens.
                if (file != null) {
                    FileDeleter.delete(file);
                    this$0.startActivity(new Intent(this$0, MainActivity.class));
                    return;
                }
                return;
            }
            case 3: {
                MySpeedActivity this$0 = (MySpeedActivity) owner;
                int i = MySpeedActivity.DEFAULT_POS;
                Checks.checkNotNullParameter(this$0, "this$0");
                // started picks the branch: false hands off to setUpVideoPlayer, and true pauses
                // the video and resets the state.
                if (!this$0.started) {
                    this$0.setUpVideoPlayer();
                    return;
                }
                VideoView videoView2 = this$0.videoView;
                Checks.checkNotNull(videoView2);
                videoView2.pause();
                // Removing progressUpdater from the handler stops the pending progress updates
                // while paused; the play icon and started = false let the next click take the
                // other branch.
                this$0.handler.removeCallbacks(this$0.progressUpdater);
                View view2 = this$0.playButton;
                Checks.checkNotNull(view2);
                view2.setBackgroundResource(R.drawable.ic_play_962);
                this$0.started = false;
                return;
            }
        }
        // Types other than 0 to 3 reach this point, so owner must be a VideoViewActivity.
        VideoViewActivity this$0 = (VideoViewActivity) owner;
        Checks.checkNotNullParameter(this$0, "this$0");
        File file = new File(FileUtils.getFilesDirPath(this$0));
        // The save runs as a coroutine launched at once on an IO-dispatcher scope and given the
        // app's files folder, so the click returns without waiting.
        Job saveJob = BuildersKt.launch(FileUtils.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoViewActivity.SaveVideoCoroutine(this$0, file, null));
        // invokeOnCompletion runs CrashLogHandler once the job ends, whether it finishes, fails or
        // is cancelled.
        saveJob.invokeOnCompletion(new VideoViewActivity.CrashLogHandler(this$0));
    }
}
