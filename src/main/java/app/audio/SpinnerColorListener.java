/*
 * Spinner selection listener that paints the selected item's text white, using the colour resource
 * from the activity's resources.
 */
package app.audio;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.SubModule.VideoTOMp3.VideoToMp3Activity;

import util.Checks;

public final class SpinnerColorListener implements AdapterView.OnItemSelectedListener {
    public final VideoToMp3Activity activity;

    public SpinnerColorListener(VideoToMp3Activity videoToMp3Activity) {
        this.activity = videoToMp3Activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selected item's view is cast to TextView, so the spinner's item layout must be a
        // TextView or the cast fails. The onNothingSelected method has an empty body.
        Checks.checkParameter(view, "view");
        ((TextView) view).setTextColor(this.activity.getResources().getColor(R.color.white));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
