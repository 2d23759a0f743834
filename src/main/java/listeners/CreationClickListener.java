package listeners;

import android.view.View;

import com.telteza.videoeditor.CreationOpenListener;
import com.telteza.videoeditor.MainActivity;

import ads.InterstitialAdManager;

/**
 * The home screen's My Creations card (kind 0, the only kind): opens MyCreationActivity through
 * the same interstitial gate as the tool buttons.
 */
public final class CreationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public CreationClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        CreationOpenListener openListener = new CreationOpenListener(activity);
        if (!activity.shouldShowAd()) {
            openListener.onAdFinished();
        } else {
            InterstitialAdManager.getInstance().showAd(activity, openListener);
        }
    }
}
