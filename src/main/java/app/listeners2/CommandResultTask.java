/*
 * Runs an FFmpeg command synchronously on the calling thread and turns its return code into the
 * activity's outcome. A code of 0 hands outputPath back to the caller and finishes the activity. A
 * code of 255 counts as a cancel and only closes the dialog. Any other code may start one rebuilt
 * attempt on a new thread before a failure toast is shown.
 */
package app.listeners2;

import android.content.Intent;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrim2Activity;

import java.io.File;

import android.util.Log;

public final class CommandResultTask implements Runnable {
    private final MergeTrim2Activity activity;
    private final String[] commands;
    private final boolean retry;

    public CommandResultTask(MergeTrim2Activity activity, String[] commands, boolean retry) {
        this.activity = activity;
        this.commands = commands;
        this.retry = retry;
    }

    @Override public void run() {
        int retCode = FFmpeg.execute(commands);
        if (retCode == 0) {
            activity.progressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("name", activity.outputPath);
            intent.putExtra("pos", 1);
            activity.setResult(-1, intent);
            activity.finish();
            return;
        }
        // 255 is the code the log below reports as a cancel. The activity stays open and no toast
        // appears.
        if (retCode == 255) {
            Log.v("MergeTrim2Activity", "Command cancelled");
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            return;
        }
        // A failed run is retried at most once, because the rebuilt task passes retry as false.
        // A first run that left no output file is not retried; it fails below like a retry does.
        if (retry) {
            if (new File(activity.outputPath).exists()) {
                // These locals shadow the fields. The new task gets a fresh command from
                // buildCommand, and this task's own fields stay unchanged. For example, a first
                // run that returns 1 with the output file present starts a retry, and if that
                // retry also returns 1 it ends in the toast.
                String[] commands = activity.buildCommand();
                boolean retry = false;
                try {
                    new Thread(new CommandResultTask(activity, commands, retry)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The toast goes through runOnUiThread because run may be executing on a worker thread, as
        // it always is for a retry.
        activity.runOnUiThread(new TrimFailedToastTask(activity));
    }
}
