package tasks;

import android.app.Application;

import com.telteza.videoeditor.Activities.SplashActivity;
import com.telteza.videoeditor.Activities.SplashNavigationCallback;
import com.telteza.videoeditor.SlideShowMaker.MyApplication;

/**
 * The splash screen's delayed step: asks the application's app-open ad manager to show its ad,
 * then SplashNavigationCallback goes on to MainActivity. Only index 1 exists.
 */
public final class IndexedRunnable implements Runnable {
    public final SplashActivity splash;
    public final Application application;
    public final int index;

    public IndexedRunnable(SplashActivity splash, Application application, int index) {
        this.splash = splash;
        this.application = application;
        this.index = index;
    }

    @Override
    public void run() {
        ((MyApplication) application).appOpenAdManager.showAdIfAvailable(splash, new SplashNavigationCallback(splash));
    }
}
