/*
 * Sets both the left and right volume of a prepared MediaPlayer to zero, so a VideoView using it
 * plays with no sound.
 */
package com.telteza.videoeditor.VoiceOver;

import android.media.MediaPlayer;

// Silences the video's own sound
public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
    public MutePreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.setVolume(0.0f, 0.0f);
    }
}
