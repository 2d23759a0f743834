/*
 * Goes through InterstitialAdManager.showAd, so OutputPlayNavigator runs only after the ad closes
 * or fails to show, or immediately when no ad is loaded.
 */
package app.listeners;

import android.view.View;

import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;

import ads.InterstitialAdManager;

/**
 * The merge screen's done tap: shows an interstitial, then OutputPlayNavigator opens outputPath
 * in PlayMergeActivity.
 */
public final class OpenOutputClickListener implements View.OnClickListener {
    public final MergeGenerateActivity activity;
    public final String outputPath;

    public OpenOutputClickListener(MergeGenerateActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void onClick(View view) {
        InterstitialAdManager.getInstance().showAd(activity, new OutputPlayNavigator(activity, outputPath));
    }
}
