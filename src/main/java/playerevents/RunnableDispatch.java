/*
 * Runs one of several UI tasks chosen by index, with value holding the activity the task works on.
 * Index 1 posts a setup task for a MergeTrim2Activity to its UI thread. Index 0 does nothing. Any
 * other index checks a VideoToMp3Activity's player against its saved end position.
 */
package playerevents;

import android.widget.VideoView;

import app.listeners2.MergeTrim2SetupTask;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import java.util.Objects;

public final class RunnableDispatch implements Runnable
{
    /**
     * Selects the branch in run() and fixes the type value must have: MergeTrim2Activity for 1,
     * and VideoToMp3Activity for any index other than 0 and 1.
     */
    public final int index;

    public final      Object value;
    @Override
    public final void run() {
        switch(index) {
            default: {
                // Stops playback at the end position and rewinds once if requested
                final VideoToMp3Activity videoToMp3Activity = (VideoToMp3Activity) value;
                final int initialValue = VideoToMp3Activity.INITIAL_VALUE;
                final VideoView videoView = videoToMp3Activity.videoView;
                Objects.requireNonNull(videoView);
                if (videoView.isPlaying()) {
                    final VideoView videoView2 = videoToMp3Activity.videoView;
                    Objects.requireNonNull(videoView2);
                    // Playback pauses only once the position reaches savedPosition, which keeps it
                    // inside the selected range.
                    if (videoView2.getCurrentPosition() >= videoToMp3Activity.savedPosition) {
                        videoToMp3Activity.pausePlayback();
                    }
                }
                // When isInitialized is set, the video is rewound to 0 and the flag is cleared.
                // The rewind happens on this run only, and later runs skip it until the flag is
                // set again.
                if (videoToMp3Activity.isInitialized) {
                    final VideoView videoView3 = videoToMp3Activity.videoView;
                    Objects.requireNonNull(videoView3);
                    videoView3.seekTo(0);
                    videoToMp3Activity.isInitialized = false;
                    return;
                }
                return;
            }
            case 1: {
                final MergeTrim2Activity mergeTrim2Activity = (MergeTrim2Activity) this.value;
                final int initialValue = MergeTrim2Activity.INITIAL_VALUE;
                Objects.requireNonNull(mergeTrim2Activity);
                // runOnUiThread lets this runnable be started from any thread while the setup task
                // still works with views on the main thread.
                mergeTrim2Activity.runOnUiThread(new MergeTrim2SetupTask(mergeTrim2Activity));
                return;
            }
            case 0: {
            }
        }
    }

    public RunnableDispatch(  final  Object value, final  int index) {
        this.index = index;
        this.value = value;
    }
}
