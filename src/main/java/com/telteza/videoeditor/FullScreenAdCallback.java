/*
 * Reacts to the outcome of one app-open ad display for its AppOpenAdManager. Dismissal and failure
 * both drop the used ad, clear isShowingAd and request a fresh ad. Dismissal over a SplashActivity
 * also opens MainActivity.
 */
package com.telteza.videoeditor;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.telteza.videoeditor.Activities.SplashActivity;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AppController.AppOpenAdManager manager;
    public final AppController.AdShowListener listener;
    public final Activity activity;

    public FullScreenAdCallback(AppController.AppOpenAdManager manager, AppController.AdShowListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AppController.AppOpenAdManager appOpenAdManager = this.manager;
        // Clearing appOpenAd makes isAdAvailable false, so loadAd below is not skipped on that
        // account.
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        appOpenAdManager.loadAd(this.activity);
        if (this.activity instanceof SplashActivity) {
            Intent intent = new Intent(appOpenAdManager.getAppController(), MainActivity.class);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the activity is started
            // from the application context rather than from an activity.
            intent.addFlags(268435456);
            appOpenAdManager.getAppController().startActivity(intent);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AppController.AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        // There is no navigation on failure; the user stays on the activity the ad was meant to
        // cover.
        appOpenAdManager.loadAd(this.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
