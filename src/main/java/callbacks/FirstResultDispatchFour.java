package callbacks;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

import media.TrimResultDispatch;

/**
 * Result of the trimmer opened from the first row. The int the activity passes
 * along selects nothing here.
 */
public final class FirstResultDispatchFour extends TrimResultDispatch {
    public FirstResultDispatchFour(MergeTestActivity activity, int kind) {
        super(activity);
    }

    @Override
    protected void replace(File clip) {
        activity.videoView.stopPlayback();
        activity.firstFile = clip;
        activity.startFirstVideo();
    }
}
