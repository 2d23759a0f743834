/*
 * Shows the activity_trim_select layout and nothing more; no extras are read and no listeners are
 * attached.
 */
package com.telteza.videoeditor.MergeVideo;

import android.os.Bundle;

import com.telteza.videoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

public class TrimSelectActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_select);
    }
}
