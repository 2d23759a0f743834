/*
 * Coroutine body that, after a speed change is saved, opens SaveActivity with the video's path and
 * position code 2, then shows a long toast. create copies the captured activity into a fresh
 * instance; invoke does the same and runs invokeSuspend at once with Unit.
 */
package com.telteza.videoeditor.SubModule.SpeedMotion;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity$onCreate$1$2$1", f = "MySpeedActivity.kt", l = {}, m = "invokeSuspend")
public final class MySpeedSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MySpeedActivity activity;

    public MySpeedSaveCoroutine(MySpeedActivity activity, Continuation<? super MySpeedSaveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MySpeedSaveCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MySpeedSaveCoroutine coroutine = new MySpeedSaveCoroutine(this.activity, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown here, so SaveActivity is started only on a normal resume.
        ResultKt.throwOnFailure(obj);
        // videoPath is read from MySpeedActivity when the body runs; pos 2 separates this entry
        // from the preview's 1 and the reverse screen's 3.
        this.activity.startActivity(new Intent(this.activity, SaveActivity.class).putExtra("path", this.activity.videoPath).putExtra("pos", 2));
        Toast.makeText(this.activity.getApplicationContext(), "File Save in External Storage", Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
