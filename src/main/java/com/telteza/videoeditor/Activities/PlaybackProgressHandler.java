/*
 * Drives the editor's playback and save-progress display from messages posted to it, reading and
 * writing state on the VideoMainActivity it holds. Message 1 keeps playback inside the first media
 * item's trim window, moves the timeline cursor and applies the current filter or effect at the
 * playhead. Message 3 reports save progress from lastFrame. Every message, whatever its code, ends
 * by redrawing the timeline.
 */
package com.telteza.videoeditor.Activities;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telteza.videoeditor.R;

import com.google.android.exoplayer2.SimpleExoPlayer;


public final class PlaybackProgressHandler extends Handler {
    public final VideoMainActivity owner;

    public PlaybackProgressHandler(VideoMainActivity videoMainActivity) {
        this.owner = videoMainActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        SimpleExoPlayer playerSeeker = this.owner.videoPlayer;
        // Tick work runs only for message 1, and only while the player exists, is playing and the
        // owner is not busy saving.
        if (!(playerSeeker == null || message.what != 1 || this.owner.isBusy || !playerSeeker.isPlaying())) {
            if (this.owner.videoPlayer.getCurrentPosition() < this.owner.mediaList.get(0).trimStart) {
                VideoMainActivity videoMainActivity = this.owner;
                // Example: with trimStart 2000 and the playhead at 1500, playback jumps to 2000.
                videoMainActivity.videoPlayer.seekTo(videoMainActivity.mediaList.get(0).trimStart);
            }
            if (this.owner.videoPlayer.getCurrentPosition() > this.owner.mediaList.get(0).trimEnd) {
                this.owner.pausePlayers();
                // Past trimEnd, playback pauses and the play button is made visible (0 is
                // View.VISIBLE).
                this.owner.findViewById(R.id.playButton).setVisibility(0);
            }
            this.owner.timelineView.setCurrentTime(this.owner.videoPlayer.getCurrentPosition());
            if (this.owner.isPaused) {
                VideoMainActivity videoMainActivity2 = this.owner;
                videoMainActivity2.applyEffect(videoMainActivity2.glFilter, videoMainActivity2.effectType, videoMainActivity2.videoPlayer.getCurrentPosition());
                // When isPaused is set, each tick applies the effect first and then moves
                // filterUsedTemp's end time to the playhead.
                this.owner.filterUsedTemp.endTime = this.owner.videoPlayer.getCurrentPosition();
            } else {
                VideoMainActivity videoMainActivity3 = this.owner;
                videoMainActivity3.applyFilterAt(videoMainActivity3.glFilter, videoMainActivity3.videoPlayer.getCurrentPosition());
            }
        }
        if (message.what == 3) {
            // Once the save is no longer busy, hides the loading view (8 is View.GONE) and sets
            // tickTask.messageWhat back to 1, only if the view was still visible.
            if (!this.owner.isBusy && this.owner.findViewById(R.id.saveLoadingView).getVisibility() == 0) {
                this.owner.findViewById(R.id.saveLoadingView).setVisibility(8);
                this.owner.tickTask.messageWhat = VideoMainActivity.HANDLER_MSG_OK;
            }
            if (this.owner.isBusy) {
                ((TextView) this.owner.findViewById(R.id.progressText)).setText(this.owner.lastFrame + "%");
                ((ProgressBar) this.owner.findViewById(R.id.progressBarSave)).setProgress(this.owner.lastFrame);
            }
        }
        this.owner.timelineView.invalidate();
        super.handleMessage(message);
    }
}
