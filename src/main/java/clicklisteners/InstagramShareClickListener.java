/*
 * Handles two click actions chosen by kind: 0 shares the video at SaveActivity.outputPath to one
 * specific app through an ACTION_SEND intent, and any other value toggles playback in
 * MyRecordActivity. The owner must match the type its kind expects, or the cast throws
 * ClassCastException. Sharing falls back to a toast when the intent cannot be started. The
 * playback branch keeps the started flag in step with the player and the play button.
 */
package clicklisteners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.MyRecordActivity;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class InstagramShareClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public InstagramShareClickListener(AppCompatActivity actionTarget, int i) {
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
                Uri uri = android.support.v4.media.ShareUriHelper.getShareUri(saveActivity.getApplicationContext(), saveActivity.getPackageName(), new File(saveActivity.outputPath), intent, "android.intent.action.SEND", "com.instagram.android");
                intent.putExtra("android.intent.extra.TEXT", saveActivity.getString(R.string.share) + saveActivity.getPackageName());
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("video/*");
                intent.addFlags(1);
                // startActivity throws when no installed app handles the targeted intent; any
                // exception here becomes a short toast instead of a crash.
                try {
                    saveActivity.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(saveActivity.getApplicationContext(), "Instagram not installed.", 0).show();
                    return;
                }
            default:
                MyRecordActivity myRecordActivity = (MyRecordActivity) this.owner;
                int i2 = MyRecordActivity.DEFAULT_VALUE;
                Checks.checkParameterNotNull(myRecordActivity, "this$0");
                // When not started, setupPlayer takes over. Otherwise the branch below pauses the
                // video, removes the pending progress updates, restores the play icon and clears
                // started, so the next click starts playback again.
                if (!myRecordActivity.started) {
                    myRecordActivity.setupPlayer();
                    return;
                }
                VideoView videoView = myRecordActivity.videoView;
                Checks.checkNotNull(videoView);
                videoView.pause();
                myRecordActivity.handler.removeCallbacks(myRecordActivity.progressUpdater);
                View view2 = myRecordActivity.playButton;
                Checks.checkNotNull(view2);
                view2.setBackgroundResource(R.drawable.ic_play_962);
                myRecordActivity.started = false;
                return;
        }
    }
}
