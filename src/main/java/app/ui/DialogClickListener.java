/*
 * Click handler that dispatches on kind. Kind 0 does nothing, and kind 1 opens a dialog for
 * entering subtitle text in a SubTitleActivity. Kind 2 starts copying the merged video in the
 * background for PlayMergeActivity, and any other value acts as a back press in VideoViewActivity.
 * target is cast to the activity type for the chosen kind.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telteza.videoeditor.Activities.SubTitle.SubTitleActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity.CopyVideoJob;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity.PlayMergeErrorHandler;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import utils.FileUtils;
import util.Checks;
import reflect.refs.ValueHolder;
import app.subtitle.SubtitleTextListener;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                SubTitleActivity subTitleActivity = (SubTitleActivity) this.target;
                int defaultPosition = SubTitleActivity.DEFAULT_POSITION;
                Checks.checkParameterIsNotNull(subTitleActivity, "this$0");
                Dialog dialog = new Dialog(subTitleActivity);
                dialog.setContentView(R.layout.text_add_layout);
                // The dialog can't be dismissed by the back key or an outside touch, so it closes
                // only through its own views.
                dialog.setCancelable(false);
                // The text field is stored in a ValueHolder, and SubtitleTextListener receives
                // that holder along with the activity, so the OK handler reads the entered text
                // through it.
                ValueHolder textHolder = new ValueHolder<>();
                View enterText = dialog.findViewById(R.id.enter_text);
                Checks.checkNotNullExpressionValue(enterText, "dilog.findViewById(R.id.enter_text)");
                textHolder.value = enterText;
                View okButton = dialog.findViewById(R.id.ok);
                Checks.checkNotNullExpressionValue(okButton, "dilog.findViewById(R.id.ok)");
                ((Button) okButton).setOnClickListener(new SubtitleTextListener(subTitleActivity, textHolder));
                dialog.show();
                return;
            }
            case 2: {
                PlayMergeActivity playMergeActivity = (PlayMergeActivity) this.target;
                int defaultPos = PlayMergeActivity.DEFAULT_POS;
                Checks.checkParameterIsNotNull(playMergeActivity, "this$0");
                // The destination file comes from FileUtils.getOutputPath for this activity and is
                // passed to CopyVideoJob, whose last argument is null.
                File file = new File(FileUtils.getOutputPath(playMergeActivity));
                // The copy is launched on the IO dispatcher. errorHandler is attached to the
                // returned job and runs when it completes.
                // async keeps a failed copy's exception in the job for errorHandler, where launch
                // would hand it to the thread as uncaught.
                Job job = BuildersKt.async(FileUtils.createScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyVideoJob(playMergeActivity, file, null));
                PlayMergeErrorHandler errorHandler = new PlayMergeErrorHandler(playMergeActivity);
                // The handler also runs when the job fails or is cancelled, and it runs at once if
                // the job has already finished.
                job.invokeOnCompletion(errorHandler);
                return;
            }
            default: {
                VideoViewActivity videoViewActivity = (VideoViewActivity) this.target;
                Checks.checkParameterIsNotNull(videoViewActivity, "this$0");
                // Any kind other than 0, 1 or 2 lands here and does the same as the system back
                // key.
                videoViewActivity.onBackPressed();
                return;
            }
        }
    }
}
