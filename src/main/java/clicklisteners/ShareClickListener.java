/*
 * Handles two click actions chosen by kind: 0 shares SaveActivity's output video to one app
 * package through an ACTION_SEND intent, and any other value sends MyRecordActivity back. The
 * owner must match the type its kind expects, or the cast throws ClassCastException.
 */
package clicklisteners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.telteza.videoeditor.Activities.SaveActivity;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.MyRecordActivity;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;
import util.Checks;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity owner;

    public ShareClickListener(AppCompatActivity actionTarget, int i) {
        this.kind = i;
        this.owner = actionTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SaveActivity saveActivity = (SaveActivity) this.owner;
                int i = SaveActivity.DEFAULT_VALUE;
                Checks.checkParameterNotNull(saveActivity, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                String str = saveActivity.outputPath;
                String str2 = "android.intent.action.SEND";
                Uri uri = null;
                // With a null outputPath no URI is built and the stream extra is put as null.
                // Otherwise FileProvider maps the file, using the package name as the authority.
                if (str != null) {
                    uri = FileProvider.getUriForFile(saveActivity.getApplicationContext(), saveActivity.getPackageName(), new File(str));
                }
                intent.setAction(str2);
                // setPackage limits delivery to that one package, so startActivity fails when that
                // package is not installed.
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", saveActivity.getString(R.string.share) + saveActivity.getPackageName());
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("video/*");
                intent.addFlags(1);
                // The failure is caught as a plain Exception and shown as a short toast.
                try {
                    saveActivity.startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(saveActivity.getApplicationContext(), "Whtasapp not installed.", 0).show();
                    return;
                }
            default:
                MyRecordActivity myRecordActivity = (MyRecordActivity) this.owner;
                int i2 = MyRecordActivity.DEFAULT_VALUE;
                Checks.checkParameterNotNull(myRecordActivity, "this$0");
                // Delegates to the activity's back handling, so its override decides what happens.
                myRecordActivity.onBackPressed();
                return;
        }
    }
}
