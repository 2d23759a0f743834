/*
 * Application that shows an app-open ad over the splash screen. It records the latest started
 * activity in currentActivity, observes the process lifecycle, and on each event passes that
 * activity to AppOpenAdManager.showAdIfAvailable. The manager loads one AppOpenAd at a time and
 * shows it when the tracked activity is a SplashActivity and no interstitial is up.
 * FullScreenAdCallback clears the ad after display and requests the next one.
 */
package com.telteza.videoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.InterstitialAdManager;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;

import com.telteza.videoeditor.Activities.SplashActivity;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.drasavik.downloadvideos.hd.ads.OpenApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppController extends MyApplication implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final int appOpenFlag = 0;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Null until the first activity starts; showAdIfAvailable gates on this field's type, not on
     * the activity it is passed.
     */
    public Activity currentActivity;

    public AppController() {
        new ArrayList<>();
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Runs for every process lifecycle event, whatever its type; nothing happens unless the
        // tracked activity is a SplashActivity.
        Activity activity = this.currentActivity;
        if (activity instanceof SplashActivity) {
            AppOpenAdManager.showAdIfAvailable(this.appOpenAdManager, activity);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Keep the activity the ad was shown over while an ad is on screen
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
        // MyApplication's own ad manager (the splash's) tracks the current activity too.
        super.onActivityStarted(activity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d("LOG_TAG", "The app open add of onresume .");
        // currentActivity may be null here; the helper then does nothing, because null is not a
        // SplashActivity.
        AppOpenAdManager.showAdIfAvailable(this.appOpenAdManager, this.currentActivity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onCreate() {
        // No activity starts during Application.onCreate, so the registered callbacks cannot read
        // appOpenAdManager before it is created below.
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new AdInitListener());
        // Adding the observer can deliver events immediately. onStateChanged does not touch
        // appOpenAdManager yet, because currentActivity is still null.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        new OpenApp(MyApplication.instance);
        this.appOpenAdManager = new AppOpenAdManager();
        getResources().getString(R.string.app_name);
        getPackageName();
        // The asset listings are discarded; an IOException is only printed, and onCreate
        // continues.
        try {
            getAssets().list("startframe");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            getAssets().list("endframe");
        } catch (IOException e10) {
            e10.printStackTrace();
        }
    }

    public interface AdShowListener {
    }

    /**
     * Holds the single app-open ad and its state. isLoading keeps at most one request in flight,
     * and isShowingAd marks an ad on screen until FullScreenAdCallback clears it. appOpenAd and
     * loadTime together decide whether a usable ad exists.
     */
    public final class AppOpenAdManager {
        public boolean isLoading;
        public boolean isShowingAd;
        public AppOpenAd appOpenAd;
        public long loadTime;

        public AppOpenAdManager() {
            this.appOpenAd = null;
            this.isLoading = false;
            this.isShowingAd = false;
            this.loadTime = 0;
            Log.d("LOG_TAG", "app open const called.");
        }

        public AppController getAppController() {
            return AppController.this;
        }

        /**
         * Does nothing unless the tracked activity is a SplashActivity. Otherwise it logs if an ad
         * is already up, or starts a load if none is usable; in that case the ad is not shown in
         * this call. If a usable ad exists, it shows that ad over the given activity, provided no
         * interstitial is on screen and the tracked activity is neither MainActivity nor
         * VideoToMp3Activity.
         */
        public static void showAdIfAvailable(AppOpenAdManager appOpenAdManager, Activity activity) {
            AppOpenAdListener appOpenAdListener = new AppOpenAdListener();
            boolean isActivity = appOpenAdManager.getAppController().currentActivity instanceof SplashActivity;
            if (isActivity) {
                if (appOpenAdManager.isShowingAd) {
                    Log.d("AppOpenAdManager", "The app open ad is already showing.");
                } else if (!appOpenAdManager.isAdAvailable()) {
                    Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                    appOpenAdManager.loadAd(activity);
                } else {
                    Log.d("AppOpenAdManager", "Will show ad.");
                    if (!InterstitialAdManager.adShowing) {
                        Activity activity2 = appOpenAdManager.getAppController().currentActivity;
                        if (!(activity2 instanceof MainActivity) && !(activity2 instanceof VideoToMp3Activity) && !appOpenAdManager.isShowingAd && appOpenAdManager.isAdAvailable()) {
                            appOpenAdManager.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(appOpenAdManager, appOpenAdListener, activity));
                            // Set before show, so lifecycle events during display take the
                            // already-showing branch; FullScreenAdCallback resets it on dismissal
                            // or failure.
                            appOpenAdManager.isShowingAd = true;
                            int flag = AppController.appOpenFlag;
                            appOpenAdManager.appOpenAd.show(activity);
                        }
                    }
                }
            }
        }

        // A loaded ad is only used within four hours of loading
        public final boolean isAdAvailable() {
            // Example: an ad loaded at 1000 ms and checked at 14401000 ms has an age of 14400000,
            // which already counts as expired. A null ad, before the first load or after a show,
            // is never available.
            if (this.appOpenAd == null || new Date().getTime() - this.loadTime >= 14400000) {
                return false;
            }
            return true;
        }

        public final void loadAd(Context context) {
            // A call while loading, or while a usable ad is held, returns without requesting.
            if (!this.isLoading && !isAdAvailable()) {
                this.isLoading = true;
                AdRequest adRequest = new AdRequest.Builder().build();
                AppOpenAd.load(context, AppController.this.getString(R.string.OPEN_APP_AD_UNIT_ID), adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        // appOpenAd stays as it was, so the next loadAd call requests again.
                        AppOpenAdManager.this.isLoading = false;
                        Log.d("LOG_TAG", "onAdFailedToLoad: " + error.getMessage());
                    }

                    @Override
                    public final void onAdLoaded(AppOpenAd loadedAd) {
                        AppOpenAdManager.this.appOpenAd = loadedAd;
                        AppOpenAdManager.this.isLoading = false;
                        AppOpenAdManager.this.loadTime = new Date().getTime();
                        Log.d("LOG_TAG", "onAdLoaded.");
                    }
                });
            }
        }
    }
}
