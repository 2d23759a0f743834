/*
 * Acts as one callback for three unrelated interfaces, and each method casts the single owner
 * object to the type it needs. As an RxJava Consumer it forwards the value to a Kotlin Function1.
 * As an activity-result callback it loads a chosen video into a MergeTestActivity. As a
 * ListenerSet event it reports a DRM session release. Only the method that matches the owner's
 * runtime type can run; the others throw ClassCastException.
 */
package playerevents;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.listeners.MergeTestPrepareListener;
import app.listeners.MergeTestResetListenerVariant;
import app.videoeditor.ui.ClickRouter;

import com.telteza.videoeditor.MergeVideo.MergeTestActivity;
import com.telteza.videoeditor.MergeVideo.MergeTestActivity.SeekListenerOne;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoCutter.trimmer.TrimingActivity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ActivityResultDispatch implements ListenerSet.Event<AnalyticsListener>, ActivityResultCallback<ActivityResult>, io.reactivex.functions.Consumer
{
    /**
     * Its runtime type decides which method may be called: Function1 for accept, MergeTestActivity
     * for onActivityResult, AnalyticsListener.EventTime for invoke.
     */
    public final Object owner;

    public ActivityResultDispatch(final Object owner) {
        this.owner = owner;
    }

    @Override
    public void accept(final Object o) {
        final kotlin.jvm.functions.Function1 resultHandler = (kotlin.jvm.functions.Function1)this.owner;
        resultHandler.invoke(o);
    }

    @Override
    public void onActivityResult(final ActivityResult o) {
        final MergeTestActivity mergeTestActivity = (MergeTestActivity) this.owner;
        final ActivityResult result = (ActivityResult) o;
        final int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
        Log.d("TAG123", "onCreate: ");
        final int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK. A canceled result, or one without data or without a "name"
        // extra, leaves the activity untouched.
        if (resultCode == -1) {
            final Intent v = result.getData();
            if (v != null) {
                final String stringExtra = v.getStringExtra("name");
                if (stringExtra == null) {
                    return;
                }
                // Playback of the previous file is stopped before firstFile and the video path are
                // replaced with the picked path.
                mergeTestActivity.getVideoView().stopPlayback();
                Objects.requireNonNull(mergeTestActivity.playButton1);
                mergeTestActivity.playButton1.setOnClickListener(new ClickRouter(mergeTestActivity, 1));
                mergeTestActivity.firstFile = new File(stringExtra);
                mergeTestActivity.getVideoView().setVideoPath(mergeTestActivity.getFirstFile().toString());
                Toast.makeText(mergeTestActivity, stringExtra, 0).show();
                mergeTestActivity.duration1 = mergeTestActivity.getVideoView().getDuration();
                mergeTestActivity.getVideoView().setVideoPath(mergeTestActivity.getFirstFile().toString());
                mergeTestActivity.getVideoView().seekTo(0);
                // Playback starts at 0 right away, so the play button is switched to the pause
                // drawable and playing1 is set, keeping the button state in line with the player.
                mergeTestActivity.getVideoView().start();
                Objects.requireNonNull(mergeTestActivity.playButton1);
                mergeTestActivity.playButton1.setBackgroundResource(R.drawable.pause_letest);
                mergeTestActivity.playing1 = true;
                mergeTestActivity.getVideoView().setMediaController(null);
                // The prepared, seek-bar and completion listeners are installed after start(), and
                // each is bound to this activity.
                mergeTestActivity.getVideoView().setOnPreparedListener(new MergeTestPrepareListener(mergeTestActivity));
                Objects.requireNonNull(mergeTestActivity.seekBar1);
                mergeTestActivity.seekBar1.setOnSeekBarChangeListener(new SeekListenerOne(mergeTestActivity));
                mergeTestActivity.getVideoView().setOnCompletionListener(new MergeTestResetListenerVariant(mergeTestActivity));
            }
        }
    }

    @Override
    public final void invoke(final AnalyticsListener obj) {
        obj.onDrmSessionReleased((AnalyticsListener.EventTime) owner);
    }
}
