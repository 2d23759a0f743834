/*
 * Coroutine body that hands a saved preview to the save screen: it starts SaveActivity with the
 * saved path, the trim folder and the target folder, then shows a long toast. create copies the
 * captured activity and folder into a fresh instance, and invoke does the same and runs
 * invokeSuspend at once with Unit.
 */
package com.telteza.videoeditor.SubModule;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TelegramActivity;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.telteza.videoeditor.SubModule.PreviewVideoActivity$onCreate$1$2$1", f = "PreviewVideoActivity.kt", l = {}, m = "invokeSuspend")
public final class PreviewSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewVideoActivity activity;
    // Folder the video was saved into; it is joined with the source file name to build the
    // pathtrim extra.
    public final File file;

    public PreviewSaveCoroutine(PreviewVideoActivity activity, File file, Continuation<? super PreviewSaveCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreviewSaveCoroutine(this.activity, this.file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreviewSaveCoroutine coroutine = new PreviewSaveCoroutine(this.activity, this.file, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failed Result, so nothing is launched after an error.
        ResultKt.throwOnFailure(obj);
        TelegramActivity.Companion companion = TelegramActivity.companion;
        // pathtrim is this folder plus the source video's file name, e.g. folder /out and
        // videoPath /tmp/a.mp4 give /out/a.mp4; pathtrim3 carries the folder itself as a
        // Serializable File, and pos 1 separates this entry from the speed screen's 2 and the
        // reverse screen's 3.
        this.activity.startActivity(new Intent(this.activity, SaveActivity.class).putExtra("pathtrim", new File(this.file, new File(this.activity.videoPath).getName()).getPath()).putExtra("pathtrim2", TelegramActivity.trimDir).putExtra("pathtrim3", this.file).putExtra("pos", 1));
        Toast.makeText(this.activity.getApplicationContext(), "File Save in External Storage", Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
