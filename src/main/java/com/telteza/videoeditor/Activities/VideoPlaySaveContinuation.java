package com.telteza.videoeditor.Activities;

import ag.e_2;
import ag.g_2;

import android.content.Intent;

import fg.p;

import ng.t_2;

import wf.i_2;

import yf.d_2;

/**
 * Coroutine step launched from VideoPlayActivity.onCreate that opens SaveActivity for the played
 * video.
 */
@e_2(c = "com.telteza.videoeditor.Activities.VideoPlayActivity$onCreate$1$2$1", f = "VideoPlayActivity.kt", l = {}, m = "invokeSuspend")
public final class VideoPlaySaveContinuation extends g_2 implements p {
    public final VideoPlayActivity activity;

    public VideoPlaySaveContinuation(VideoPlayActivity videoPlayActivity, d_2<? super VideoPlaySaveContinuation> completion) {
        super(completion);
        this.activity = videoPlayActivity;
    }

    @Override
    public final d_2 b(d_2 completion) {
        return new VideoPlaySaveContinuation(this.activity, completion);
    }

    @Override
    public final Object i(Object obj) {
        e.a_2.k(obj);
        // Only "path" is sent, with no "pos", so SaveActivity reads position -1 and uses the
        // "path" extra.
        this.activity.startActivity(new Intent(this.activity, SaveActivity.class).putExtra("path", this.activity.video_path));
        return i_2.a;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        t_2 scope = (t_2) obj;
        d_2 completion = (d_2) obj2;
        VideoPlaySaveContinuation videoPlaySaveContinuation = new VideoPlaySaveContinuation(this.activity, completion);
        i_2 unit = i_2.a;
        videoPlaySaveContinuation.i(unit);
        return unit;
    }
}
