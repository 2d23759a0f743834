package media;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

/**
 * Result of the trimmer opened from the first row.
 */
public final class FirstResultDispatch extends TrimResultDispatch {
    public FirstResultDispatch(MergeTestActivity activity) {
        super(activity);
    }

    @Override
    protected void replace(File clip) {
        activity.videoView.stopPlayback();
        activity.firstFile = clip;
        activity.startFirstVideo();
    }
}
