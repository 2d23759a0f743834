/*
 * Screen that reverses a video with FFmpeg: onCreate binds the progress views, loads a native ad
 * into ads_lay, picks an unused numbered output name under the app's private Revmdir folder and
 * starts an asynchronous FFmpeg run whose result goes to FfmpegCallback. The input path comes from
 * the real intent extra. revDir is static, so every onCreate reassigns it and all instances share
 * it.
 */
package com.telteza.videoeditor.SubModule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telteza.videoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import ffmpeg.FfmpegCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Random;

import ads.NativeAdLoader;
import utils.FileUtils;

import com.arthenica.mobileffmpeg.FFmpeg;

public final class ReverseGenerateActivity extends AppCompatActivity {
    public static final Companion companion = new Companion();
    /**
     * Null until onCreate first runs.
     */
    public static File revDir;
    public TextView completeText;
    public LottieAnimationView lottieView;
    public RelativeLayout lottieLayout;
    public TextView progressText;
    public TextView trimButton;

    public ReverseGenerateActivity() {
        super();
        new LinkedHashMap<>();
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reverse_generate);
        View findViewById = findViewById(R.id.lottieAnimationView);
        this.lottieLayout = (RelativeLayout) findViewById;
        View findViewById2 = findViewById(R.id.lottieAnimationView2);
        this.lottieView = (LottieAnimationView) findViewById2;
        LottieAnimationView lottieAnimationView = this.lottieView;
        // 4 is View.INVISIBLE: the animation keeps its layout space but stays hidden while the
        // reverse starts.
        lottieAnimationView.setVisibility(4);
        View findViewById3 = findViewById(R.id.progress);
        this.progressText = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.trimBtn);
        this.trimButton = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.Complete);
        this.completeText = (TextView) findViewById5;
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.ads_lay);
        String string = getString(R.string.NATIVE_AD_UNIT_ID);
        NativeAdLoader.loadNativeAd(this, frameLayout2, R.layout.native_large_2, string, null, null);
        String stringExtra = getIntent().getStringExtra("real");
        // Starting number from 28 to 44 inclusive, since nextInt(17) yields 0 to 16.
        int nextInt = new Random().nextInt(17) + 28;
        revDir = new File(getFilesDir(), "Revmdir");
        File file = revDir;
        // mkdir makes only the one missing level, which works because getFilesDir already exists.
        if (!file.exists()) {
            File file2 = revDir;
            file2.mkdir();
        }
        String outputPath = new StringBuilder().append(revDir).append("/").append(nextInt).append("videoREVERSE.mp4").toString();
        // A name left in Revmdir, or saved into the output folder, by an earlier run is not reused:
        // the next free number is taken.
        String savedDir = FileUtils.getOutputPath(this);
        // Example: a start of 30 with 30videoREVERSE.mp4 already in Revmdir moves to 31 and checks
        // both folders again; the loop stops at the first number free in both.
        while (new File(outputPath).exists() || new File(savedDir, nextInt + "videoREVERSE.mp4").exists()) {
            nextInt++;
            outputPath = new StringBuilder().append(revDir).append("/").append(nextInt).append("videoREVERSE.mp4").toString();
        }
        // Reverse both the video and the audio stream into a numbered file
        FFmpeg.executeAsync(new String[]{"-y", "-i", stringExtra, "-vf", "reverse", "-af", "areverse", outputPath}, new FfmpegCallback(this, outputPath));
    }

    public static final class Companion {
    }
}
