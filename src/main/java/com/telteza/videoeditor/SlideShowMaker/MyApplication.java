/*
 * Process-wide state for the slideshow editor. onCreate sets up the ads SDK, shared preferences
 * and the asset frame lists, and, unless a purchase is recorded, scans device images grouped by
 * bucket. Public fields carry the user's selected images, song and theme between screens. The
 * class registers itself for activity callbacks and process lifecycle events, and
 * onActivityStarted tracks currentActivity, which the inner AppOpenAdManager reads to decide
 * whether an app open ad may show. AppOpenAdManager holds one loaded ad, reloads after each show
 * or failure, and starts MainActivity after a dismissed splash-screen ad.
 */
package com.telteza.videoeditor.SlideShowMaker;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.InterstitialAdManager;

import model.ImageItem;
import model.SelectedSong;

import com.google.android.gms.ads.MobileAds;

import app.themes.VideoTheme;

import com.telteza.videoeditor.Activities.SplashActivity;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;
import com.drasavik.downloadvideos.hd.ads.OpenApp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import util.PurchaseChecker;
import util.StoragePaths;

import prefs.PrefsHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends Application implements
        Application.ActivityLifecycleCallbacks, LifecycleEventObserver {

    public static String appName = "";
    public static MyApplication instance = null;
    public static int screenHeight;
    public static int screenWidth;
    public boolean initialized = false;
    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public SelectedSong selectedSong;
    public Activity currentActivity;

    /**
     * Reads the stored quality index (default 2) from the slideshow_pref file and logs the
     * matching entry of the video_height_width array. A stored index beyond the array throws, and
     * the try around this call in onCreate catches it.
     */
    public void logVideoQuality() {
        int indexQuality = this.getApplicationContext().getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE).getInt("pref_key_video_quality", 2);

        String[] videoQualityStringArray = this.getResources().getStringArray(R.array.video_height_width);
        String videoQualitytext = videoQualityStringArray[indexQuality];

        Log.d("TAG", "Application VideoQuality value  is:- " + videoQualitytext);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so every activity start reaches onActivityStarted. appOpenAdManager is
        // created later in this method, still before any activity can start.
        registerActivityLifecycleCallbacks(this);

        Log.d("TAG", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus status) {
            }
        });

        // Process lifecycle events arrive at onStateChanged, which may show an app open ad while
        // the splash screen is current.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        OpenApp mYApplication = new OpenApp(this);
        appOpenAdManager = new AppOpenAdManager();


        // Only the first assignment sticks, so an already set PrefsHolder.prefs is kept.
        if (PrefsHolder.prefs == null) {
            PrefsHolder.prefs = getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        }


        appName = getResources().getString(R.string.app_name);

        String CD_PACKAGE_NAME = getPackageName();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus status) {
            }
        });

        // instance is set before the asset listings below, which read through it.
        MyApplication.instance = this;
        try {
            // Each listing holds the file names under its asset folder; if listing throws, the
            // array stays null.
            MyApplication.startFrameNames = MyApplication.instance.getAssets().list("startframe");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            MyApplication.endFrameNames = MyApplication.instance.getAssets().list("endframe");
        } catch (IOException e) {
            e.printStackTrace();
        }


        PurchaseChecker purchaseChecker = new PurchaseChecker(this);
        // The media scan and the output directory creation run only when no purchase is recorded;
        // otherwise bucketIds and imagesByBucket stay null.
        if (!purchaseChecker.isPurchased()) {
            this.bucketIds = new ArrayList<String>();
            this.imagesByBucket = new HashMap<String, ArrayList<ImageItem>>();
            ContentResolver contentResolver = getContentResolver();

            Uri videouri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = new String[]{
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.ImageColumns.DATE_TAKEN,
                    MediaStore.Images.Media.DATA,
            };
            // Descending path order decides both the order of images within each bucket's list and
            // the order in which buckets are first met.
            String sortOrder = MediaStore.Images.Media.DATA + " DESC";
            Cursor filecursor = contentResolver.query(videouri, projection,
                    null, null, sortOrder);

            // moveToFirst returns false for an empty result, so no bucket is recorded and both
            // collections stay empty.
            if (filecursor != null && filecursor.moveToFirst()) {
                int fileindex = 0;
                int bucketNameIndex = filecursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int bucketIdIndex = filecursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);

                String bucketId = filecursor.getString(bucketIdIndex);
                do {
                    ImageItem oImageItem = new ImageItem();
                    fileindex = filecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    oImageItem.path = filecursor.getString(fileindex);
                    String filePath = filecursor.getString(filecursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    // The suffix test is case-sensitive, so only lowercase .gif paths are skipped.
                    // Example: rows /b/z.png, /a/y.gif, /a/x.jpg put the /b bucket before the /a
                    // bucket in bucketIds, and the /a bucket holds only x.jpg.
                    if (!oImageItem.path.endsWith(".gif")) {
                        String bucketName = filecursor.getString(bucketNameIndex);
                        String bucketIdN = filecursor.getString(bucketIdIndex);
                        // The contains check keeps bucketIds free of duplicates in first-seen
                        // order, at the cost of a linear search per image.
                        if (!this.bucketIds.contains(bucketIdN)) {
                            this.bucketIds.add(bucketIdN);
                        }

                        // A bucket seen for the first time gets a new list, which the put below
                        // stores; for a known bucket the put re-stores the same list.
                        ArrayList<ImageItem> imagesForBucket = this.imagesByBucket.get(bucketIdN);

                        if (imagesForBucket == null) {
                            imagesForBucket = new ArrayList<>();
                        }


                        oImageItem.bucketName = bucketName;
                        imagesForBucket.add(oImageItem);
                        this.imagesByBucket.put(bucketIdN, imagesForBucket);
                    }
                } while (filecursor.moveToNext());
            }
            if (filecursor != null) {
                filecursor.close();
            }


            // mkdirs creates any missing parent directories as well.
            if (!StoragePaths.outputDir.exists()) {
                StoragePaths.outputDir.mkdirs();
            }
        }


        // Any exception from logging the quality, including a bad stored index, is printed instead
        // of stopping app startup.
        try {
            logVideoQuality();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keyed by MediaStore bucket id; each list holds that bucket's non-gif images in cursor order.
     * Both collections are filled only in the unpurchased branch of onCreate.
     */
    public HashMap<String, ArrayList<ImageItem>> imagesByBucket;
    public ArrayList<String> bucketIds;

    /**
     * Field initializers run before this body; selectedTheme defaults to Mixer, the same name
     * getCurrentTheme falls back to.
     */
    public MyApplication() {
        new ArrayList<>();
        this.selectedTheme = VideoTheme.Mixer;
        this.cachedItems = new ArrayList<>();
    }

    public float transitionDuration = 3.0f;

    public int minIndex = 2147483647;

    public VideoTheme selectedTheme;

    /**
     * Reads the theme name from the separate theme preferences file, defaulting to Mixer when
     * nothing is stored; it does not consult selectedTheme.
     */
    public String getCurrentTheme() {
        return getSharedPreferences("theme", Context.MODE_PRIVATE).getString("current_theme", "Mixer");
    }

    public ArrayList<String> cachedItems;

    /** The slideshow's images as its preview shows them (VideoThemeActivity). */
    public final ArrayList<String> imageList = new ArrayList<>();

    public static boolean stateFlag = false;

    public AppOpenAdManager appOpenAdManager = null;
    public boolean loading = false;
    /**
     * Static flag set when an app open ad is shown, alongside the isShowingAd field inside
     * AppOpenAdManager.
     */
    public static boolean adShowing = false;


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.

        Log.d("LOG_TAG", "The app open add of onresume ." );
        // showAdIfAvailable returns at once unless currentActivity is the splash screen, so coming
        // to the foreground on any other screen shows nothing.
        appOpenAdManager.showAdIfAvailable(currentActivity, new EmptyAdCallback());
    }
    public int retryCount = 0;

    /**
     * Notified when no ad is ready, and after a shown ad fails or is dismissed; the other early
     * returns in showAdIfAvailable skip it.
     */
    public interface AdCallback {
        void onComplete();
    }


    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Runs for every process lifecycle event. The ad is attempted only while the splash screen
        // is the tracked activity, and the guards in showAdIfAvailable stop a repeat show.
        if (currentActivity instanceof SplashActivity) {
            appOpenAdManager.showAdIfAvailable(currentActivity, new EmptyAdCallback());
        }

    }

    /**
     * Inner class, so it reads currentActivity and starts activities through the enclosing
     * application. isLoadingAd and isShowingAd keep loads and shows from overlapping; appOpenAd
     * holds at most one loaded ad and is cleared once that ad is used.
     */
    public final class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        public long loadTime = 0;

        public AppOpenAdManager() {
            Log.d("LOG_TAG", "app open const called.");

        }


        /**
         * Returns without a request while one is in flight or a fresh ad is held. The ad unit id
         * comes from the application's string resources. Both callbacks clear isLoadingAd, so a
         * later call can retry.
         */
        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, getString(R.string.OPEN_APP_AD_UNIT_ID), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            isLoadingAd = false;

                            Log.d("LOG_TAG", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Load time in milliseconds, which isAdAvailable compares against the
                            // current time.
                            loadTime = (new Date()).getTime();

                            Log.d("LOG_TAG", "onAdLoaded.");
                        }
                    });
        }

        public boolean isAdAvailable() {
            // A loaded ad is only used within four hours of loading.
            return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
        }

        public void showAdIfAvailable(
                @NonNull final Activity activity,
                @NonNull final AdCallback adCallback) {

            // Checks the tracked currentActivity rather than the activity argument, so nothing
            // shows unless the splash screen is current, whatever activity is passed in.
            if (!(currentActivity instanceof SplashActivity)) {
                return;
            }

            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing." );
                return;
            }
            // With no usable ad, the callback fires at once so the caller can continue, and a load
            // starts for next time.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                adCallback.onComplete();
                loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");

            // No app open ad while an interstitial ad is showing
            if (InterstitialAdManager.adShowing) {
                // Returns without calling adCallback, so the caller gets no completion on this
                // path.
                return;
            }

            // Check Condition Not To Show Ads In Certain Activities

            if (currentActivity instanceof MainActivity) {
                return;
            }

            if (currentActivity instanceof VideoToMp3Activity) {
                return;
            }

            if (isShowingAd || !isAdAvailable()) {
                return;
            }

            // The callback is attached before show so that dismissal and failure are reported.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Clearing the ad makes isAdAvailable false, so loadAd below fetches a
                            // replacement instead of returning early.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                            adCallback.onComplete();
                            loadAd(activity);

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");

                            adCallback.onComplete();
                            loadAd(activity);
                            // After the splash-screen ad closes, MainActivity is started from the
                            // application context, which Android requires to carry
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (activity instanceof SplashActivity) {
                                Intent intent = new Intent(MyApplication.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                startActivity(intent);

                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.

                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so that a call arriving during display returns early. It also keeps
            // onActivityStarted from replacing currentActivity with the ad's own activity.
            isShowingAd = true;
            MyApplication.adShowing = true;
            appOpenAd.show(activity);
        }


    }

    @Override
    public void onActivityCreated(
            @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // An ad activity is started when an ad is showing, which could be AdActivity class from Google SDK
        // or another activity class implemented by a third party mediation partner. Updating the currentActivity
        // only when an ad is not showing.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) { }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(
            @NonNull Activity activity, @NonNull Bundle outState) { }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) { }


    /**
     * Opens the named asset and decodes it. Any failure, including a missing asset or data that
     * cannot be decoded, yields null, and the stream is closed in every case.
     */
    public Bitmap loadAssetBitmap(Context context, String strName) {
        InputStream ims = null;
        Bitmap bitmap = null;
        try {
            AssetManager am = context.getAssets();
            ims = am.open(strName);
            bitmap = BitmapFactory.decodeStream(ims);
        } catch (Exception e) {
        } finally {
            if (ims != null) {
                try {
                    ims.close();
                } catch (Exception ignored) {
                }
            }
        }
        return bitmap;
    }


    /**
     * Asset file names from the startframe and endframe folders, filled in onCreate; null when
     * listing threw.
     */
    public static String[] startFrameNames;
    public static String[] endFrameNames;
}
