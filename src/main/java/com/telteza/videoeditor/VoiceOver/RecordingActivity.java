/*
 * Lets the user dub a video with their own voice. The preview is muted, and a tap on the record
 * button rewinds it to 100 ms, starts a microphone recording and plays the video alongside it.
 * mergeAndSave then joins the untouched video stream with that recording through FFmpeg.
 * PlaybackTicker and RecordProgressTicker poll the VideoView through two Handlers to move the seek
 * bar and the circular progress bar. The recorder and its CountDownTimer are shared fields: a new
 * take and onDestroy cancel and release the previous ones. onCreate sets source and inputFile from
 * the launching Intent, and both the play and record handlers depend on them.
 */
package com.telteza.videoeditor.VoiceOver;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telteza.videoeditor.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;

import utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import voiceover.CancelLoaderListener;
import voiceover.ConfirmDoneListener;
import voiceover.DismissDialogListener;
import voiceover.RecordingTimer;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;

public class RecordingActivity extends AppCompatActivity {
    /**
     * Length of the source video in milliseconds, read from the VideoView. It is both the seek
     * bar's maximum and the end position PlaybackTicker compares against.
     */
    public int videoDuration;
    public RelativeLayout doneLayout;

    public ImageView backButton, recordButton, playButton, waveView;
    public MediaRecorder recorder;
    public CircleProgressBar progressBar;
    public File recordedAudio;
    public String videoPath;
    public File inputFile;
    /**
     * Static, so every instance shares it. mergeAndSave reassigns it to the app-private "mydir"
     * folder on each run.
     */
    public static File workDir;
    public File outputFile;
    public SeekBar sbVideo;
    public TextView tvStartVideo;
    public TextView tvEndVideo;
    public String inputPath;
    public File source;
    /**
     * State of the play toggle. False means the next tap reloads the video and starts from 0, so a
     * paused video restarts rather than resuming. True means the next tap pauses.
     */
    public Boolean isPlaying = false;
    public VideoView videoView;
    /**
     * Created during construction on the main thread, so the tickers posted here run on the UI
     * thread and may update views.
     */
    public Handler playbackHandler = new Handler();
    /**
     * A single shared instance, so removeCallbacks(timePoll) drops every pending post of it at
     * once.
     */
    public PlaybackTicker timePoll = new PlaybackTicker();

