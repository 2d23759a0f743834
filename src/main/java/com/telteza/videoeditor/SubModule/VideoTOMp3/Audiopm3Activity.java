/*
 * Shows the audio screen and owns one MediaPlayer that lives as long as the activity instance and
 * is released in onDestroy; onCreate only inflates the layout.
 */
package com.telteza.videoeditor.SubModule.VideoTOMp3;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.telteza.videoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

public final class Audiopm3Activity extends AppCompatActivity {
    /**
     * Created in the constructor, so it exists before onCreate runs.
     */
    private final MediaPlayer mediaPlayer;

    public Audiopm3Activity() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audiopm3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again.
        mediaPlayer.release();
    }
}
