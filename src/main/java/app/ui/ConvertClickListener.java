/*
 * Routes clicks by type: type 0 toggles the OverlayController's controls, type 1 sends
 * SaveVideoFileActivity back to MainActivity, and any other type extracts audio from
 * VideoToMp3Activity's selected video. That last path locks the activity's buttons and reads and
 * logs a rotation value. It then works out the cut window from the activity's positions, builds an
 * output path and shows a progress dialog. Finally it hands an FFmpeg command to executeAsync with
 * a ConversionCallback, which receives the folder, the activity and the output path.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SlideShowMaker.activity.SaveVideoFileActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import utils.FileUtils;

import app.audio.ConversionCallback;

import util.Checks;

import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public final class ConvertClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;

    public ConvertClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The cast in each branch must match type; a wrong owner for a given type throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                OverlayController.toggleControls((OverlayController) this.owner, view);
                return;

            case 1:
                SaveVideoFileActivity this$0 = (SaveVideoFileActivity) this.owner;
                int initialPosition = SaveVideoFileActivity.INITIAL_POSITION;
                Checks.checkNotNullParameter(this$0, "this$0");
                this$0.startActivity(new Intent(this$0, MainActivity.class));
                return;

            default:
                VideoToMp3Activity this$02 = (VideoToMp3Activity) this.owner;
                int initialValue = VideoToMp3Activity.INITIAL_VALUE;
                Checks.checkNotNullParameter(this$02, "this$0");
                // With no video chosen, meaning an empty videoPath, the click does nothing at all.
                if (!Checks.areEqual(this$02.videoPath, "")) {
                    // Playback is paused and isConverting set before the async job starts, and the
                    // done, tutorial and expand buttons are disabled so they can't be pressed
                    // while FFmpeg runs.
                    this$02.pausePlayback();
                    this$02.isConverting = true;
                    TextView textView = this$02.doneButton;
                    Checks.checkNotNull(textView);
                    textView.setEnabled(false);
                    View view2 = this$02.tutorialPlayButton;
                    Checks.checkNotNull(view2);
                    view2.setEnabled(false);
                    View view3 = this$02.expandButton;
                    Checks.checkNotNull(view3);
                    view3.setEnabled(false);
                    // The retriever is opened on the video path only to read one metadata value,
                    // and it is released before that value is parsed.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(this$02.videoPath);
                    mediaMetadataRetriever.getFrameAtTime();
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(24);
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A video without a rotation value is taken as unrotated.
                    if (extractMetadata == null) {
                        extractMetadata = "0";
                    }
                    Checks.checkNotNull(extractMetadata);
                    // Trim spaces and control characters from both ends of the rotation value
                    int length = extractMetadata.length() - 1;
                    int start = 0;
                    boolean trimmingEnd = false;
                    // Example: "  90\n" moves start from 0 to 2, flips to trimming the end, drops
                    // the newline by lowering length from 4 to 3, and yields "90"; an
                    // all-whitespace value ends with start past length, giving an empty string.
                    while (start <= length) {
                        char charAt = extractMetadata.charAt(!trimmingEnd ? start : length);
                        boolean isWhitespace = (charAt < ' ' ? -1 : charAt == ' ' ? 0 : 1) <= 0;
                        if (!trimmingEnd) {
                            if (!isWhitespace) {
                                trimmingEnd = true;
                            } else {
                                start++;
                            }
                        } else if (!isWhitespace) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    String rotation = extractMetadata.subSequence(start, length + 1).toString();
                    // parseInt throws NumberFormatException for a non-integer value such as "".
                    // Such a value is logged as 0, and the conversion goes on.
                    try {
                        Integer.parseInt(rotation);
                    } catch (NumberFormatException e) {
                        rotation = "0";
                    }
                    Log.e("Rotation", rotation);
                    // A savedPosition of 0 is treated as the end of the video, so totalDuration is
                    // used as the cut's end instead.
                    if (this$02.savedPosition == 0) {
                        this$02.savedPosition = this$02.totalDuration;
                    }
                    // Both values are divided by 1000 with integer truncation: pendingValue 2500
                    // and savedPosition 10000 give a start of 2 and a length of 7.
                    int startSeconds = this$02.pendingValue / 1000;
                    int durationSeconds = (this$02.savedPosition - this$02.pendingValue) / 1000;
                    AdapterView adapterView = this$02.formatSpinner;
                    Checks.checkNotNull(adapterView);
                    Object selectedItem = adapterView.getSelectedItem();
                    selectedItem.toString();
                    AdapterView adapterView2 = this$02.qualitySpinner;
                    Checks.checkNotNull(adapterView2);
                    Object selectedItem2 = adapterView2.getSelectedItem();
                    // The quality spinner's text goes straight into FFmpeg's -ab option, so its
                    // items must be bitrate strings FFmpeg accepts.
                    String bitrate = selectedItem2.toString();
                    // The folder is the shared-storage Pictures directory plus the app name, and
                    // the File returned by FileUtils.saveFileFolder supplies the path that is
                    // used.
                    StringBuilder folderPath = new StringBuilder("/storage/emulated/0/");
                    folderPath.append(Environment.DIRECTORY_PICTURES);
                    folderPath.append('/');
                    folderPath.append(this$02.getResources().getString(R.string.app_name));
                    String path = FileUtils.saveFileFolder(folderPath.toString()).getPath();
                    Checks.checkNotNullExpressionValue(path, "saveFileFolder(\"/storage….string.app_name)}\").path");
                    File file = new File(path);
                    // nextInt(17) + 28 gives a number from 28 to 44, prefixed to the file name, as
                    // in 35videoToMp3.mp4; two runs can pick the same number, and -y then
                    // overwrites the earlier file.
                    int randomSuffix = new Random().nextInt(17) + 28;
                    String outputPath = file.toString() + "/" + randomSuffix + "videoToMp3.mp4";
                    // The dialog is made non-cancelable and ignores outside touches, so the user
                    // cannot close it while conversion runs; it is determinate, with a maximum of
                    // 100.
                    this$02.progressDialog = new ProgressDialog(this$02);
                    Dialog dialog = this$02.progressDialog;
                    dialog.setCanceledOnTouchOutside(false);
                    Dialog dialog2 = this$02.progressDialog;
                    Checks.checkNotNull(dialog2);
                    dialog2.setCancelable(false);
                    Dialog dialog3 = this$02.progressDialog;
                    Checks.checkNotNull(dialog3);
                    dialog3.setTitle("Processing Video to Audio");
                    ProgressDialog progressDialog = this$02.progressDialog;
                    Checks.checkNotNull(progressDialog);
                    progressDialog.setMessage("Please Wait");
                    ProgressDialog progressDialog2 = this$02.progressDialog;
                    Checks.checkNotNull(progressDialog2);
                    progressDialog2.setMax(100);
                    ProgressDialog progressDialog3 = this$02.progressDialog;
                    Checks.checkNotNull(progressDialog3);
                    progressDialog3.setIndeterminate(false);
                    ProgressDialog progressDialog4 = this$02.progressDialog;
                    Checks.checkNotNull(progressDialog4);
                    progressDialog4.setProgressStyle(1);
                    Log.e("TAG", "convertToAudio: " + file.getAbsolutePath());
                    // -y overwrites an existing output, -ss and -t set the start and length in
                    // seconds, -f mp3 forces the audio format, -ab sets the bitrate and -vn drops
                    // the video stream; executeAsync returns at once and the result goes to
                    // ConversionCallback.
                    FFmpeg.executeAsync(new String[]{"-y", "-ss", String.valueOf(startSeconds), "-t", String.valueOf(durationSeconds), "-i", this$02.videoPath, "-f", "mp3", "-ab", bitrate, "-vn", outputPath}, new ConversionCallback(file, this$02, outputPath));
                    return;
                }
                return;
        }
    }
}
