package com.telteza.videoeditor.MergeVideo;

import android.os.Bundle;

import com.telteza.videoeditor.R;

import f.h_2;

/**
 * Shows only the trim selection layout; no views are wired here.
 */
public class TrimSelectActivity extends h_2 {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_select);
    }
}
