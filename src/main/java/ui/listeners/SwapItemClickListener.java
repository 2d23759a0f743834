package ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.telteza.videoeditor.SlideShowMaker.activity.SwapImageActivity;

/**
 * One shared item-click listener for adapter views; a tap reads the swap screen's static last
 * position and changes no state.
 */
public final class SwapItemClickListener implements AdapterView.OnItemClickListener {

    public static final SwapItemClickListener INSTANCE = new SwapItemClickListener();

    @Override
    public final void onItemClick(AdapterView<?> p1, View p2, int position, long p4) {
        int i = SwapImageActivity.lastSwapPosition;
    }
}
