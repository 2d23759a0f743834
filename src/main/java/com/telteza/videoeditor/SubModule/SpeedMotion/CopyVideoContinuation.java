package com.telteza.videoeditor.SubModule.SpeedMotion;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Copy step of the speed screen's Save: copies the played video into the folder named by file.
 * It has no suspension points, so it completes in one invokeSuspend call.
 */
public final class CopyVideoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MySpeedActivity activity;
    public final File file;

    public CopyVideoContinuation(MySpeedActivity activity, File file, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyVideoContinuation(this.activity, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CopyVideoContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.activity.copyPath(this.activity.videoPath, this.file.getPath());
        return Unit.INSTANCE;
    }
}
