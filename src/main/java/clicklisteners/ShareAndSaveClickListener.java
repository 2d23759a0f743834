/*
 * Handles three click actions chosen by kind. Kind 0 shares SaveActivity's output video to one
 * targeted app, and 1 passes the selected song range in SongGalleryActivity to SongSaveHost with a
 * temp file path, then records the song as the chosen one. Any other value deletes the reverse
 * work folder and returns to the main screen. The song branch reads the activity's converter,
 * markers and progress view. A mismatched owner type makes the cast throw ClassCastException.
 */
package clicklisteners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.SongSaveHost;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;
import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;
import com.telteza.videoeditor.SubModule.ReversePreviewActivity;

import java.io.File;

import audio.AudioStorage;
import androidx.appcompat.app.AppCompatActivity;
import files.FileDeleter;
import util.Checks;

public final class ShareAndSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public ShareAndSaveClickListener(AppCompatActivity actionTarget, int i) {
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
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // Builds the content URI and targets the intent at the given package.
                Uri uri = android.support.v4.media.ShareUriHelper.getShareUri(saveActivity.getApplicationContext(), saveActivity.getPackageName(), new File(saveActivity.outputPath), intent, "android.intent.action.SEND", "com.facebook.katana");
                // The shared text is the share string followed by the package name.
                intent.putExtra("android.intent.extra.TEXT", saveActivity.getString(R.string.share) + saveActivity.getPackageName());
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("video/*");
                intent.addFlags(1);
                // Any exception from startActivity, such as no app handling the targeted intent,
                // becomes a short toast.
                try {
                    saveActivity.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(saveActivity.getApplicationContext(), "Facebook not installed.", 0).show();
                    return;
                }
            case 1:
                SongGalleryActivity songGalleryActivity = (SongGalleryActivity) this.owner;
                // Nothing happens until isAudioReady is set. If playback is running, it is stopped
                // before the cut begins.
                if (songGalleryActivity.isAudioReady) {
                    if (songGalleryActivity.isPlaying) {
                        songGalleryActivity.stopPlayer();
                    }
                    String str = songGalleryActivity.fileSuffix;
                    File file = AudioStorage.directory;
                    // mkdirs creates the storage folder if it is missing. An existing temp file
                    // with the same suffix is deleted, so the new cut starts from a fresh file.
                    file.mkdirs();
                    File file2 = new File(file, "temp" + str);
                    if (file2.exists()) {
                        AudioStorage.deleteFile(file2);
                    }
                    String absolutePath = file2.getAbsolutePath();
                    if (absolutePath == null) {
                        songGalleryActivity.reportError(new Exception(), R.string.no_unique_filename);
                    } else {
                        // Cut the selected range of the song into the temp file.
                        double startSeconds = songGalleryActivity.converter.toSeconds(songGalleryActivity.startMarker);
                        double endSeconds = songGalleryActivity.converter.toSeconds(songGalleryActivity.endMarker);
                        int startPosition = songGalleryActivity.converter.toPosition(startSeconds);
                        int endPosition = songGalleryActivity.converter.toPosition(endSeconds);
                        songGalleryActivity.progressView.setVisibility(0);
                        new SongSaveHost(songGalleryActivity, absolutePath, startPosition, endPosition, (int) ((endSeconds - startSeconds) + 0.5d)).start();
                    }
                    // The preference and the application-wide selectedSong are written whenever
                    // audio is ready, whether or not the cut was started, and commit writes
                    // synchronously.
                    SharedPreferences.Editor edit2 = songGalleryActivity.getSharedPreferences("preferenceName", 0).edit();
                    edit2.putString("musiccustom", songGalleryActivity.selectedSong.path);
                    edit2.commit();
                    MyApplication.instance.selectedSong = songGalleryActivity.selectedSong;
                }
                return;
            default:
                ReversePreviewActivity reversePreviewActivity = (ReversePreviewActivity) this.owner;
                int i3 = ReversePreviewActivity.DEFAULT_POSITION;
                Checks.checkParameterNotNull(reversePreviewActivity, "this$0");
                File file3 = ReverseGenerateActivity.revDir;
                // A null revDir skips deletion, but MainActivity still starts, and this activity
                // is not finished.
                if (file3 != null) {
                    FileDeleter.delete(file3);
                }
                reversePreviewActivity.startActivity(new Intent(reversePreviewActivity, MainActivity.class));
                return;
        }
    }
}
