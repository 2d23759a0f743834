package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.telteza.videoeditor.Activities.SplashActivity;

/**
 * Passed to MobileAds.initialize by the splash screen: once the SDK is ready, the interstitial is
 * loaded.
 */
public final class AdSetupTask implements OnInitializationCompleteListener {
    public final InterstitialAdManager manager;
    public final SplashActivity activity;

    public AdSetupTask(InterstitialAdManager manager, SplashActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        manager.loadAd(activity);
    }
}
