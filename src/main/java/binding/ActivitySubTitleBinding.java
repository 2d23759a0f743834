package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Hand-written view binding of activity_sub_title. textView is the same view as textEnter, the
 * dragged subtitle text.
 */
public final class ActivitySubTitleBinding {
    public final ConstraintLayout root;
    public final LinearLayout addText;
    public final TextView textEnter;
    public final TextView textView;

    public ActivitySubTitleBinding(ConstraintLayout root, LinearLayout addText, TextView textEnter) {
        this.root = root;
        this.addText = addText;
        this.textEnter = textEnter;
        this.textView = textEnter;
    }
}
