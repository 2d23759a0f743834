/*
 * Shows an app-open ad when the whole app comes back to the foreground. Activity callbacks are
 * used only to remember the latest started or resumed activity, and the process lifecycle is
 * watched for ON_START. On that event it shows nothing on the splash screen, on a set of main and
 * editing screens, or while an interstitial is showing. Otherwise it shows the cached AppOpenAd on
 * the remembered activity, or starts a load so an ad is ready for a later return.
 */
package com.drasavik.downloadvideos.hd.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telteza.videoeditor.Activities.SplashActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;
import com.telteza.videoeditor.SlideShowMaker.activity.VideoMakerActivity;
import com.telteza.videoeditor.SubModule.PreviewVideoActivity;
import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;
import com.telteza.videoeditor.SubModule.ReverseVideoActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import ads.InterstitialAdManager;

import ads.callbacks.OpenAppCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class OpenApp implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver{
    /**
     * Latest activity seen by onActivityStarted or onActivityResumed, and the one the ad is shown
     * on. It is null until the first activity starts, and ON_START then does nothing.
     */
    public Activity currentActivity;
    public boolean isAdShowing;

    /**
     * Cached ad from the last successful load. loadAd does nothing while this is non-null, so only
     * one load result is held at a time.
     */
    public AppOpenAd appOpenAd = null;

    public OpenAppCallback openAppCallback;

    public MyApplication application;

    /**
     * Registers for both per-activity callbacks and process-wide lifecycle events, so one instance
     * tied to the application sees every activity and each return to the foreground.
     */
    public OpenApp(MyApplication globalClass) {
        this.application = globalClass;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ProcessLifecycleOwner sends ON_START when the app as a whole moves to the foreground,
        // not on each activity switch inside it.
        if (event == Lifecycle.Event.ON_START) {
            Activity activity = this.currentActivity;
            if (activity != null) {
                if (activity instanceof SplashActivity) {
                    return;
                }

                // No app-open ad on these screens or while an interstitial is showing
                if (!(activity instanceof MainActivity)
                        && !(activity instanceof TelegramActivity)
                        && !(activity instanceof MergeGenerateActivity)
                        && !(activity instanceof TrimingActivity)
                        && !(activity instanceof VideoMakerActivity)
                        && !(activity instanceof VideoToMp3Activity)
                        && !(activity instanceof ReverseVideoActivity)
                        && !(activity instanceof PreviewVideoActivity)
                        && !(activity instanceof MySpeedActivity)
                        && !(activity instanceof ReverseGenerateActivity)
                        && !InterstitialAdManager.adShowing) {
                    // When an app-open ad is already on screen, control falls through to loadAd,
                    // which returns at once if an ad is cached.
                    boolean adShowing = this.isAdShowing;
                    if (!adShowing) {
                        boolean adLoaded = this.appOpenAd != null;
                        if (adLoaded) {
                            // A fresh callback wrapping this instance is attached before show, so
                            // the full-screen events of this showing reach it.
                            this.openAppCallback = new OpenAppCallback(this);
                            if (this.currentActivity instanceof MainActivity) {
                                return;
                            }

                            AppOpenAd ad = this.appOpenAd;
                            if (ad != null) {
                                ad.setFullScreenContentCallback(this.openAppCallback);
                            }

                            ad = this.appOpenAd;
                            ad.show(this.currentActivity);
                            return;
                        }
                    }

                    // Reached when no ad is cached. This ON_START then shows nothing, and the ad
                    // being loaded waits for a later one.
                    this.loadAd();
                }
            }
        }
    }

    public void loadAd() {
        if (this.appOpenAd != null) {

        } else {
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // The ad is only stored here, not shown; the next qualifying ON_START shows
                    // it.
                    appOpenAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {

                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();


            // Loads with the application context so the request holds no activity. The ad unit ID
            // comes from a string resource.
            Context context = this.application;
            if (context != null) {
                context = context.getApplicationContext();
                if (context != null) {
                    AppOpenAd.load(context, context.getString(R.string.OPEN_APP_AD_UNIT_ID), adRequest, loadCallback);
                }
            }


        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both start and resume update the reference, so it tracks whichever activity most
        // recently came forward.
        this.currentActivity = activity;
        Log.d("OpenApp", "onActivityResumed: " + this.currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
