/*
 * Preview screen for several picked videos. onCreate reads the "multi_video" list of VideoFileInfo
 * from the intent, logs it, and looks up four player views with their play icons plus a save
 * button. A progress dialog is created with a merge message but is not shown here. The data source
 * factory field is a Lazy that builds an ExoPlayer DefaultDataSourceFactory only when first read.
 */
package com.telteza.videoeditor.MergeVideo;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.video.picker.VideoFileInfo;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MergeeeeeActivity extends AppCompatActivity {
    public final Lazy dataSourceFactory;
    /**
     * Null if the intent has no "multi_video" extra; the cast expects the serialized value to be
     * an ArrayList.
     */
    public ArrayList<VideoFileInfo> videoList;

    public MergeeeeeActivity() {
        new LinkedHashMap();
        // Same factory as in SubTitleActivity: a DefaultDataSourceFactory built with this activity and
        // "exoplayer-sample".
        final class PlayerInitializer extends Lambda implements Function0 {
            public PlayerInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new DefaultDataSourceFactory(MergeeeeeActivity.this, "exoplayer-sample");
            }
        }

        // The factory is not created until the Lazy is first read.
        this.dataSourceFactory = LazyKt.lazy(new PlayerInitializer());
    }

    @Override
    @SuppressLint("MissingInflatedId")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.telteza.videoeditor.R.layout.activity_mergeeeee);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Videos merging Please Wait.....");
        TextView saveButton = (TextView) this.findViewById(com.telteza.videoeditor.R.id.saveButton);
        this.videoList = (ArrayList) this.getIntent().getSerializableExtra("multi_video");
        Log.e("TAG", "onCreate: " + this.videoList);
        // The four players map to the videoView2 to videoView5 ids and pair in order with the
        // v1play to v4play icons.
        PlayerView videoViewP = (PlayerView)this.findViewById(com.telteza.videoeditor.R.id.videoView2);
        PlayerView videoViewPl2 = (PlayerView)this.findViewById(com.telteza.videoeditor.R.id.videoView3);
        PlayerView videoViewPl3 = (PlayerView)this.findViewById(com.telteza.videoeditor.R.id.videoView4);
        PlayerView videoViewPl4 = (PlayerView)this.findViewById(com.telteza.videoeditor.R.id.videoView5);
        ImageView videoPlay1 = (ImageView)this.findViewById(com.telteza.videoeditor.R.id.v1play);
        ImageView videoPlay2 = (ImageView)this.findViewById(com.telteza.videoeditor.R.id.v2play);
        ImageView videoPlay3 = (ImageView)this.findViewById(com.telteza.videoeditor.R.id.v3play);
        ImageView videoPlay4 = (ImageView)this.findViewById(com.telteza.videoeditor.R.id.v4play);
    }
}
