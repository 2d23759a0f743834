/*
 * Handles MediaPlayer preparation for two screens, chosen by the constructor's mode. Mode 0 reads
 * the second merge test player's length and sets it as the seek bar maximum. It then schedules
 * that player's progress task and shows 00:00 and the total length as mm:ss. Any other mode marks
 * the video-to-MP3 screen as editing, stores the durations, and starts a background thread that
 * tracks progress. The host is cast per branch, so mode 0 must come with the merge test screen and
 * other modes with the video-to-MP3 screen.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.net.ParseException;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import app.audio.ProgressUpdater;
import app.audio.TimeFormatter;
import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class MediaPreparedDispatcher implements MediaPlayer.OnPreparedListener {

	public final int mode;
	public final AppCompatActivity host;

	public MediaPreparedDispatcher(AppCompatActivity host, int mode) {
    	this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
     switch(this.mode) {
         case 0: {
             MergeTestActivity activity = (MergeTestActivity) this.host;
             int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
             Checks.checkParameterIsNotNull(activity, "this$0");

             try {
                 VideoView videoView = activity.videoView2;
                 Checks.checkNotNull(videoView);
                 // Duration in milliseconds, stored on the activity so the seek bar maximum and
                 // the end label come from the same value.
                 activity.duration2 = videoView.getDuration();
                 ProgressBar seekBar = activity.seekBar2;
                 Checks.checkNotNull(seekBar);
                 seekBar.setMax(activity.duration2);
                 // The first progress update runs 200 ms after preparation.
                 // MediaCompletionDispatcher in mode 0 removes this same task when the second
                 // player completes.
                 activity.progressHandler2.postDelayed(activity.progressTask2, 200L);
                 TextView timeView = activity.startTimeView2;
                 Checks.checkNotNull(timeView);
                 timeView.setText("00:00");

                 try {
                     timeView = activity.endTimeView2;
                     Checks.checkNotNull(timeView);
                     long durationMs = activity.duration2;
                     // Whole minutes plus the leftover seconds. For example, 125000 ms gives 2
                     // minutes and 125 - 120 = 5 seconds, shown as 02:05.
                     Object[] timeParts = new Object[]{TimeUnit.MILLISECONDS.toMinutes(durationMs), TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))};
                     String formatted = String.format("%02d:%02d", Arrays.copyOf(timeParts, timeParts.length));
                     Checks.checkExpressionValueIsNotNull(formatted, "format(format, *args)");
                     timeView.setText(formatted);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }

             return;
         }
         default: {
             VideoToMp3Activity activity = (VideoToMp3Activity) host;
             int initialValue = VideoToMp3Activity.INITIAL_VALUE;
             Checks.checkParameterIsNotNull(activity, "this$0");
             // Set before any duration is read, so the flag is already true if a later call in
             // this branch throws.
             activity.isEditing = true;
             VideoView videoView = activity.videoView;
             Checks.checkNotNull(videoView);
             int videoDuration = videoView.getDuration();
             // totalDuration comes from the MediaPlayer, while the label and the updater thread
             // use the VideoView's duration read just above.
             activity.totalDuration = player.getDuration();
             TextView totalTimeTextView = activity.totalTimeText;
             Checks.checkNotNull(totalTimeTextView);
             // TimeFormatter turns the millisecond duration into the text shown as the total time.
             totalTimeTextView.setText(TimeFormatter.formatTime(videoDuration));
             (new Thread(new ProgressUpdater(activity, videoDuration))).start();
             return;
         }
     }
    }
}
