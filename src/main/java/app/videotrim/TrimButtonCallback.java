/*
 * Kotlin one-argument function that ignores its argument, shows the animation layout and the
 * progress view, logs, and returns Unit as Kotlin function types require.
 */
package app.videotrim;

import android.util.Log;
import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import util.Checks;

public final class TrimButtonCallback extends Lambda implements Function1 {
    public final TrimingActivity activity;
    public TrimButtonCallback(TrimingActivity trimingActivity) {
        // super(1) records an arity of one for the Kotlin Lambda base class.
        super(1);
        this.activity = trimingActivity;
    }

    @Override
    public final Object invoke(Object result) {
        View view = activity.lottie_animation_lay;
        Checks.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        view = activity.progress;
        Checks.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        Log.e("TAG", "trimBtn: ");

        return Unit.INSTANCE;
    }
}
