package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.telteza.videoeditor.SubModule.VideoTOMp3.AudioActivity;
import com.telteza.videoeditor.SubModule.PreviewCopyCoroutine;
import com.telteza.videoeditor.SubModule.PreviewVideoActivity;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import utils.FileUtils;

/**
 * kind selects the owner type: 0 AudioActivity (play button), 3 PreviewVideoActivity (Save).
 * owner must match, or the cast throws.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public ClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // A tap while playing stops the audio and rewinds the bar; the next tap plays it
                // again from the start. isSeeking marks the tap that stopped it.
                AudioActivity activity = (AudioActivity) this.owner;
                MediaPlayer player = activity.mediaPlayer;
                if (player != null && player.isPlaying()) {
                    activity.releasePlayer();
                    activity.seekBar.setProgress(0);
                    activity.isSeeking = true;
                    activity.playButton.setImageDrawable(ContextCompat.getDrawable(activity, android.R.drawable.ic_media_play));
                }
                if (!activity.isSeeking) {
                    if (activity.mediaPlayer == null) {
                        activity.mediaPlayer = new MediaPlayer();
                    }
                    player = activity.mediaPlayer;
                    try {
                        // reset() makes a finished player ready for a new data source.
                        player.reset();
                        player.setDataSource(activity.audioPath);
                        player.prepare();
                        player.start();
                        // Set once playing: a change of the bar's max reports a progress change,
                        // and SeekChangeListener releases a player that is not playing.
                        activity.seekBar.setMax(player.getDuration());
                        activity.playButton.setImageDrawable(ContextCompat.getDrawable(activity, android.R.drawable.ic_media_pause));
                        // AudioActivity.run() moves the seek bar while the audio plays.
                        new Thread(activity).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                activity.isSeeking = false;
                return;
            }
            case 3: {
                // PreviewVideoActivity's Save: copies the trimmed video into the output folder on
                // the IO dispatcher; the completion handler then opens SaveActivity.
                PreviewVideoActivity activity = (PreviewVideoActivity) this.owner;
                File file = new File(FileUtils.getOutputPath(activity));
                // async keeps a failed copy's exception in the job for ErrorHandler, where launch
                // would hand it to the thread as uncaught.
                Job job = BuildersKt.async(FileUtils.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreviewCopyCoroutine(activity, file, null));
                job.invokeOnCompletion(new PreviewVideoActivity.ErrorHandler(activity, file));
                return;
            }
        }
    }
}
