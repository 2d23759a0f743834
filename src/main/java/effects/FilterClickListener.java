package effects;

import android.view.View;
import android.view.ViewGroup;

import com.telteza.videoeditor.Activities.VideoMainActivity;
import com.telteza.videoeditor.R;

/**
 * A button of the Filters tab: chooses filter index (0 for none) and marks this button as the
 * chosen one.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;
    public final int index;

    public FilterClickListener(VideoMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.glFilter.counter = index;
        ViewGroup container = (ViewGroup) view.getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            View button = container.getChildAt(i);
            button.findViewById(R.id.clickbtn).setVisibility(button == view ? View.VISIBLE : View.GONE);
        }
    }
}
