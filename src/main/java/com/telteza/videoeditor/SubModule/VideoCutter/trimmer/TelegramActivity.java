/*
 * Plays a video whose path arrives in the launching intent and lets the user pick a range on a
 * timeline view, then shows that range, its length and the estimated size of the trimmed part.
 * onCreate binds the views, records the file and its size, loads the video, loads a small native
 * ad and attaches click listeners. updateTrimInfo turns the timeline's left and right progress
 * into milliseconds using totalDurationMs, which onCreate does not set. It stores the range in
 * static fields, next to the static trimDir and videoFile, so other classes can read them without
 * an instance.
 */
package com.telteza.videoeditor.SubModule.VideoCutter.trimmer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;


import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoCutter.Playview;

import androidx.appcompat.app.AppCompatActivity;

import app.videotrim.MediaPreparedListener;

import ads.NativeAdLoader;

import timeformat.TimeFormatter;

import frames.FrameExtractor;

import ui.listeners.NavigationClickListener;

import listeners.VideoClickListener;

import java.io.File;
import java.util.Locale;
import java.util.Timer;

public final class TelegramActivity extends AppCompatActivity {

    public TextView buttonStart;
    public TextView trimDurAndSizeTxt;

    public String videoPath;

    public long estimatedSize;
    public float totalDurationMs;
    public long fileSize;

    /**
     * Start and end of the picked range in milliseconds, rewritten on every updateTrimInfo call.
     */
    public static long startTouchTime;
    public static long endTouchTime;

    public Playview timelineView;

    public VideoView videoView;

    public FrameExtractor frameExtractor;

    public ImageView playButton;

    public Timer progressTimer;
    public TextView buttonContinue;

    public static File trimDir ;
    public static File videoFile ;

    /** Holds nothing; some callers still read it. */
    public static final Companion companion = new Companion();

    public static final class Companion {
    }

    public FrameLayout videoFrame;


     @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer_telegram);

        videoView = findViewById(R.id.videoView);

        playButton = findViewById(R.id.playBtn);
        trimDurAndSizeTxt = findViewById(R.id.trimDurAndSizeTxt);
        buttonStart = findViewById(R.id.trimDurRangeTxt);
        timelineView = findViewById(R.id.timelineView);
        videoFrame = findViewById(R.id.videoViewWrapper);
        buttonContinue = findViewById(R.id.trimBtn);

        videoPath = getIntent().getStringExtra("key_video_editer_path");

        // Static, so each new onCreate replaces the file seen by every other reader.
        videoFile = new File(videoPath);
        frameExtractor = new FrameExtractor(this, 1);
        // File.length gives 0 for a missing file, which makes every size estimate 0.
        fileSize = videoFile.length();

        videoView.setOnPreparedListener(new MediaPreparedListener(this));

        videoView.setVideoURI(Uri.parse(videoPath));

        FrameLayout frameLayout = findViewById(R.id.ads_lay);

        String nativeId = getString(R.string.NATIVE_AD_UNIT_ID_Small);

         NativeAdLoader.loadNativeAd(this, frameLayout, R.layout.native_small_layout, nativeId, null, null);

         // Only the click listener is guarded, because the layout may lack a trimBtn view.
         if (buttonContinue != null) {
            buttonContinue.setOnClickListener(new NavigationClickListener(this, 2));
        }
         videoFrame.setOnClickListener(new VideoClickListener(this, 1));

     }

    /**
     * Starts MainActivity without finishing this activity, so it stays on the back stack.
     */
    public final void gotoHome(View view){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

     public final void updateTrimInfo() {

        // Ceil rounds up to whole milliseconds, e.g. 0.25 × 60000 gives 15000 ms.
        startTouchTime = (long) Math.ceil(timelineView.getLeftProgress() * totalDurationMs);
        endTouchTime = (long) Math.ceil(timelineView.getRightProgress() * totalDurationMs);

        long duration = endTouchTime - startTouchTime;
        // Size scales with the picked share of the length: 10,000,000 bytes × 30000/60000 gives
        // 5,000,000. If totalDurationMs is still 0, 0/0f is NaN and the int cast turns it into 0.
        estimatedSize = (int) (fileSize * (duration / totalDurationMs));

        String durationStr = TimeFormatter.INSTANCE.format(duration);

        // Human-readable size of the trimmed part
        String sizeStr;
        // Thresholds are 1024, 1024² and 1024³ bytes; 5,000,000 bytes falls in the MB branch and
        // prints 4.8 MB.
        if (estimatedSize < 1024L) {
            sizeStr = String.format("%d B", estimatedSize);
        } else if (estimatedSize < 1048576L) {
            sizeStr = String.format("%.1f KB", estimatedSize / 1024.0F);
        } else {
            // Computed once and reused, since the GB branch only divides it by 1024 again.
            float sizeMb = estimatedSize / 1024.0F / 1024.0F;
            if (estimatedSize < 1073741824L) {
                sizeStr = String.format("%.1f MB", sizeMb);
            } else {
                sizeStr = String.format("%.1f GB", sizeMb / 1024.0F);
            }
        }

        // Locale.US fixes the joining format; the size string was already formatted with the
        // default locale above.
        String estimatedSizeStr = String.format(Locale.US, "%s, ~%s", durationStr, sizeStr);

         trimDurAndSizeTxt.setText(estimatedSizeStr);

         String trimRangeStr = TimeFormatter.INSTANCE.format(startTouchTime) + "-" + TimeFormatter.INSTANCE.format(endTouchTime);

        buttonStart.setText(trimRangeStr);
    }


     @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
