/*
 * Kotlin one-argument function for trim failures. It prints the stack trace, hides the animation
 * layout, makes progress invisible, and shows the animation, the completion view and the trim
 * button.
 */
package app.videotrim;

import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import util.Checks;

public final class TrimErrorCallback extends Lambda implements Function1 {
    public final TrimingActivity activity;
    public TrimErrorCallback(TrimingActivity trimingActivity) {
        super(1);
        this.activity = trimingActivity;
    }

    @Override
    public final Object invoke(Object error) {
        // The argument is cast directly, so anything other than a Throwable throws
        // ClassCastException here.
        Throwable throwable = (Throwable) error;
        Checks.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
        View view = activity.lottie_animation_lay;
        // Unlike the trim button below, these optional views are simply skipped when null.
        if (view != null) {
            view.setVisibility(View.GONE);
        }


        view = activity.lottie_animation;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }


        view = activity.Complete;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }


        view = activity.progress;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }


        view = activity.trimBtn;
        Checks.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
