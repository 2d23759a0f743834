/*
 * Keeps at most one loaded AdMob interstitial in a single process-wide instance. loadAd requests
 * an ad and stores it when it arrives. showAd shows the stored ad and clears it, then runs the
 * AdCallback when the ad is dismissed or fails to show. After a dismissal the next ad is loaded;
 * after a failure to show, none is requested. adShowing is true from the show call until either
 * outcome.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telteza.videoeditor.R;

/**
 * Holds one loaded interstitial. showAd shows it and runs the callback once it closes; without a
 * loaded ad the callback runs at once.
 */
public final class InterstitialAdManager {
    public static boolean adShowing;
    private static InterstitialAdManager instance;
    /**
     * Null until a load succeeds, and null again after each show or failed load.
     */
    private InterstitialAd interstitialAd;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        InterstitialAd.load(context, context.getString(R.string.INTERSTITIAL_AD_UNIT_ID), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }
                });
    }

    public void showAd(final Activity activity, final AdCallback callback) {
        if (interstitialAd == null) {
            callback.onAdFinished();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adShowing = false;
                callback.onAdFinished();
                // The replacement ad is requested with the activity that showed this one.
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                adShowing = false;
                callback.onAdFinished();
            }
        });
        adShowing = true;
        interstitialAd.show(activity);
        // Cleared right after show so the same ad object is not shown twice. A showAd call made
        // before the next load completes runs its callback at once.
        interstitialAd = null;
    }
}
