/*
 * Keeps an AudioActivity's seek bar and MediaPlayer in step: touching or moving the bar reveals a
 * text view, releasing the bar seeks a playing player, and any progress change while a paused
 * player exists resets playback to the start.
 */
package com.telteza.videoeditor.MergeVideo;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telteza.videoeditor.SubModule.VideoTOMp3.AudioActivity;

import util.Checks;

/**
 * Seek bar listener for AudioActivity. It reads and releases the activity's player directly.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioActivity activity;
    public final TextView textView;

    public SeekChangeListener(TextView textView, AudioActivity audiactivity) {
        this.textView = textView;
        this.activity = audiactivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Checks.checkNotNullParameter(seekBar, "seekBar");
        // 0 is View.VISIBLE.
        this.textView.setVisibility(0);
        Math.ceil(progress / 1000.0f);
        MediaPlayer mediaPlayer = this.activity.mediaPlayer;
        // Acts only when a player exists and is not playing: it releases the player, restores the
        // play icon and moves the activity's bar back to 0. While playing, progress updates pass
        // through untouched.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return;
        }
        this.activity.releasePlayer();
        ImageView imageView = this.activity.playButton;
        Checks.checkNotNull(imageView);
        imageView.setImageDrawable(ContextCompat.getDrawable(this.activity, android.R.drawable.ic_media_play));
        ProgressBar progressbar = this.activity.seekBar;
        Checks.checkNotNull(progressbar);
        progressbar.setProgress(0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Checks.checkNotNullParameter(seekBar, "seekBar");
        this.textView.setVisibility(0);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Checks.checkNotNullParameter(seekBar, "seekBar");
        MediaPlayer mediaPlayer = this.activity.mediaPlayer;
        if (mediaPlayer != null) {
            Checks.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer2 = this.activity.mediaPlayer;
                Checks.checkNotNull(mediaPlayer2);
                // seekTo takes milliseconds, so the bar's progress is read as a position in ms;
                // when the player is paused or null, the release of the thumb does nothing.
                mediaPlayer2.seekTo(seekBar.getProgress());
            }
        }
    }
}
