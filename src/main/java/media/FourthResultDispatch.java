package media;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

/**
 * Result of the trimmer opened from the fourth row. The int the activity passes
 * along selects nothing here.
 */
public final class FourthResultDispatch extends TrimResultDispatch {
    public FourthResultDispatch(MergeTestActivity activity, int kind) {
        super(activity);
    }

    @Override
    protected void replace(File clip) {
        activity.videoView4.stopPlayback();
        activity.fourthFile = clip;
        activity.startFourthVideo();
    }
}
