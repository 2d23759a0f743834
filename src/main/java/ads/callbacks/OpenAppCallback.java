package ads.callbacks;

import androidx.fragment.app.s_2;

import com.drasavik.downloadvideos.hd.ads.OpenApp;

import java.util.Objects;

/**
 * Keeps the ad state held by OpenApp in step with the show callbacks.
 */
public final class OpenAppCallback extends s_2 {
    public final OpenApp app;

    @Override // androidx.fragment.app.s_2
    public final void e() {
        OpenApp openApp = this.app;
        // Drops the used ad and clears the showing flag, then asks for a new ad.
        openApp.appOpenAd = null;
        openApp.isShowingAd = false;
        Objects.requireNonNull(openApp);
        openApp.loadAd();
    }

    @Override // androidx.fragment.app.s_2
    public final void f(y6.a_2 error) {
    }

    @Override // androidx.fragment.app.s_2
    public final void g() {
        // Marks an ad as being on screen.
        this.app.isShowingAd = true;
    }

    public OpenAppCallback(OpenApp openApp) {
        this.app = openApp;
    }
}
