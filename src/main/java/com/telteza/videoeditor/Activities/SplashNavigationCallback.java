/*
 * Ad callback that leaves the splash screen. On completion it starts MainActivity and finishes the
 * SplashActivity, then sets that activity's finished flag; if the flag is already set, it does
 * nothing.
 */
package com.telteza.videoeditor.Activities;

import android.content.Intent;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;

public final class SplashNavigationCallback implements MyApplication.AdCallback {
    public final SplashActivity splashActivity;

    public SplashNavigationCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onComplete() {
        SplashActivity splashActivity2 = this.splashActivity;
        if (!splashActivity2.finished) {
            splashActivity2.startActivity(new Intent(this.splashActivity, MainActivity.class));
            SplashActivity splashActivity3 = this.splashActivity;
            // The flag is set before finish, so any later callback or splash path sees it.
            splashActivity3.finished = true;
            splashActivity3.finish();
        }
    }
}
