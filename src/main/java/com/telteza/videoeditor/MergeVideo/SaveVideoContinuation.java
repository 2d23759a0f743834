package com.telteza.videoeditor.MergeVideo;

import ag.e_2;
import ag.g_2;

import android.content.Intent;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;

import fg.p;

import wf.i_2;

import yf.d_2;

/**
 * Suspend block body with no suspension points, so i() does all its work in a single call.
 */
@e_2(c = "com.telteza.videoeditor.MergeVideo.PlayMergeActivity$onCreate$1$2$1", f = "PlayMergeActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveVideoContinuation extends g_2 implements p {
    public final PlayMergeActivity activity;

    public SaveVideoContinuation(PlayMergeActivity var1, d_2<? super SaveVideoContinuation> var2) {
        super(var2);
        this.activity = var1;
    }

    // Opens the save screen for the merged video
    @Override
    public final Object i(Object var1) {
        e.a_2.k(var1);
        // The "pos" extra is always 4 on this path.
        this.activity.startActivity((new Intent(this.activity, SaveActivity.class)).putExtra("path", this.activity.videoPath).putExtra("pos", 4));
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity.getApplicationContext(), "File Save in External Storage", 1).show();
        return i_2.a;
    }

    @Override
    public final d_2 b(d_2 var1) {
        return new SaveVideoContinuation(this.activity, var1);
    }

    // Runs a fresh instance on the given continuation right away and returns i_2.a, the same value
    // i() returns.
    @Override
    public final Object g(Object var1, Object var2) {
        d_2 continuation = (d_2) var2;
        SaveVideoContinuation next = new SaveVideoContinuation(this.activity, continuation);
        i_2 unit = i_2.a;
        next.i(unit);
        return unit;
    }
}
