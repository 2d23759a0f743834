/*
 * A Kotlin coroutine body that, when run, opens SaveActivity for the activity's merged video and
 * shows a long toast. create and invoke each build a fresh instance tied to the same
 * PlayMergeActivity; invoke then runs the body at once with Unit.
 */
package com.telteza.videoeditor.MergeVideo;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SaveVideoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayMergeActivity activity;

    public SaveVideoContinuation(PlayMergeActivity var1, Continuation<? super SaveVideoContinuation> completion) {
        super(2, (Continuation) completion);
        this.activity = var1;
    }

    // Opens the save screen for the merged video
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failed Result; Unit passes through.
        ResultKt.throwOnFailure(result);
        // The path is read from activity.videoPath when the body runs, not when the instance is
        // built, and "pos" is set to 4.
        this.activity.startActivity((new Intent(this.activity, SaveActivity.class)).putExtra("path", this.activity.videoPath).putExtra("pos", 4));
        Toast.makeText(this.activity.getApplicationContext(), "File Save in External Storage", 1).show();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation var1) {
        return new SaveVideoContinuation(this.activity, var1);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        SaveVideoContinuation next = new SaveVideoContinuation(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it completes synchronously and Unit is returned
        // directly.
        next.invokeSuspend(unit);
        return unit;
    }
}
