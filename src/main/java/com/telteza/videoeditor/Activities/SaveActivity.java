/*
 * Final screen after an edit. It takes the finished video's path from the launching intent, keeps
 * it in the public outputPath field, and attaches six click listeners, each built with this
 * activity, to the save, back and share views found through findViewByIdCached. Pressing back
 * deletes the per-feature work directories that other activities expose as static fields, and
 * returns to MainActivity.
 */
package com.telteza.videoeditor.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.MergeGenerateActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;
import com.telteza.videoeditor.VoiceOver.RecordingActivity;

import clicklisteners.InstagramShareClickListener;
import clicklisteners.MultiActionClickListener;
import clicklisteners.NavigationClickListener;
import clicklisteners.ShareAndSaveClickListener;
import clicklisteners.ShareClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.LinkedHashMap;


/**
 * Result screen for a finished video. outputPath is taken from the extras chosen by "pos".
 */
public final class SaveActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_POSITION = DEFAULT_VALUE;
    /**
     * Public and set once in onCreate, before any listener is attached.
     */
    public String outputPath;
    public Integer position;
    /**
     * Maps a view id to the View found for it; findViewByIdCached fills it lazily and nothing
     * clears it.
     */
    public LinkedHashMap viewCache;

    public SaveActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first. The five directory checks below are independent,
        // so every directory that is non-null at this point is deleted recursively in the same
        // press, and each deletion is followed by starting MainActivity and finishing.
        super.onBackPressed();
        File file = RecordingActivity.workDir;
        if (file != null) {
            if (file != null) {
                kotlin.io.FilesKt.deleteRecursively(file);
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        File file2 = MergeGenerateActivity.outputDir;
        if (file2 != null) {
            if (file2 != null) {
                kotlin.io.FilesKt.deleteRecursively(file2);
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        File file3 = SlomoActivity.speedDir;
        if (file3 != null) {
            if (file3 != null) {
                kotlin.io.FilesKt.deleteRecursively(file3);
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        File file4 = TelegramActivity.trimDir;
        if (file4 != null) {
            if (file4 != null) {
                kotlin.io.FilesKt.deleteRecursively(file4);
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        File file5 = VideoMainActivity.outputDir;
        if (file5 != null) {
            kotlin.io.FilesKt.deleteRecursively(file5);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String path;
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        Intent intent = getIntent();
        // A missing "pos" extra yields -1. VideoPlaySaveContinuation, for example, sends only
        // "path", so position is -1 and the "path" extra is read.
        position = Integer.valueOf(intent.getIntExtra("pos", -1));
        Log.e("TAG", "onCreate55: " + this.position);
        Integer num = this.position;
        // Only position 1 (trimmed video) reads "pathtrim"; every other position reads "path"
        if (num == null || num.intValue() != 1) {
            Integer num2 = this.position;
            if (num2 == null || num2.intValue() != 2) {
                Integer num3 = this.position;
                if (num3 == null || num3.intValue() != 3) {
                    Integer num4 = this.position;
                    if (num4 == null || num4.intValue() != 4) {
                        Integer num5 = this.position;
                        if (num5 != null) {
                            num5.intValue();
                        }
                    }
                }
            }
            path = getIntent().getStringExtra("path");
        } else {
            path = getIntent().getStringExtra("pathtrim");
        }
        // getStringExtra returns null when the chosen key is absent, so outputPath can be null.
        this.outputPath = path;
        ((TextView) findViewByIdCached(R.id.Savebtn)).setOnClickListener(new MultiActionClickListener(this, 0));
        ((ImageView) findViewByIdCached(R.id.img_back)).setOnClickListener(new NavigationClickListener(this, 0));
        ((LinearLayout) findViewByIdCached(R.id.facebook)).setOnClickListener(new ShareAndSaveClickListener(this, 0));
        ((LinearLayout) findViewByIdCached(R.id.insta)).setOnClickListener(new InstagramShareClickListener(this, 0));
        ((LinearLayout) findViewByIdCached(R.id.whattsapp)).setOnClickListener(new ShareClickListener(this, 0));
        ((LinearLayout) findViewByIdCached(R.id.twitter)).setOnClickListener(new app.ui.ShareClickListener(this, 1));
    }

    /**
     * Returns the cached View for the id, or looks it up and caches it. Only non-null results are
     * stored, so an id absent from the layout is searched again on every call and returns null.
     * R.id.Savebtn, for example, is found once in onCreate and then served from viewCache on later
     * calls.
     */
    public final View findViewByIdCached(int i10) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i10));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i10);
        if (findViewById == null) {
            return null;
        }
        linkedHashMap.put(Integer.valueOf(i10), findViewById);
        return findViewById;
    }
}
