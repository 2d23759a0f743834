/*
 * Dispatches a click to one of three owner activities chosen by kind: 0 opens the main screen from
 * MyCreationActivity, 1 toggles the third video in MergeTestActivity, and any other value drives
 * the rewind control of SongGalleryActivity. The owner passed to the constructor must be the type
 * its kind expects, or the cast in onClick throws ClassCastException. Each branch returns straight
 * after its action, so one click does exactly one thing.
 */
package clicklisteners;

import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.Activities.MyCreationActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public ActivityClickListener(AppCompatActivity actionTarget, int i) {
        this.kind = i;
        this.owner = actionTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MyCreationActivity myCreationActivity = (MyCreationActivity) this.owner;
                int i = MyCreationActivity.defaultValue;
                Checks.checkParameterNotNull(myCreationActivity, "this$0");
                // Starts MainActivity without finishing this one, so MyCreationActivity stays on
                // the back stack.
                myCreationActivity.startActivity(new Intent(myCreationActivity, MainActivity.class));
                return;
            case 1:
                MergeTestActivity mergeTestActivity = (MergeTestActivity) this.owner;
                int i2 = MergeTestActivity.DEFAULT_POSITION;
                Checks.checkParameterNotNull(mergeTestActivity, "this$0");
                // Play/pause toggle: playing3 decides whether the third video starts or pauses.
                if (!mergeTestActivity.playing3) {
                    mergeTestActivity.startThirdVideo();
                    return;
                } else {
                    mergeTestActivity.pauseThirdVideo();
                    return;
                }
            default:
                SongGalleryActivity songGalleryActivity = (SongGalleryActivity) this.owner;
                // When nothing is playing, the rewind view takes focus and is passed to setupFocus
                // instead of seeking.
                if (songGalleryActivity.isPlaying) {
                    // Seek back five seconds, but not before the selected start.
                    int currentPosition = songGalleryActivity.mediaPlayer.getCurrentPosition();
                    // Example: position 3000 with startBound 1000 gives -2000, which is below the
                    // bound, so the player seeks to 1000. Position 12000 gives 7000, so the player
                    // seeks there.
                    int i4 = currentPosition - 5000;
                    if (i4 < songGalleryActivity.startBound) {
                        songGalleryActivity.mediaPlayer.seekTo(songGalleryActivity.startBound);
                        return;
                    } else {
                        songGalleryActivity.mediaPlayer.seekTo(i4);
                        return;
                    }
                } else {
                    songGalleryActivity.rewindView.requestFocus();
                    songGalleryActivity.setupFocus(songGalleryActivity.rewindView);
                    return;
                }
        }
    }
}
