/*
 * Plays the audio file named by the "play" extra, with a seek bar and a delete button. The
 * MediaPlayer is created along with the activity and released in onDestroy, or earlier through
 * releasePlayer. After a release the field is null, and both run() and onDestroy check for that.
 * The play button's clicks go to ClickListener and the seek bar's changes go to
 * SeekChangeListener. run() is a blocking loop that moves the seek bar while the player plays.
 */
package com.telteza.videoeditor.SubModule.VideoTOMp3;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.telteza.videoeditor.MergeVideo.SeekChangeListener;

import java.util.LinkedHashMap;

import app.audio.DeleteAudioListener;
import app.audio.DoNothingClickListener;
import app.listeners.ClickListener;

import util.Checks;

public final class AudioActivity extends AppCompatActivity implements Runnable {
    public static final int DEFAULT_POSITION = 0;
    public boolean isSeeking;
    /**
     * Null after releasePlayer; the code checks it before every use.
     */
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ImageView playButton = null;
    public String audioPath = "";

    /**
     * The player exists from construction onward, before onCreate runs.
     */
    public AudioActivity() { this.mediaPlayer = new MediaPlayer(); }

    /**
     * Stops, releases, then clears the field, so a second call fails at the null check. onDestroy
     * only calls it while a player is still held.
     */
    public final void releasePlayer() {
        MediaPlayer mediaplayer = this.mediaPlayer;
        Checks.checkNotNull(mediaplayer);
        mediaplayer.stop();
        MediaPlayer mediaplayer2 = this.mediaPlayer;
        Checks.checkNotNull(mediaplayer2);
        mediaplayer2.release();
        this.mediaPlayer = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.telteza.videoeditor.R.layout.activity_audi);
        this.playButton = (ImageView) findViewById(com.telteza.videoeditor.R.id.button);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null when "play" is absent, so audioPath can become null
            // here rather than staying "".
            this.audioPath = extras.getString("play");
        }
        View view = this.playButton;
        Checks.checkNotNull(view);
        view.setOnClickListener(new ClickListener(this, 0));
        TextView textView = (TextView) findViewById(com.telteza.videoeditor.R.id.textView);
        SeekBar seekBar = (SeekBar) findViewById(com.telteza.videoeditor.R.id.seekbar);
        this.seekBar = seekBar;
        Checks.checkNotNull(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener(textView, this));
        findViewById(com.telteza.videoeditor.R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    /**
     * Asks before deleting the audio file: Yes deletes it (DeleteAudioListener) and leaves the
     * screen, No keeps it.
     */
    public final void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle(com.telteza.videoeditor.R.string.mp3_delete_title)
                .setMessage(com.telteza.videoeditor.R.string.mp3_delete_message)
                .setPositiveButton(com.telteza.videoeditor.R.string.mp3_yes, new DeleteAudioListener(this))
                .setNegativeButton(com.telteza.videoeditor.R.string.mp3_no, new DoNothingClickListener())
                .show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A player released earlier leaves the field null, which would fail the checks in
        // releasePlayer.
        if (this.mediaPlayer != null) {
            releasePlayer();
        }
    }

    // Updates the seek bar once a second while the player is running
    @Override
    public final void run() {
        MediaPlayer mediaplayer = this.mediaPlayer;
        Checks.checkNotNull(mediaplayer);
        // Position and duration are read once before the loop, so the duration stays fixed for the
        // whole run.
        int currentPosition = mediaplayer.getCurrentPosition();
        MediaPlayer mediaplayer2 = this.mediaPlayer;
        Checks.checkNotNull(mediaplayer2);
        int duration = mediaplayer2.getDuration();
        // Each round sleeps one second and then sets the progress to the player position in
        // milliseconds. The loop ends when the player is released or paused, or when the position
        // reaches the duration.
        while (true) {
            MediaPlayer mediaplayer3 = this.mediaPlayer;
            if (mediaplayer3 != null) {
                Checks.checkNotNull(mediaplayer3);
                if (!mediaplayer3.isPlaying() || currentPosition >= duration) {
                    return;
                }
                try {
                    // The sleep blocks whichever thread calls run(), for as long as playback
                    // lasts.
                    Thread.sleep(1000L);
                    MediaPlayer mediaplayer4 = this.mediaPlayer;
                    Checks.checkNotNull(mediaplayer4);
                    currentPosition = mediaplayer4.getCurrentPosition();
                } catch (Exception unused) {
                    // An interrupted sleep, or any failure reading the player, stops the updates.
                    return;
                }
            } else {
                return;
            }
            SeekBar seekbar = this.seekBar;
            Checks.checkNotNull(seekbar);
            seekbar.setProgress(currentPosition);
        }
    }
}
