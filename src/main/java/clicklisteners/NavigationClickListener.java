/*
 * Runs one of five click actions chosen by kind on a stored owner. Kind 0 deletes the editing
 * screens' work folders and returns SaveActivity to the main screen, 1 toggles MergeTrim2Activity
 * playback, 2 goes back from SongGalleryActivity, 3 toggles ReversePreviewActivity playback, and
 * any other value shows an interstitial ad from TrimingActivity. Work folders are static fields on
 * the activities that made them, so this listener reads state shared across screens. The owner
 * must match its kind, or the cast throws ClassCastException.
 */
package clicklisteners;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SubModule.ReversePreviewActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;

import java.io.File;

import ads.InterstitialAdManager;
import androidx.appcompat.app.AppCompatActivity;
import files.FileDeleter;
import util.Checks;
import app.videotrim.OpenPreviewCallback;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public NavigationClickListener(AppCompatActivity actionTarget, int i) {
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
                // Folders are checked one after another rather than as alternatives, so every
                // non-null folder is deleted in the same click.
                if (file != null) {
                    FileDeleter.delete(file);
                    saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    // After finish, isFinishing returns true, and that is what keeps the later
                    // branches from starting MainActivity a second time.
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
                // Only this last check returns inside its block; the earlier ones fall through to
                // the next folder.
                File file5 = VideoMainActivity.outputDir;
                if (file5 != null) {
                    FileDeleter.delete(file5);
                    if (!saveActivity.isFinishing())
                        saveActivity.startActivity(new Intent(saveActivity, MainActivity.class));
                    saveActivity.finish();
                    return;
                }
                // When every folder field is null, nothing is deleted and SaveActivity stays open.
                return;
            case 1:
                MergeTrim2Activity mergeTrim2Activity = (MergeTrim2Activity) this.owner;
                int i2 = MergeTrim2Activity.DEFAULT_POSITION;
                mergeTrim2Activity.togglePlayback();
                return;
            case 2:
                SongGalleryActivity songGalleryActivity = (SongGalleryActivity) this.owner;
                int i5 = SongGalleryActivity.DEFAULT_VALUE;
                // Delegates to the activity's own back handling, so any override there applies.
                songGalleryActivity.onBackPressed();
                return;
            case 3:
                ReversePreviewActivity reversePreviewActivity = (ReversePreviewActivity) this.owner;
                int i3 = ReversePreviewActivity.DEFAULT_POSITION;
                Checks.checkParameterNotNull(reversePreviewActivity, "this$0");
                // When not playing, initPlayer takes over. Otherwise playback is paused and the
                // pending progressRunnable is removed from the handler, so progress stops
                // updating. The play icon is then restored and playing is cleared, so the next
                // click starts playback again.
                if (!reversePreviewActivity.playing) {
                    reversePreviewActivity.initPlayer();
                    return;
                }
                VideoView videoView = reversePreviewActivity.videoView;
                Checks.checkNotNull(videoView);
                videoView.pause();
                reversePreviewActivity.handler.removeCallbacks(reversePreviewActivity.progressRunnable);
                View view2 = reversePreviewActivity.playButton;
                Checks.checkNotNull(view2);
                view2.setBackgroundResource(R.drawable.ic_play_962);
                reversePreviewActivity.playing = false;
                return;
            default:
                TrimingActivity trimingActivity = (TrimingActivity) this.owner;
                Checks.checkParameterNotNull(trimingActivity, "this$0");
                // The ad manager is a shared singleton. The activity and an OpenPreviewCallback
                // built on the same activity are passed to showAd, and this click does nothing
                // else.
                InterstitialAdManager instance = InterstitialAdManager.getInstance();
                OpenPreviewCallback previewCallback = new OpenPreviewCallback(trimingActivity);
                instance.showAd(trimingActivity, previewCallback);
                return;
        }
    }
}
