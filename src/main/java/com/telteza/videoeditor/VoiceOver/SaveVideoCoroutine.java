package com.telteza.videoeditor.VoiceOver;

import ag.e_2;
import ag.g_2;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;

import fg.p;

import wf.i_2;

import yf.d_2;

@e_2(c = "com.telteza.videoeditor.VoiceOver.VideoViewActivity$onCreate$4$2$1", f = "VideoViewActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveVideoCoroutine extends g_2 implements p {
    public final VideoViewActivity activity;

    @Override
    public final Object g(Object scope, Object continuation) {
        SaveVideoCoroutine coroutine = new SaveVideoCoroutine(this.activity, (d_2) continuation);
        i_2 unit = i_2.a;
        coroutine.i(unit);
        return unit;
    }

    public SaveVideoCoroutine(VideoViewActivity activity, d_2<? super SaveVideoCoroutine> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final d_2 b(d_2 continuation) {
        return new SaveVideoCoroutine(this.activity, continuation);
    }

    // Opens the save screen for the edited video
    @Override
    public final Object i(Object result) {
        e.a_2.k(result);
        // SaveActivity receives pos 9 and the activity's current videoPath, which must already be
        // set.
        this.activity.startActivity(new Intent(this.activity, SaveActivity.class).putExtra("pos", 9).putExtra("path", this.activity.videoPath));
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), "File Save in External Storage", 0).show();
        return i_2.a;
    }
}
