/*
 * Runs when VideoSaver reports a finished save for VideoMainActivity, then opens VideoPlayActivity
 * on the result. With no audioUri the pending file is opened as is. With one, FFmpeg muxes the
 * saved video and the chosen audio into a new timestamped file under AppFolders.outputDir, and the
 * player opens only on a successful return code.
 */
package clicklisteners;

import android.content.Intent;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.Activities.VideoPlayActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callbacks.SaveCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import saver.VideoSaver;
import storage.AppFolders;

public final class SaveVideoCompletionListener implements VideoSaver.Listener {

    public final VideoMainActivity activity;
    public final SaveCallback saveCallback;

    public SaveVideoCompletionListener(VideoMainActivity activity, SaveCallback saveCallback) {
        this.activity = activity;
        this.saveCallback = saveCallback;
    }

    @Override
    public void onSaveCompleted() {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onCompleted...............   ");
        // isBusy is cleared before either path runs, so it is false even if muxing fails.
        activity.isBusy = false;

        if (activity.audioUri != null) {
            // Mux the rendered video with the chosen audio track into a new output file.
            File video = new File(activity.pendingPath);
            File audio = new File(activity.audioUri.toString());

            // The name joins year, English short month name, day, hours, minutes and seconds with
            // underscores, then adds .mp4.
            File output = new File(AppFolders.outputDir, "video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4");
            // FFmpeg.execute is synchronous and returns the command's return code. The arguments
            // copy the first input's first video stream unchanged, encode the second input's first
            // audio stream as AAC, and stop at the shorter of the two streams.
            long rc = FFmpeg.execute(new String[]{
                    "-i", video.getPath(),
                    "-i", activity.audioUri.toString(),
                    "-c:v", "copy",
                    "-c:a", "aac",
                    "-map", "0:v:0",
                    "-map", "1:a:0",
                    "-shortest",
                    output.getAbsolutePath()
            });
            Log.e("TAG", "onCompleted: " + video);
            Log.e("TAG", "onCompleted: " + audio);
            if (rc == Config.RETURN_CODE_SUCCESS) {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("pathVideo", output.getAbsolutePath());
                intent.putExtra("key", 2);
                activity.startActivity(intent);
                activity.finish();
                Log.d("AASSAVE", "complete save");
                Log.e("mobile-ffmpeg", "Command execution completed successfully.");
            } else if (rc == Config.RETURN_CODE_CANCEL) {
                Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
            }

        } else {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("pathVideo", activity.pendingPath);
            intent.putExtra("key", 2);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
