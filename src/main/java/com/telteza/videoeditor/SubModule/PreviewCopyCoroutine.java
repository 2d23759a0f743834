package com.telteza.videoeditor.SubModule;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Copy step of the trim preview's Save: copies the previewed video into the folder named by file.
 * It has no suspension points, so it completes in one invokeSuspend call.
 */
public final class PreviewCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewVideoActivity activity;
    public final File file;

    public PreviewCopyCoroutine(PreviewVideoActivity activity, File file, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreviewCopyCoroutine(this.activity, this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PreviewCopyCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        new PreviewVideoActivity.CopyVideoTask(this.activity, this.file).run();
        return Unit.INSTANCE;
    }
}
