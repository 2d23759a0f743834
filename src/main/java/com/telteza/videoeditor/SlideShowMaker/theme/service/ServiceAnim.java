// Stand-in for the slideshow theme animation service (a GL renderer of the theme's transition
// frames, not rebuilt): it takes the "selected_theme" extra and ends; VideoMakerActivity makes the
// video from the images with ffmpeg.
package com.telteza.videoeditor.SlideShowMaker.theme.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class ServiceAnim extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ServiceAnim", "theme " + (intent == null ? null : intent.getStringExtra("selected_theme")));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
