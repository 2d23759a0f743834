package media;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;

/**
 * Result of the trimmer opened from the second row when four videos were picked; it works as
 * SecondResultDispatch does.
 */
public final class SecondResultDispatchFour extends SecondResultDispatch {
    public SecondResultDispatchFour(MergeTestActivity activity) {
        super(activity);
    }
}
