/*
 * Applies one ratio choice on click: the value at position in indices, both fixed at construction,
 * goes to VideoMainActivity.applyRatio.
 */
package clicklisteners;

import android.view.View;

import com.telteza.videoeditor.Activities.VideoMainActivity;

public final class SelectIndexClickListener implements View.OnClickListener {
    public final VideoMainActivity activity;
    public final int[] indices;
    public final int position;

    public SelectIndexClickListener(VideoMainActivity activity, int[] array, int i) {
        this.activity = activity;
        this.indices = array;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // A position outside the array throws ArrayIndexOutOfBoundsException on click.
        this.activity.applyRatio(this.indices[this.position]);
    }
}
