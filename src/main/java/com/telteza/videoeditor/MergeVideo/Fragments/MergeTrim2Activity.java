package com.telteza.videoeditor.MergeVideo.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telteza.videoeditor.R;

import java.io.File;
import java.util.Locale;

import app.listeners2.ActionClickListener;
import app.listeners2.CommandResultTask;
import clicklisteners.PickerClickListener;
import playerevents.RunnableDispatch;

/**
 * The merge screen's trimmer for one clip: extra "path" in; the range bar picks start and end in
 * seconds, the position bar follows playback, eight thumbnails show the clip. confirm() cuts the
 * range with ffmpeg into <filesDir>/TrimmedVideo and returns RESULT_OK with "name" = the new file
 * and "pos" = 1.
 */
public class MergeTrim2Activity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public static final int INITIAL_VALUE = 0;

    public String videoUri;
    public View loadingView;
    public ImageView playButton;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public ImageView[] thumbnailViews;
    public CrystalRangeSeekbar rangeSeekbar;
    public CrystalSeekbar positionSeekbar;
    public TextView rangeStartView;
    public TextView rangeEndView;
    /** TrimTask's names for the range labels and the position bar. */
    public TextView startText;
    public TextView endText;
    public View progressIndicator;
    /** Whole seconds, like the range. */
    public long videoDuration;
    public long rangeStart;
    public long rangeEnd;
    public boolean videoEnded;
    public Dialog progressDialog;
    public String outputPath;
    private long currentPosition;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Moves the position bar with playback once a second and stops playback at the range end. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            try {
                currentPosition = player.getCurrentPosition() / 1000;
                if (!player.getPlayWhenReady()) {
                    return;
                }
                if (currentPosition <= rangeEnd) {
                    positionSeekbar.setMinStartValue(currentPosition).apply();
                } else {
                    player.setPlayWhenReady(false);
                }
            } finally {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_trim);
        videoUri = getIntent().getStringExtra("path");
        loadingView = findViewById(R.id.progress_circular);
        playButton = findViewById(R.id.image_play_pause);
        playerView = findViewById(R.id.player_view_lib);
        rangeSeekbar = findViewById(R.id.range_seek_bar);
        positionSeekbar = findViewById(R.id.seekbar_controller);
        rangeStartView = findViewById(R.id.txt_start_duration);
        rangeEndView = findViewById(R.id.txt_end_duration);
        startText = rangeStartView;
        endText = rangeEndView;
        progressIndicator = positionSeekbar;
        thumbnailViews = new ImageView[]{findViewById(R.id.image_one), findViewById(R.id.image_two),
                findViewById(R.id.image_three), findViewById(R.id.image_four), findViewById(R.id.image_five),
                findViewById(R.id.image_six), findViewById(R.id.image_seven), findViewById(R.id.image_eight)};
        findViewById(R.id.trim_done).setOnClickListener(new PickerClickListener(this, 1));
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setUseController(false);
        playerView.setPlayer(player);
        // Player, thumbnails and both bars are set up by MergeTrim2SetupTask on the UI thread.
        new RunnableDispatch(this, 1).run();
    }

    /** The clip's length in whole seconds, 0 when it cannot be read. */
    public static long getDuration(Activity activity, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void applyLocale(Locale locale) {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    public void seekTo(long seconds) {
        if (player != null) {
            player.seekTo(seconds * 1000);
        }
    }

    /** The range start moved: show the clip from there. */
    public void onRangeStartChanged(Long start) {
        seekTo(start);
    }

    /** Play or pause; after the end, or past the range end, playback starts again at the range start. */
    public void togglePlayback() {
        if (videoEnded) {
            seekTo(rangeStart);
            player.setPlayWhenReady(true);
            return;
        }
        if (currentPosition - rangeEnd > 0) {
            seekTo(rangeStart);
        }
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    /** Cuts the selected range (stream copy first; CommandResultTask retries with buildCommand()). */
    public void confirm() {
        File dir = new File(getFilesDir(), "TrimmedVideo");
        dir.mkdirs();
        int dot = videoUri.lastIndexOf('.');
        String extension = dot > videoUri.lastIndexOf('/') ? videoUri.substring(dot) : ".mp4";
        outputPath = new File(dir, "trimmed_video_" + System.currentTimeMillis() + extension).getPath();
        player.setPlayWhenReady(false);
        showProgressDialog();
        new Thread(new CommandResultTask(this, buildCommand(true), true)).start();
    }

    /** The retry command: the same cut without "-c copy", so ffmpeg re-encodes. */
    public String[] buildCommand() {
        return buildCommand(false);
    }

    private String[] buildCommand(boolean streamCopy) {
        String start = String.valueOf(rangeStart);
        String length = String.valueOf(rangeEnd - rangeStart);
        if (streamCopy) {
            return new String[]{"-ss", start, "-i", videoUri, "-t", length, "-async", "1", "-strict", "-2", "-c", "copy", outputPath};
        }
        return new String[]{"-ss", start, "-i", videoUri, "-t", length, "-async", "1", "-strict", "-2", outputPath};
    }

    private void showProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.dialog_merge_trim);
        progressDialog.findViewById(R.id.txt_cancel).setOnClickListener(new ActionClickListener(this, 0));
        progressDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
