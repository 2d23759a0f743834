/*
 * A Kotlin suspend lambda written out as a class. When it runs, it opens SaveActivity with "pos" 9
 * and the owning VideoViewActivity's videoPath, then shows a short toast. create builds a fresh
 * copy bound to the same activity for each launch. invoke builds such a copy and runs its body
 * straight away, with no suspension point.
 */
package com.telteza.videoeditor.VoiceOver;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SaveVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoViewActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveVideoCoroutine coroutine = new SaveVideoCoroutine(this.activity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public SaveVideoCoroutine(VideoViewActivity activity, Continuation<? super SaveVideoCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) signature of Function2.
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveVideoCoroutine(this.activity, continuation);
    }

    // Opens the save screen for the edited video
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any screen is opened.
        ResultKt.throwOnFailure(result);
        this.activity.startActivity(new Intent(this.activity, SaveActivity.class).putExtra("pos", 9).putExtra("path", this.activity.videoPath));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), "File Save in External Storage", 0).show();
        return Unit.INSTANCE;
    }
}
