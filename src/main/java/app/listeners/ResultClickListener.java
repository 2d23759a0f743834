/*
 * Handles two click actions, chosen by kind, whose extra argument has a different type in each.
 * For the merge test screen, extra is an ActivityResultLauncher that opens the trim screen on the
 * first file. For the reverse screen, extra is the output path, passed on when an interstitial ad
 * is shown.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;

import ads.InterstitialAdManager;
import androidx.appcompat.app.AppCompatActivity;
import playback.ReversePreviewLauncher;

public final class ResultClickListener implements View.OnClickListener {

    /**
     * Its type depends on kind: ActivityResultLauncher for 0 and String otherwise. The casts in
     * onClick throw ClassCastException if the object does not match.
     */
    public final Object extra;
    public final AppCompatActivity host;
    // 0 = MergeTestActivity trim launch, otherwise ReverseGenerateActivity preview.
    public final int kind;

    public ResultClickListener(AppCompatActivity host, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MergeTestActivity activity = (MergeTestActivity) host;
                ActivityResultLauncher<Intent> activityResultLauncher = (ActivityResultLauncher<Intent>) extra;
                int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
                Log.d("TAG123", "onCreate1: " + activity.getFirstFile());
                // The trim result comes back through the callback the launcher was registered
                // with, not through this listener.
                activityResultLauncher.launch(new Intent(activity, MergeTrim2Activity.class).putExtra("path", activity.getFirstFile().getPath()));
                return;
            }
            default: {
                ReverseGenerateActivity activity = (ReverseGenerateActivity) host;
                String pathOut = (String) extra;
                ReverseGenerateActivity.Companion companion = ReverseGenerateActivity.companion;
                InterstitialAdManager manager = InterstitialAdManager.getInstance();
                // Without an ad manager instance the click does nothing; the preview launcher is
                // built only when an instance exists.
                if (manager != null) {
                    manager.showAd(activity, new ReversePreviewLauncher(activity, pathOut));
                }
                return;
            }
        }
    }
}
