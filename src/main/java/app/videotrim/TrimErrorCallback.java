package app.videotrim;

import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import fg.l_2;

import reflect.refs.e_2;

import wf.i_2;

import util.Checks;

public final class TrimErrorCallback extends e_2 implements l_2 {
    public final TrimingActivity activity;
    public TrimErrorCallback(TrimingActivity trimingActivity) {
        super(1);
        this.activity = trimingActivity;
    }

    @Override
    public final Object c(Object error) {
        Throwable throwable = (Throwable) error;
        Checks.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();
        View view = activity.lottieContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }


        view = activity.lottieView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }


        view = activity.completeText;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }


        view = activity.progressText;
        if (view != null) {
            // INVISIBLE keeps the text's layout space, while the container above uses GONE.
            view.setVisibility(View.INVISIBLE);
        }


        view = activity.errorView;
        Checks.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return i_2.a;
    }
}
