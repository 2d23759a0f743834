/*
 * Runs one of four click actions chosen by kind, each cast from the stored owner. Kind 0 deletes
 * the work folders left by the editing screens and returns SaveActivity to the main screen, 1
 * toggles playback in MergeTrim2Activity, 2 drives the fast-forward control of
 * SongGalleryActivity, and any other value copies the reversed preview to the output path on a
 * background coroutine. The folder paths are static fields on the activities that created them, so
 * this listener reads state shared across screens. A mismatched owner type makes the cast throw
 * ClassCastException.
 */
package clicklisteners;

import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SubModule.ReversePreviewActivity;
import com.telteza.videoeditor.SubModule.ReversePreviewCopyCoroutine;
import com.telteza.videoeditor.SubModule.ReversePreviewCopyCompletionHandler;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.BuildersKt;
import files.FileDeleter;
import util.Checks;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import utils.FileUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public MultiActionClickListener(AppCompatActivity actionTarget, int i) {
        this.kind = i;
        this.owner = actionTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SaveActivity saveActivity = (SaveActivity) this.owner;
                int i = SaveActivity.DEFAULT_VALUE;
                Checks.checkParameterNotNull(saveActivity, "this$0");
                // Clear whichever work folder was used and return to the main screen.
                File file = RecordingActivity.workDir;
                // Each folder field is checked on its own rather than as an alternative, so
                // several non-null folders are all deleted in one click; a null field is simply
                // skipped.
                if (file != null) {
                    FileDeleter.delete(file);
                    saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    // Calling finish after startActivity removes SaveActivity, so back does not
                    // return to it, and isFinishing reports true from here on.
                    saveActivity.finish();
                }
                File file2 = MergeGenerateActivity.outputDir;
                if (file2 != null) {
                    FileDeleter.delete(file2);
                    // Only the first folder found starts the main screen; later ones just delete.
                    if (!saveActivity.isFinishing())
                        saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    saveActivity.finish();
                }
                File file3 = SlomoActivity.speedDir;
                if (file3 != null) {
                    FileDeleter.delete(file3);
                    if (!saveActivity.isFinishing())
                        saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    saveActivity.finish();
                }
                File file4 = TelegramActivity.trimDir;
                if (file4 != null) {
                    FileDeleter.delete(file4);
                    if (!saveActivity.isFinishing())
                        saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    saveActivity.finish();
                }
                File file5 = VideoMainActivity.outputDir;
                if (file5 != null) {
                    FileDeleter.delete(file5);
                    if (!saveActivity.isFinishing())
                        saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    saveActivity.finish();
                    // This is the last folder check. The method ends here whether or not any
                    // folder was found, and when none was found the activity stays open.
                    return;
                }
                return;
            case 1:
                MergeTrim2Activity mergeTrim2Activity = (MergeTrim2Activity) this.owner;
                int i2 = MergeTrim2Activity.DEFAULT_POSITION;
                mergeTrim2Activity.togglePlayback();
                return;
            case 2:
                SongGalleryActivity songGalleryActivity = (SongGalleryActivity) this.owner;
                // When not playing, the forward view takes focus and is passed to setupFocus
                // instead of seeking.
                if (songGalleryActivity.isPlaying) {
                    // Seek forward five seconds, but not past the selected end.
                    int currentPosition = songGalleryActivity.mediaPlayer.getCurrentPosition();
                    // Example: position 58000 with endBound 60000 gives 63000, which is past the
                    // bound, so the player seeks to 60000. Position 40000 gives 45000, so the
                    // player seeks there.
                    int i4 = currentPosition + 5000;
                    if (i4 > songGalleryActivity.endBound) {
                        songGalleryActivity.mediaPlayer.seekTo(songGalleryActivity.endBound);
                        return;
                    } else {
                        songGalleryActivity.mediaPlayer.seekTo(i4);
                        return;
                    }
                } else {
                    songGalleryActivity.forwardView.requestFocus();
                    songGalleryActivity.setupFocus(songGalleryActivity.forwardView);
                    return;
                }
            default:
                ReversePreviewActivity reversePreviewActivity = (ReversePreviewActivity) this.owner;
                int i5 = ReversePreviewActivity.DEFAULT_POSITION;
                Checks.checkParameterNotNull(reversePreviewActivity, "this$0");
                // The destination comes from FileUtils.getOutputPath for this activity and is
                // handed to the copy coroutine.
                File outputFile = new File(FileUtils.getOutputPath(reversePreviewActivity));
                // The copy runs in a scope built on Dispatchers.IO, and onClick returns
                // without waiting for it.
                Job job = BuildersKt.launch(FileUtils.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReversePreviewCopyCoroutine(reversePreviewActivity, outputFile, null));
                // The completion handler is attached after launch. kotlinx runs it when the job
                // finishes, fails or is cancelled, and runs it at once if the job has already
                // completed.
                job.invokeOnCompletion(new ReversePreviewCopyCompletionHandler(reversePreviewActivity));
                return;
        }
    }
}
