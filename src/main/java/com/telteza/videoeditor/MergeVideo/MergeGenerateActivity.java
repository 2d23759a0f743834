/*
 * Merges two, three or four videos into one MP4 with mobile-ffmpeg, choosing the command by the
 * "pos" intent extra and reading input paths from the "path1" to "path4" extras. onCreate sets up
 * the progress views and a native ad, builds an output path under the app's files directory, and
 * starts ffmpeg asynchronously, so the method returns before the merge ends. The result goes to a
 * ToastDispatch or CommandResultCallback that receives the output path. The output directory is a
 * static field shared by all instances.
 */
package com.telteza.videoeditor.MergeVideo;

import ads.NativeAdLoader;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.FFmpeg;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

import app.listeners.CommandResultCallback;

import util.Checks;

import playerevents.ToastDispatch;

public final class MergeGenerateActivity extends AppCompatActivity {
    public static final Holder HOLDER = new Holder();
    /**
     * Set to filesDir/Mergemdir each time a merge starts; null until then.
     */
    public static File outputDir = null;
    public TextView completeText;
    public LottieAnimationView lottieView;
    public RelativeLayout lottieLayout;
    public TextView progressText;
    public String path1;
    public String path2;
    public String path3;
    public String path4;
    /**
     * Number of videos to merge; -1 when the intent lacks "pos", and never null once onCreate has
     * boxed the int.
     */
    public Integer position;
    public TextView trimText;

