package com.telteza.videoeditor.SubModule;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Copy step of the reverse preview's Save: copies the reversed video into directory under its own
 * name (copyVideoToDirectory); with no suspension points it completes in one invokeSuspend call.
 */
public final class ReversePreviewCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReversePreviewActivity activity;
    public final File directory;

    public ReversePreviewCopyCoroutine(ReversePreviewActivity activity, File directory, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReversePreviewCopyCoroutine(this.activity, this.directory, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReversePreviewCopyCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ReversePreviewCopyCoroutineKt.copyVideoToDirectory(this.activity, this.directory);
        return Unit.INSTANCE;
    }
}
