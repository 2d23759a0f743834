/*
 * Coroutine body that opens SaveActivity for the video shown in VideoPlayActivity, passing
 * getVideoPath() as the "path" extra. Kotlin's coroutine machinery calls create to bind a new
 * instance to a completion continuation. invoke builds such an instance and runs invokeSuspend
 * straight away.
 */
package com.telteza.videoeditor.Activities;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Intent;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.telteza.videoeditor.Activities.VideoPlayActivity$onCreate$1$2$1", f = "VideoPlayActivity.kt", l = {}, m = "invokeSuspend")
public final class VideoPlaySaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayActivity activity;

    public VideoPlaySaveContinuation(VideoPlayActivity videoPlayActivity, Continuation<? super VideoPlaySaveContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = videoPlayActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoPlaySaveContinuation(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception carried by a failed previous result before any work is done.
        ResultKt.throwOnFailure(obj);
        // No "pos" extra is added, so SaveActivity reads -1 and uses the "path" key.
        this.activity.startActivity(new Intent(this.activity, SaveActivity.class).putExtra("path", this.activity.getVideoPath()));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        VideoPlaySaveContinuation videoPlaySaveContinuation = new VideoPlaySaveContinuation(this.activity, completion);
        Unit unit = Unit.INSTANCE;
        videoPlaySaveContinuation.invokeSuspend(unit);
        return unit;
    }
}
