// Stand-in for the editor's export renderer, which drew each frame through the glitch filter into
// an MP4: it hands on to ffmpeg what ffmpeg can do of it, the clip's trim range and the chosen
// ratio's size (the video fitted inside it, as the preview scales it), with the clip's own sound.
package saver;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.telteza.videoeditor.Activities.VideoMainActivity;

import java.util.Locale;

import timeline.MediaClip;

/**
 * Exports the editor's first clip into its pendingPath, then tells the Listener. A failed export
 * clears isBusy, so the editor hides its progress and can save again.
 */
public final class VideoSaver {

    public interface Listener {
        void onSaveCompleted();
    }

    public final VideoMainActivity activity;

    public VideoSaver(VideoMainActivity activity) {
        this.activity = activity;
    }

    public void start(Listener listener) {
        MediaClip clip = activity.mediaList.get(0);
        Uri uri = clip.uri;
        // x264 wants even sizes; the ORI ratio can give an odd width.
        int width = activity.getOutWidth() & ~1;
        int height = activity.getOutHeight() & ~1;
        String size = width + ":" + height;
        String[] command = {
                "-y",
                "-ss", seconds(clip.trimStart),
                "-t", seconds(clip.trimEnd - clip.trimStart),
                "-i", uri.getPath(),
                "-vf", "scale=" + size + ":force_original_aspect_ratio=decrease:force_divisible_by=2,pad=" + size + ":(ow-iw)/2:(oh-ih)/2,setsar=1",
                "-pix_fmt", "yuv420p",
                "-c:a", "aac",
                activity.pendingPath
        };
        FFmpeg.executeAsync(command, (executionId, returnCode) -> {
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                activity.lastFrame = 100;
                listener.onSaveCompleted();
            } else {
                Log.e("VideoSaver", "export failed with rc=" + returnCode);
                Config.printLastCommandOutput(Log.INFO);
                activity.isBusy = false;
                Toast.makeText(activity, "Video could not be saved", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String seconds(long milliseconds) {
        return String.format(Locale.US, "%.3f", milliseconds / 1000.0);
    }
}