    public MergeGenerateActivity() {
        new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.telteza.videoeditor.R.layout.activity_merge_generate);
        this.lottieLayout = (RelativeLayout) this.findViewById(com.telteza.videoeditor.R.id.lottieAnimationView);
        this.lottieView = (LottieAnimationView) this.findViewById(com.telteza.videoeditor.R.id.lottieAnimationView2);
        this.progressText = (TextView) this.findViewById(com.telteza.videoeditor.R.id.progress);
        this.trimText = (TextView) this.findViewById(com.telteza.videoeditor.R.id.trimBtn);
        this.completeText = (TextView) this.findViewById(com.telteza.videoeditor.R.id.Complete);
        this.position = this.getIntent().getIntExtra("pos", -1);
        Log.e("TAG", "onCreate: " + this.position);
        // The loading layout is shown and the Lottie animation hidden while the merge runs.
        View view = this.lottieLayout;
        Checks.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        view = this.lottieView;
        Checks.checkNotNull(view);
        view.setVisibility(View.GONE);
        FrameLayout frameLayout = (FrameLayout) this.findViewById(com.telteza.videoeditor.R.id.ads_lay);
        Checks.checkNotNullExpressionValue(frameLayout, "frameLayout");
        String adUnitId = this.getString(com.telteza.videoeditor.R.string.NATIVE_AD_UNIT_ID);
        Checks.checkNotNullExpressionValue(adUnitId, "getString(R.string.NATIVE_AD_UNIT_ID)");
        // Loads a large native ad into ads_lay using the unit id from string resources, passing
        // null for the last two arguments.
        NativeAdLoader.loadNativeAd(this, frameLayout, com.telteza.videoeditor.R.layout.native_large_2, adUnitId, null, null);
        Integer currentPosition;
        String outputPath;
        // The number of videos to merge (2, 3 or 4) selects the ffmpeg command
        if(this.position != null) {
            currentPosition = this.position;
            // Any value other than 2 lands here; 3 and 4 each have a block below, and other values
            // such as the default -1 start no merge.
            if(currentPosition == null || currentPosition != 2){
                currentPosition = this.position;
                if(currentPosition != null && currentPosition == 3){
                    this.path1 = this.getIntent().getStringExtra("path1");
                    this.path2 = this.getIntent().getStringExtra("path2");
                    this.path3 = this.getIntent().getStringExtra("path3");
                    // Output names come from the current time as HHmmss, e.g. 14:30:05 gives
                    // 143005videomerge.mp4; because "-y" lets ffmpeg overwrite, two runs started
                    // in the same second write to one file.
                    String time = (new SimpleDateFormat("HHmmss", Locale.getDefault())).format(new Date());
                    (new Random()).nextInt(17);
                    outputDir = new File(this.getFilesDir(), "Mergemdir");
                    boolean exists = outputDir.exists();
                    File dir = outputDir;
                    String[] command;
                    if(!exists) {
                        dir = outputDir;
                        Checks.checkNotNull(dir);
                        // mkdir creates only the last directory level, which is enough because
                        // getFilesDir already exists.
                        dir.mkdir();
                    }

                    outputPath = time;
                    outputPath = dir + "/" + outputPath + "videomerge.mp4";
                    Log.e("Moom", "onCreate: " + dir);
                    Log.e("Moom", "onCreate: " + outputPath);
                    // Each input's video is scaled to 480x640 with a sample aspect ratio of 1,
                    // then concat joins the video and audio pairs in order into one video and one
                    // audio stream. Here n takes position, which is 3, and every input needs an
                    // audio stream for its [i:a] label to resolve. The output has 22050 Hz stereo
                    // audio at 48000 bit/s and MPEG-4 video at 480x640, 15 fps and 2097k.
                    command = new String[]{"-y", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-strict", "experimental", "-filter_complex", "[0:v]scale=480x640,setsar=1[v0];[1:v]scale=480x640,setsar=1[v1];[2:v]scale=480x640,setsar=1[v2];[v0][0:a][v1][1:a][v2][2:a] concat=n=" + this.position + ":v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", "480x640", "-r", "15", "-b", "2097k", "-vcodec", "mpeg4", outputPath};
                    FFmpeg.executeAsync(command, new ToastDispatch(this, outputPath));
                }

                currentPosition = this.position;
                // Checked after the three-video block rather than in an else, but position can
                // match only one of the two.
                if(currentPosition != null && currentPosition == 4){
                    this.path1 = this.getIntent().getStringExtra("path1");
                    this.path2 = this.getIntent().getStringExtra("path2");
                    this.path3 = this.getIntent().getStringExtra("path3");
                    this.path4 = this.getIntent().getStringExtra("path4");
                    (new Random()).nextInt(17);
                    String time = (new SimpleDateFormat("HHmmss", Locale.getDefault())).format(new Date());
                    outputDir = new File(this.getFilesDir(), "Mergemdir");
                    boolean exists = outputDir.exists();
                    File dir = outputDir;
                    if(!exists) {
                        dir = outputDir;
                        Checks.checkNotNull(dir);
                        dir.mkdir();
                    }

                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(outputDir);
                    pathBuilder.append("/");
                    pathBuilder.append(time);
                    pathBuilder.append("videomerge.mp4");
                    outputPath = pathBuilder.toString();
                    // Same filter chain as the three-video case with a fourth input added; concat
                    // n becomes 4.
                    String[] command = new String[]{"-y", "-i", this.path1, "-i", this.path2, "-i", this.path3, "-i", this.path4, "-strict", "experimental", "-filter_complex", "[0:v]scale=480x640,setsar=1[v0];[1:v]scale=480x640,setsar=1[v1];[2:v]scale=480x640,setsar=1[v2];[3:v]scale=480x640,setsar=1[v3] ;[v0][0:a][v1][1:a][v2][2:a][v3][3:a] concat=n=" + this.position + ":v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", "480x640", "-r", "15", "-b", "2097k", "-vcodec", "mpeg4", outputPath};
                    // This case reports through CommandResultCallback, while the two- and
                    // three-video cases use ToastDispatch; each callback receives the output path.
                    FFmpeg.executeAsync(command, new CommandResultCallback(this, outputPath));
                }
            }
            else {
                // Reached when position equals 2: only two paths are read.
                this.path1 = this.getIntent().getStringExtra("path1");
                this.path2 = this.getIntent().getStringExtra("path2");
                String time = (new SimpleDateFormat("HHmmss", Locale.getDefault())).format(new Date());
                (new Random()).nextInt(18 - 1);
                outputDir = new File(this.getFilesDir(), "Mergemdir");
                boolean exists = outputDir.exists();
                File dir = outputDir;
                if(!exists) {
                    dir = outputDir;
                    Checks.checkNotNull(dir);
                    dir.mkdir();
                }

                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(outputDir);
                pathBuilder.append("/");
                pathBuilder.append(time);
                pathBuilder.append("videomerge.mp4");
                outputPath = pathBuilder.toString();
                Log.e("Moom", "onCreate: " + dir);
                Log.e("Moom", "onCreate: " + outputPath);
                // setsar=1:1 gives the same 1:1 ratio as setsar=1 in the other commands, and n is
                // written as a literal 2.
                FFmpeg.executeAsync(new String[]{"-y", "-i", this.path1, "-i", this.path2, "-strict", "experimental", "-filter_complex", "[0:v]scale=480x640,setsar=1:1[v0];[1:v]scale=480x640,setsar=1:1[v1];[v0][0:a][v1][1:a] concat=n=2:v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", "480x640", "-r", "15", "-b", "2097k", "-vcodec", "mpeg4", outputPath}, new ToastDispatch(this, outputPath));
            }
        }

    }

    public static final class Holder {
    }
}
