/*
 * Makes a trimmed clip the video of MergeTestActivity's third row.
 */
package listeners;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

import media.TrimResultDispatch;

/**
 * Result of the trimmer opened from the third row.
 */
public final class ThirdResultDispatch extends TrimResultDispatch {
    public ThirdResultDispatch(MergeTestActivity activity) {
        super(activity);
    }

    @Override
    protected void replace(File clip) {
        // The old clip's playback stops before the file is swapped and the row restarts.
        activity.videoView3.stopPlayback();
        activity.thirdFile = clip;
        activity.startThirdVideo();
    }
}
