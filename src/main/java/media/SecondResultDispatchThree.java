package media;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

/**
 * Result of the trimmer opened from the second row when three videos were picked; it works as
 * SecondResultDispatch does.
 */
public final class SecondResultDispatchThree extends SecondResultDispatch {
    public SecondResultDispatchThree(MergeTestActivity activity) {
        super(activity);
    }
}
