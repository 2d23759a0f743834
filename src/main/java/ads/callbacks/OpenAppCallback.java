/*
 * Connects the shared OpenApp state to the ad's full-screen events. When the ad is shown it sets
 * isAdShowing. When the ad is dismissed it drops the used appOpenAd, clears the flag and calls
 * loadAd again.
 */
package ads.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.drasavik.downloadvideos.hd.ads.OpenApp;

import java.util.Objects;

public final class OpenAppCallback extends FullScreenContentCallback {
    public final OpenApp app;

    @Override
    public final void onAdDismissedFullScreenContent() {
        OpenApp openApp = this.app;
        openApp.appOpenAd = null;
        openApp.isAdShowing = false;
        Objects.requireNonNull(openApp);
        openApp.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.app.isAdShowing = true;
    }

    public OpenAppCallback(OpenApp openApp) {
        this.app = openApp;
    }
}
