/*
 * Splash screen that starts ad setup and then hands off to MainActivity. onCreate initializes the
 * Mobile Ads SDK and asks the shared InterstitialAdManager to load an ad. When the application is
 * a MyApplication, it then schedules an IndexedRunnable on the main looper after 4000 ms;
 * otherwise it opens MainActivity at once.
 */
package com.telteza.videoeditor.Activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ads.AdSetupTask;
import ads.InterstitialAdManager;

import com.google.android.gms.ads.MobileAds;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Objects;

import tasks.IndexedRunnable;

public final class SplashActivity extends AppCompatActivity {
    public static final int initialValue = 0;
    /**
     * Once set, neither the fallback here nor SplashNavigationCallback starts MainActivity again.
     */
    public boolean finished;

    public SplashActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        InterstitialAdManager instance = InterstitialAdManager.getInstance();
        // If getInstance returns null, requireNonNull throws NullPointerException before the SDK
        // is initialized.
        Objects.requireNonNull(instance);
        MobileAds.initialize(this, new AdSetupTask(instance, this));
        InterstitialAdManager.getInstance().loadAd(MyApplication.instance);
        Application application = getApplication();
        if (!(application instanceof MyApplication)) {
            Log.e("LOG_TAG", "Failed to cast application to MyApplication.");
            if (!this.finished) {
                startActivity(new Intent(this, MainActivity.class));
                this.finished = true;
                finish();
                return;
            }
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(this, application, 1), 4000);
    }
}
