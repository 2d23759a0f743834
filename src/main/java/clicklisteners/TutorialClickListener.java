package clicklisteners;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import app.audio.ProgressUpdater;

/**
 * kind 3: VideoToMp3Activity's range play button. It plays the selected range from its start
 * (pendingValue) and the progress loop pauses it at the end (savedPosition); a tap while playing
 * pauses.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public TutorialClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VideoToMp3Activity activity = (VideoToMp3Activity) this.owner;
        VideoView videoView = activity.videoView;
        if (videoView.isPlaying()) {
            activity.pausePlayback();
            return;
        }
        videoView.seekTo(activity.pendingValue);
        videoView.start();
        activity.tutorialPlayButton.setBackgroundResource(R.drawable.ic_pause);
        // Posts the range check (RunnableDispatch) until the end of the range is reached.
        new Thread(new ProgressUpdater(activity, activity.savedPosition)).start();
    }
}
