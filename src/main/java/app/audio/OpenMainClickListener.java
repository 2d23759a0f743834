/*
 * Click listener that starts MainActivity from the given VideoToMp3Activity.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import util.Checks;

public final class OpenMainClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public OpenMainClickListener(VideoToMp3Activity videoToMp3Activity) {
        this.activity = videoToMp3Activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        int initialValue = VideoToMp3Activity.INITIAL_VALUE;
        Checks.checkParameter(context, "this$0");
        // The intent carries no flags and the current activity is not finished, so it stays on the
        // back stack beneath MainActivity.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
