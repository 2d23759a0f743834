package app.videotrim;

import android.util.Log;
import android.view.View;

import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import fg.l_2;

import task.TaskResult;

import reflect.refs.e_2;

import wf.i_2;

import util.Checks;

public final class TrimButtonCallback extends e_2 implements l_2 {
    public final TrimingActivity activity;
    public TrimButtonCallback(TrimingActivity trimingActivity) {
        super(1);
        this.activity = trimingActivity;
    }

    @Override
    public final Object c(Object result) {
        TaskResult tempResult = (TaskResult) result;
        View view = activity.lottieContainer;
        Checks.checkNotNull(view);
        // Shows the progress container and its text while trimming runs.
        view.setVisibility(View.VISIBLE);
        view = activity.progressText;
        Checks.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        Log.e("TAG", "trimBtn: ");

        return i_2.a;
    }
}
