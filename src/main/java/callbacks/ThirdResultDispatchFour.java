package callbacks;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

import media.TrimResultDispatch;

/**
 * Result of the trimmer opened from the third row. The int the activity passes
 * along selects nothing here.
 */
public final class ThirdResultDispatchFour extends TrimResultDispatch {
    public ThirdResultDispatchFour(MergeTestActivity activity, int kind) {
        super(activity);
    }

    @Override
    protected void replace(File clip) {
        activity.videoView3.stopPlayback();
        activity.thirdFile = clip;
        activity.startThirdVideo();
    }
}