    /**
     * Reschedules itself every 500 ms while the video plays, copying the position onto the seek
     * bar and the mm:ss start label. Once playback has stopped, it pins both to the full duration
     * and does not post again.
     */
    private class PlaybackTicker implements Runnable {
        @Override
        public final void run() {
            VideoView videoView2 = videoView;
            if (videoView2.isPlaying()) {
                int currentPosition = videoView.getCurrentPosition();
                sbVideo.setProgress(currentPosition);
                try {
                    tvStartVideo.setText(formatDuration((long) currentPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Landing exactly on the end position resets the bar, icon and label to zero and
                // stops polling instead of rescheduling.
                if (currentPosition == videoDuration) {
                    sbVideo.setProgress(0);
                    playButton.setBackgroundResource(R.drawable.ic_play_962);
                    tvStartVideo.setText("00:00");
                    playbackHandler.removeCallbacks(timePoll);
                    return;
                }
                playbackHandler.postDelayed(timePoll, 500);
                return;
            }
            sbVideo.setProgress(videoDuration);
            try {
                tvStartVideo.setText(formatDuration((long) videoDuration));
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            playbackHandler.removeCallbacks(timePoll);
        }
    }

    /**
     * Copies the video position onto the circular bar every 100 ms during a take. The bar's
     * maximum is the video duration, so it fills as the take nears the end. It stops posting
     * itself once the video is no longer playing.
     */
    private class RecordProgressTicker implements Runnable {
        @Override
        public final void run() {
            CircleProgressBar progressBar2 = progressBar;
            progressBar2.setProgress(videoView.getCurrentPosition());
            VideoView videoView2 = videoView;
            if (videoView2.isPlaying()) {
                progressHandler.postDelayed(this, 100);
            }
        }
    }

    /**
     * A handler of its own for take progress, so clearing timePoll from playbackHandler does not
     * touch it.
     */
    public Handler progressHandler = new Handler();

    public TextView recordInfo;

    /**
     * Timer of the current take, started with the video length plus 1000 ms. It is kept so a new
     * take or onDestroy can cancel it.
     */
    public CountDownTimer recordTimer;
    /**
     * Kept as a field so the FFmpeg callback can dismiss it on every outcome.
     */
    public Dialog loaderDialog;

    public RecordProgressTicker recordProgressTicker = new RecordProgressTicker();

    /**
     * Needs a finished take: inputFile and recordedAudio must be set, or their getAbsolutePath
     * calls throw. It shows a loader dialog and runs FFmpeg asynchronously. On return code 0 it
     * passes the output path to VideoViewActivity under "videopath", with "frompage" set to
     * "Recording", and closes this screen.
     */
    public final void mergeAndSave() {
        StringBuilder sb = new StringBuilder();
        sb.append("/storage/emulated/0/");
        sb.append(Environment.DIRECTORY_PICTURES);
        sb.append('/');
        sb.append(getResources().getString(R.string.app_name));
        String path = FileUtils.saveFileFolder(sb.toString()).getPath();

        File file = new File(path);
        Random random = new Random();
        workDir = new File(getFilesDir(), "mydir");

        if (!workDir.exists()) {
            workDir.mkdir();
        }
        workDir.mkdirs();
        // A 14-digit local timestamp down to the second names the output, so saves made in
        // different seconds get different files.
        outputFile = new File(workDir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4");
        random.nextInt(17);
        file.toString();
        Calendar.getInstance().getTimeInMillis();
        String absolutePath = inputFile.getAbsolutePath();
        String absolutePath2 = recordedAudio.getAbsolutePath();
        loaderDialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE, so the loader has no title bar.
        loaderDialog.requestWindowFeature(1);
        loaderDialog.setContentView(R.layout.dialog_video_create_loader);
        TextView loadingProcessText = loaderDialog.findViewById(R.id.dialog_loading_process);
        loaderDialog.show();
        loaderDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new CancelLoaderListener(this));
        // Keep the video stream and replace its audio with the recorded voice
        FFmpeg.executeAsync(new String[]{"-i", absolutePath, "-i", absolutePath2, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", String.valueOf(outputFile)}, new ExecuteCallback() {
            @Override
            public final void apply(long executionId, int i) {
                loaderDialog.dismiss();
                // Code 0 is success. Code 255 is treated as a user cancellation and only logged.
                // Any other code is logged with its value and shown as a toast.
                if (i == 0) {
                    Log.e("Nom", "apply: " + file.getAbsolutePath());
                    Intent intent = new Intent(RecordingActivity.this, VideoViewActivity.class);
                    intent.putExtra("videopath", outputFile.toString());
                    intent.putExtra("frompage", "Recording");
                    startActivity(intent);
                    finish();
                } else if (i == 255) {
                    Log.e("Nom", "Async command execution cancelled by user.");
                } else {
                    Log.e("Nom", String.format("Async command execution failed with returnCode=%d.", Integer.valueOf(i)));
                    Toast.makeText(RecordingActivity.this, "Could not save the video.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A take still running when the screen closes would keep the microphone.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (recorder != null) {
            recorder.release();
        }
    }

    /**
     * Converts milliseconds to mm:ss: 125000 ms is 2 minutes and 125 - 120 = 5 seconds, giving
     * "02:05". Minutes never roll over into hours, so 3725000 ms prints "62:05".
     */
    public static String formatDuration(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Deletes children depth-first before the directory itself, because File.delete fails on a
     * non-empty directory. The first failure stops the walk and returns false, leaving the
     * remaining entries in place. A null listing is skipped, and the final delete decides the
     * result.
     */
    public final boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                for (String file2 : list) {
                    if (!deleteRecursively(new File(file, file2))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Wires the back arrow to the normal back behaviour.
     */
    private void onClick() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run after setContentView, because every findViewById here searches that layout. Besides
     * binding views and the play/pause toggle, it starts the wave image and the done button
     * hidden.
     */
    private void init() {

        sbVideo = findViewById(R.id.sbVideo);
        tvStartVideo = findViewById(R.id.tvStartVideo);
        tvEndVideo = findViewById(R.id.tvEndVideo);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        doneLayout = findViewById(R.id.ic_done);
        backButton = findViewById(R.id.img_back);
        recordButton = findViewById(R.id.img_record);
        recordInfo = findViewById(R.id.record_info);
        waveView = findViewById(R.id.img_wave);
        playButton = findViewById(R.id.btnPlayVideo);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!isPlaying.booleanValue()) {
                    // This read comes before the video is reloaded. The prepared callback below
                    // reads the duration again and uses that value for the bar and labels.
                    videoDuration = videoView.getDuration();
                    videoView.setVideoURI(Uri.parse(source.getAbsolutePath()));
                    videoView.seekTo(0);
                    videoView.start();
                    playButton.setBackgroundResource(R.drawable.pause_letest);
                    isPlaying = Boolean.valueOf(true);
                    videoView.setMediaController(null);
                    // This replaces the muting listener installed in onCreate, so playback started
                    // from this button keeps the video's sound. Polling starts 200 ms after
                    // preparation.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public final void onPrepared(MediaPlayer mediaPlayer) {
                            try {
                                videoDuration = videoView.getDuration();
                                sbVideo.setMax(videoDuration);
                                playbackHandler.postDelayed(timePoll, 200);
                                tvStartVideo.setText("00:00");
                                try {
                                    tvEndVideo.setText(RecordingActivity.formatDuration((long) videoDuration));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });
                    sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek the video. The ticker's own setProgress calls
                            // arrive with fromUser false and are ignored.
                            if (fromUser) {
                                videoView.seekTo(progress);
                            }
                        }

                        @Override
                        public final void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public final void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public final void onCompletion(MediaPlayer mediaPlayer) {
                            // Resets the view, icon, bar and label to the start and stops polling,
                            // so the next tap begins a fresh playback.
                            videoView.seekTo(100);
                            playButton.setBackgroundResource(R.drawable.ic_play_962);
                            videoView.seekTo(0);
                            sbVideo.setProgress(0);
                            tvStartVideo.setText("00:00");
                            playbackHandler.removeCallbacks(timePoll);
                            isPlaying = Boolean.valueOf(false);
                        }
                    });
                    return;
                }
                // Pausing also cancels the pending poll, so the bar freezes where the video
                // stopped.
                videoView.pause();
                playbackHandler.removeCallbacks(timePoll);
                playButton.setBackgroundResource(R.drawable.ic_play_962);
                isPlaying = Boolean.valueOf(false);
            }
        });
        this.waveView.setVisibility(View.GONE);
        onClick();
        doneLayout.setVisibility(View.GONE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(50);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(2);
        alphaAnimation.setRepeatCount(-1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_debug);
        init();
        inputPath = getIntent().getExtras().getString("key_video_editer_path");
        tvEndVideo.setText(getIntent().getExtras().getString("dur"));
        this.videoPath = this.inputPath;
        this.videoPath.substring(this.videoPath.lastIndexOf(47) + 1, this.videoPath.length());
        this.source = new File(this.videoPath);
        this.inputFile = this.source;
        this.videoView.setVideoURI(Uri.parse(this.source.getAbsolutePath()));
        this.videoView.setOnPreparedListener(new MutePreparedListener());
        this.videoView.pause();
        // Parks the paused preview at 100 ms, the same point each take restarts from.
        this.videoView.seekTo(100);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // The microphone needs the user's consent first; once it is given, the next
                    // tap records.
                    if (ContextCompat.checkSelfPermission(RecordingActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(RecordingActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                        return;
                    }
                    // Pauses the video if it is running and rewinds it to 100 ms, so every take
                    // starts against the same frame.
                    startedRecoredAudio();
                    // A take still running ends here, so its timer cannot stop the new one.
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                    if (recorder != null) {
                        recorder.release();
                    }
                    File externalFilesDir = getExternalFilesDir("Dubbing Video Voice Changer");
                    if (!externalFilesDir.exists()) {
                        externalFilesDir.mkdirs();
                    }
                    // The previous take's folder is wiped and recreated, so one recordaudio.mp4
                    // exists at a time and each take replaces the last.
                    File file = new File(externalFilesDir, ".RecordAudio");
                    if (file.exists()) {
                        deleteRecursively(file);
                    }
                    file.mkdir();
                    recordedAudio = new File(file, "recordaudio.mp4");
                    recorder = new MediaRecorder();
                    // Source 1 is the microphone, format 2 is MPEG-4 and encoder 3 is AAC,
                    // matching the .mp4 file name.
                    recorder.setAudioSource(1);
                    recorder.setOutputFormat(2);
                    recorder.setAudioEncoder(3);
                    // Caps the take at the video length in milliseconds, so the recorder stops by
                    // itself at that point.
                    recorder.setMaxDuration(videoView.getDuration());
                    recorder.setOutputFile(recordedAudio.getAbsolutePath());
                    recorder.prepare();
                    recorder.start();
                    waveView.setVisibility(View.VISIBLE);
                    videoView.start();
                    recordInfo.setText("Please wait Until recording complete..");
                    progressBar.setMax(videoView.getDuration());
                    // The first progress update comes after one second, then every 100 ms while
                    // the video plays.
                    progressHandler.postDelayed(recordProgressTicker, 1000);
                    // The timer's span is the video length plus 1000 ms; for a 30000 ms video that
                    // is 31000 ms.
                    recordTimer = new RecordingTimer(RecordingActivity.this, videoView.getDuration() + 1000).start();
                } catch (Exception e3) {
                    // Any failure while setting up, such as prepare or start throwing, releases
                    // the half-built recorder and tells the user with a toast.
                    if (recorder != null) {
                        recorder.release();
                    }
                    Toast.makeText(RecordingActivity.this, "Could not start recording.", Toast.LENGTH_SHORT).show();
                }
            }

            public void startedRecoredAudio() {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.seekTo(100);
            }
        });
        this.doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Asks for confirmation before finishing. Confirm goes to ConfirmDoneListener,
                // which gets this activity and the dialog, and cancel goes to
                // DismissDialogListener.
                Dialog dialog = new Dialog(RecordingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_exit);
                TextView textView = dialog.findViewById(R.id.dialog_title);
                TextView textView2 = dialog.findViewById(R.id.dialog_desc);
                ImageView imageView = dialog.findViewById(R.id.dialog_icon);
                textView.setText("Are You Sure?");
                textView2.setText("Wont't able to save converted video?");
                imageView.setImageResource(R.drawable.tick_icon);
                dialog.findViewById(R.id.text_dialog_btn_confirm).setOnClickListener(new ConfirmDoneListener(RecordingActivity.this, dialog));
                dialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new DismissDialogListener(dialog));
                dialog.show();
            }
        });
    }
}
