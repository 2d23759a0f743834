/*
 * Acts as an ad callback that, once the ad finishes, opens the reverse preview screen from the
 * generating activity and passes it the output video path.
 */
package playback;

import android.content.Intent;

import ads.AdCallback;

import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;
import com.telteza.videoeditor.SubModule.ReversePreviewActivity;

public final class ReversePreviewLauncher implements AdCallback {

    public final ReverseGenerateActivity activity;
    public final String videoPath;

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(activity, ReversePreviewActivity.class);
        // The receiving activity must read the path under this same "pathVideoRev" key, or it gets
        // no path.
        intent.putExtra("pathVideoRev", videoPath);
        this.activity.startActivity(intent);
    }

    public ReversePreviewLauncher(ReverseGenerateActivity activity, String pathOut) {
        this.activity = activity;
        this.videoPath = pathOut;
    }
}
