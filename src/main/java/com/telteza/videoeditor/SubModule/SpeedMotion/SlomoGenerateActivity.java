/*
 * Screen that makes a half-speed copy of a video: onCreate binds the animation view, sets
 * StorageDirs.count to 1 and starts GenerateTask. The task shows the animation in onPreExecute on
 * the UI thread. In doInBackground it builds a timestamped output path under
 * StorageDirs.subFolderPath, stores the FFmpeg arguments in the activity's command field, runs
 * FFmpeg blocking and logs the outcome by return code. Nothing happens with the result after the
 * run, so the animation stays visible.
 */
package com.telteza.videoeditor.SubModule.SpeedMotion;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.telteza.videoeditor.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

import speed.listeners.StorageDirs;

import com.arthenica.mobileffmpeg.FFmpeg;

public final class SlomoGenerateActivity extends AppCompatActivity {
    /**
     * Starts as an empty array so FFmpeg.execute never receives null.
     */
    public String[] command = new String[0];
    public LottieAnimationView lottieView;

    public SlomoGenerateActivity() {
        super();
        new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_slomo_generate);
        View findViewById = findViewById(R.id.lottieAnimationView);
        // Kept in a field because GenerateTask shows it from onPreExecute; the other lookups below
        // are not kept.
        lottieView = (LottieAnimationView) findViewById;
        View findViewById2 = findViewById(R.id.lottieAnimationView2);
        View findViewById3 = findViewById(R.id.progress);
        View findViewById4 = findViewById(R.id.trimBtn);
        View findViewById5 = findViewById(R.id.Complete);
        getIntent().getIntExtra("i", -1);
        StorageDirs.StorageLock storageLock = StorageDirs.lock;
        StorageDirs.count = 1;
        // GenerateTask is an inner class, so it reads this activity's intent and writes its
        // command field directly.
        new GenerateTask().execute();
    }

    public final class GenerateTask extends AsyncTask<Object, Object, Object> {
        /**
         * Set in doInBackground and then only logged.
         */
        public String outputPath;

        @Override
        public final Object doInBackground(Object[] objArr) {
            // HH is the 24-hour hour; the name is subFolderPath + "VIdeo" + this stamp + ".mp4".
            String dateFormat = DateFormat.format("HH_mm_ss_dd_MM_yyyy", new Date()).toString();
            StorageDirs.StorageLock storageLock = StorageDirs.lock;
            // Two runs in the same second build the same name, and -y then overwrites the earlier
            // file.
            this.outputPath = new StringBuilder().append(StorageDirs.subFolderPath).append("VIdeo").append(dateFormat).append(".mp4").toString();
            // Slow motion at half speed of the video passed in: timestamps doubled, audio tempo halved.
            SlomoGenerateActivity.this.command = new String[]{"-y", "-i", getIntent().getStringExtra("key_video_editer_path"), "-filter_complex",
                    "[0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]", "-map", "[v]", "-map", "[a]", "-vcodec", "mpeg4", this.outputPath};
            // Blocks this background thread until FFmpeg ends, then returns its exit code.
            int returnCode = FFmpeg.execute(SlomoGenerateActivity.this.command);
            StringBuilder sb = new StringBuilder();
            Log.e("OutputAudio", sb.append("").append(this.outputPath).toString());
            Log.e("videoSpeedOutPutPath", "null");
            // 0 means success and 255 means cancelled; any other code is a failure and is the only
            // case that calls Config.printLastCommandOutput.
            if (returnCode == 0) {
                Log.e("XXX", "Command execution completed successfully.");
            } else if (returnCode == 255) {
                Log.e("XXX", "Command execution cancelled by user.");
            } else {
                String format = String.format("Command execution failed with rc=%d and the output below.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
                Log.e("XXX", format);
                Config.printLastCommandOutput(Log.INFO);
            }
            return null;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            LottieAnimationView lottieAnimationView = SlomoGenerateActivity.this.lottieView;
            // onPreExecute runs on the UI thread before doInBackground, so the animation appears
            // before FFmpeg starts.
            lottieAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPostExecute(Object result) {
            // Runs on the UI thread after doInBackground; result is always null here because every
            // path there returns null.
            super.onPostExecute(result);
        }
    }
}
