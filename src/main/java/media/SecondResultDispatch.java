package media;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

import java.io.File;

/**
 * Result of the trimmer opened from the second row.
 */
public class SecondResultDispatch extends TrimResultDispatch {
    public SecondResultDispatch(MergeTestActivity activity) {
        super(activity);
    }

    @Override
    protected void replace(File clip) {
        activity.videoView2.stopPlayback();
        activity.secondFile = clip;
        activity.startSecondVideo();
    }
}
