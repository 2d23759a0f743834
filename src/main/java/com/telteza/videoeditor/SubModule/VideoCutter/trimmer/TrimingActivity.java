/*
 * Runs a trim job in the background while this screen waits, then hands the result to callbacks on
 * the main thread. onCreate hides the animation views and makes sure a Trimdir folder exists under
 * the app's files directory. It stores that folder in TelegramActivity's static trimDir before the
 * job is subscribed. It then builds an RxJava Completable around TrimTask, subscribes to it at
 * once, loads a large native ad and wires the trim button.
 */
package com.telteza.videoeditor.SubModule.VideoCutter.trimmer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telteza.videoeditor.R;

import app.media.TrimTask;
import media.TrimStateListener;
import media.TrimErrorMapper;

import androidx.appcompat.app.AppCompatActivity;

import playerevents.ActivityResultDispatch;

import app.videotrim.TrimButtonCallback;
import app.videotrim.TrimErrorCallback;

import ads.NativeAdLoader;

import clicklisteners.NavigationClickListener;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;
import java.util.Random;

public final class TrimingActivity extends AppCompatActivity {

    public LottieAnimationView lottie_animation;
    public RelativeLayout lottie_animation_lay;
    public TextView progress;
    public File outputFile;

    public static final int DEFAULT_VALUE = 0;
    public TextView trimBtn;

    public TextView Complete;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triming);

        lottie_animation_lay = findViewById(R.id.lottieAnimationView);
        lottie_animation = findViewById(R.id.lottieAnimationView2);
        progress = (TextView) findViewById(R.id.progress);
        trimBtn = (TextView) findViewById(R.id.trimBtn);
        Complete = (TextView) findViewById(R.id.Complete);

        // Both animation views start hidden; the subscribe callback is what shows them.
        lottie_animation_lay.setVisibility(View.GONE);
        lottie_animation.setVisibility(View.GONE);

        // mkdir creates only this one level, which is enough because getFilesDir already exists.
        TelegramActivity.trimDir = new File(getFilesDir(), "Trimdir");
        if (!TelegramActivity.trimDir.exists()) {
            TelegramActivity.trimDir.mkdir();

        }

        new Random().nextInt(61);

        // Run the trim task in the background and deliver its result on the main thread
        TrimTask trimTask = new TrimTask(this);
        // fromAction is lazy: TrimTask does not run until subscribe below.
        Completable callableSource = Completable.fromAction(trimTask);
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // The action runs on the IO thread pool, so the work stays off the UI thread.
        Completable subscribeOnSource = callableSource.subscribeOn(ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        // Completion and error callbacks switch to the main thread, so they may touch views.
        Completable observeOnSource = subscribeOnSource.observeOn(mainScheduler);
        TrimButtonCallback buttonCallback = new TrimButtonCallback(this);
        TrimErrorMapper errorMapper = new TrimErrorMapper(buttonCallback);
        // On subscribing (on the main thread) the trim button callback shows the progress
        // views.
        Completable trimSource = observeOnSource.doOnSubscribe(errorMapper);
        TrimStateListener stateListener = new TrimStateListener(this, 3);
        TrimErrorCallback errorCallback = new TrimErrorCallback(this);
        ActivityResultDispatch resultDispatch = new ActivityResultDispatch(errorCallback);
        // The state listener runs on completion, the dispatcher wrapping the error callback on an
        // error.
        trimSource.subscribe(stateListener, resultDispatch);

        FrameLayout frameLayout = findViewById(R.id.ads_lay);

        String nativeId = getString(R.string.NATIVE_AD_UNIT_ID);

        NativeAdLoader.loadNativeAd(this, frameLayout, R.layout.native_large_2, nativeId, null, null);

        trimBtn.setOnClickListener(new NavigationClickListener(this,4));
    }

}
