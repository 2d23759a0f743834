/*
 * Click handler for share and navigation actions, with target cast to SaveActivity or
 * ReverseVideoActivity to match kind. The share path builds a SEND intent for any video type and
 * attaches a content URI from ShareUriHelper. The reverse path passes the source video path on as
 * the extra "real" and finishes the current activity, so it leaves the back stack.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.ReverseGenerateActivity;
import com.telteza.videoeditor.SubModule.ReverseVideoActivity;

import util.Checks;

import java.io.File;

/**
 * kind 0 does nothing. kind 1 shares the saved video. Any other kind moves from
 * ReverseVideoActivity to ReverseGenerateActivity.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ShareClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
        } else if (kind == 1) {
            SaveActivity saveActivity = (SaveActivity) this.target;
            int defaultPosition = SaveActivity.DEFAULT_POSITION;
            Checks.checkParameterIsNotNull(saveActivity, "this$0");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            // The file at outputPath and the package name com.twitter.android go to getShareUri
            // with the intent.
            Uri uri = android.support.v4.media.ShareUriHelper.getShareUri(saveActivity.getApplicationContext(), saveActivity.getPackageName(), new File(saveActivity.outputPath), intent, "android.intent.action.SEND", "com.twitter.android");
            // The shared text is the share string resource followed directly by the package name,
            // with no separator.
            intent.putExtra("android.intent.extra.TEXT", saveActivity.getString(R.string.share) + saveActivity.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("video/*");
            intent.addFlags(1);
            // If startActivity throws, for example because no app handles the intent, the catch
            // shows a short toast instead of letting the exception escape. Every exception is
            // treated the same way.
            try {
                saveActivity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(saveActivity.getApplicationContext(), "Twitter not installed.", 0).show();
            }
        } else {
            ReverseVideoActivity reverseVideoActivity = (ReverseVideoActivity) this.target;
            int defaultPosition = ReverseVideoActivity.DEFAULT_POSITION;
            Checks.checkParameterIsNotNull(reverseVideoActivity, "this$0");
            // The extra "real" carries videoPath to the next screen, and finish runs after
            // startActivity, so back does not return here.
            reverseVideoActivity.startActivity(new Intent(reverseVideoActivity, ReverseGenerateActivity.class).putExtra("real", reverseVideoActivity.videoPath));
            reverseVideoActivity.finish();
        }
    }
}
