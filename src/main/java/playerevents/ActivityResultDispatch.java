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

import playerevents.b_2;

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

/**
 * One object serves several interfaces; owner must match each entry point's cast: fg.l_2 for a,
 * MergeTestActivity for onActivityResult, r4.c_2 for postRequest.
 */
public final class ActivityResultDispatch implements u6.o_2.a_2, ActivityResultCallback, io.reactivex.functions.Consumer
{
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
    public void onActivityResult(final Object o) {
        final MergeTestActivity mergeTestActivity = (MergeTestActivity) this.owner;
        final ActivityResult result = (ActivityResult) o;
        final int defaultPosition = MergeTestActivity.DEFAULT_POSITION;
        Log.d("TAG123", "onCreate: ");
        final int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK; a cancelled result, null data or a missing "name" extra
        // returns without touching the activity.
        if (resultCode == -1) {
            final Intent v = result.getData();
            if (v != null) {
                final String stringExtra = v.getStringExtra("name");
                if (stringExtra == null) {
                    return;
                }
                // The current clip is stopped before the view switches to the newly picked path.
                mergeTestActivity.getVideoView().stopPlayback();
                Objects.requireNonNull(mergeTestActivity.playButton1);
                mergeTestActivity.playButton1.setOnClickListener(new ClickRouter(mergeTestActivity, 1));
                mergeTestActivity.firstFile = new File(stringExtra);
                mergeTestActivity.getVideoView().setVideoPath(mergeTestActivity.getFirstFile().toString());
                Toast.makeText(mergeTestActivity, stringExtra, 0).show();
                mergeTestActivity.duration1 = mergeTestActivity.getVideoView().getDuration();
                mergeTestActivity.getVideoView().setVideoPath(mergeTestActivity.getFirstFile().toString());
                mergeTestActivity.getVideoView().seekTo(0);
                mergeTestActivity.getVideoView().start();
                Objects.requireNonNull(mergeTestActivity.playButton1);
                mergeTestActivity.playButton1.setBackgroundResource(R.drawable.pause_letest);
                mergeTestActivity.playing1 = true;
                mergeTestActivity.getVideoView().setMediaController(null);
                mergeTestActivity.getVideoView().setOnPreparedListener(new MergeTestPrepareListener(mergeTestActivity));
                Objects.requireNonNull(mergeTestActivity.seekBar1);
                mergeTestActivity.seekBar1.setOnSeekBarChangeListener(new SeekListenerOne(mergeTestActivity));
                mergeTestActivity.getVideoView().setOnCompletionListener(new MergeTestResetListenerVariant(mergeTestActivity));
            }
        }
    }

    public Object postRequest(final Object o) throws IOException {
        final r4.c_2 backend = (r4.c_2) this.owner;
        final r4.c_2.a_2 request = (r4.c_2.a_2) o;
        Objects.requireNonNull(backend);
        x4.a_2.e("Making request to: %s", request.a);
        final HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from backend.g.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed; 301, 302 and 307 are returned below with their Location URL
        // instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        // This header matches the gzip stream the body is written through below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = request.c;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Write the gzip-compressed request body; failures here map to 500 or 400 responses
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            // Closing the gzip stream at the end of this block writes the gzip trailer, which has
            // to happen before getResponseCode completes the request.
            backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
        } catch (ConnectException | UnknownHostException e) {
            x4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new r4.c_2.b_2(500, null, 0L);
        } catch (fb.b_2 | IOException e) {
            x4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new r4.c_2.b_2(400, null, 0L);
        }
        final int responseCode = connection.getResponseCode();
        x4.a_2.e("Status Code: %d", responseCode);
        x4.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        x4.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            final String location = connection.getHeaderField("Location");
            // If Location is absent, new URL throws MalformedURLException, which leaves this
            // method as an IOException.
            return new r4.c_2.b_2(responseCode, new URL(location), 0L);
        }
        if (responseCode != 200) {
            // Any other non-200 code returns with no redirect URL and a value of 0.
            return new r4.c_2.b_2(responseCode, null, 0L);
        }
        // The body is gunzipped only when the response says gzip; otherwise it is read as sent.
        try (InputStream inputStream = connection.getInputStream();
             InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // Field a of the parsed body becomes the third value of the result.
            final long parsedValue = ((s4.h_2) s4.n.a(new BufferedReader(new InputStreamReader(bodyStream)))).a;
            return new r4.c_2.b_2(responseCode, null, parsedValue);
        }
    }

    @Override
    public final void c(    final   Object obj) {
        ((b_2)obj).l0();
    }
}
