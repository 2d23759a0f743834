package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.google.android.exoplayer2.ui.e_2;
import com.telteza.videoeditor.Activities.SubTitle.SubTitleActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity.CopyVideoJob;
import com.telteza.videoeditor.MergeVideo.PlayMergeActivity.PlayMergeErrorHandler;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import app.builders.CoroutineBuilders;
import app.collect.ImmutableMap;
import app.coroutines.BaseJob;
import app.coroutines.Dispatchers;
import app.coroutines.Job;
import utils.FileUtils;
import util.Checks;
import app.media.Player;
import reflect.refs.ValueHolder;
import app.subtitle.SubtitleTextListener;
import app.trackselection.TrackSelectionOverrides;
import app.trackselection.TrackSelectionParameters;
import app.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * kind selects the target: 0 is e_2.a_2, 1 is SubTitleActivity, 2 is PlayMergeActivity, and
 * anything else is VideoViewActivity.
 */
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
                e_2.a_2 autoListener = (e_2.a_2) this.target;
                Player player = autoListener.this$0$.l0;
                // Without a player the click does nothing and the popup stays open.
                if (player != null) {
                    TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    ImmutableMap overridesMap = parameters.trackSelectionOverrides.overrides;
                    // Copied into a HashMap because the overrides map is immutable. Removing
                    // through values() drops the whole entry.
                    HashMap hashMap = new HashMap(overridesMap);
                    // Drop every override for audio tracks (type 1)
                    Iterator iterator = hashMap.values().iterator();
                    while (iterator.hasNext()) {
                        if (((TrackSelectionOverrides.TrackSelectionOverride) iterator.next()).getTrackType() == 1) {
                            iterator.remove();
                        }
                    }
                    TrackSelectionOverrides overrides = new TrackSelectionOverrides(hashMap);
                    // Audio (type 1) is also taken out of the disabled types, so automatic
                    // selection can pick an audio track again.
                    HashSet hashSet = new HashSet(parameters.disabledTrackTypes);
                    hashSet.remove(1);
                    Player currentPlayer = autoListener.this$0$.l0;
                    int sdkInt = Util.SDK_INT;
                    // Both changes go into one parameters build and are applied together.
                    currentPlayer.setTrackSelectionParameters(parameters.buildUpon().setTrackSelectionOverrides(overrides).setDisabledTrackTypes(hashSet).build());
                    e_2 controlView = autoListener.this$0$;
                    e_2.g_2 settingsAdapter = controlView.E0;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    settingsAdapter.e[1] = string;
                    autoListener.this$0$.G0.dismiss();
                }
                return;
            }
            case 1: {
                SubTitleActivity subTitleActivity = (SubTitleActivity) this.target;
                int defaultPosition = SubTitleActivity.DEFAULT_POSITION;
                Checks.checkParameterIsNotNull(subTitleActivity, "this$0");
                Dialog dialog = new Dialog(subTitleActivity);
                dialog.setContentView(R.layout.text_add_layout);
                // Back presses and outside touches do not close this dialog.
                dialog.setCancelable(false);
                // The holder lets SubtitleTextListener reach the text field after this method
                // returns.
                ValueHolder textHolder = new ValueHolder<>();
                View enterText = dialog.findViewById(R.id.enter_text);
                Checks.checkNotNullExpressionValue(enterText, "dilog.findViewById(R.id.enter_text)");
                textHolder.element = enterText;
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
                // The output path is resolved at click time.
                File file = new File(FileUtils.getOutputPath(playMergeActivity));
                // The copy is launched on the IO dispatcher. errorHandler is attached to the
                // returned job and runs when it completes.
                Job job = CoroutineBuilders.launch(FileUtils.createScope(Dispatchers.IO), new CopyVideoJob(playMergeActivity, file, null));
                PlayMergeErrorHandler errorHandler = new PlayMergeErrorHandler(playMergeActivity);
                ((BaseJob) job).invokeOnCompletion(errorHandler);
                return;
            }
            default: {
                VideoViewActivity videoViewActivity = (VideoViewActivity) this.target;
                Checks.checkParameterIsNotNull(videoViewActivity, "this$0");
                // Same as pressing back.
                videoViewActivity.onBackPressed();
                return;
            }
        }
    }
}
