package pickerui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VideoPicker.basic.TitleBarLayout;

import java.util.ArrayList;
import java.util.Objects;

import app.video.picker.OnItemSelectedListener;
import app.video.picker.VideoFileInfo;
import app.video.picker.VideoListAdapter;

/**
 * Video picker view: a grid of the device's videos (pickerListLayout) above a strip of the picked
 * ones with a Next button (pickedLayout).
 */
public abstract class BaseVideoPicker extends LinearLayout {
    public PickerListLayout pickerListLayout;
    public PickedLayout pickedLayout;

    public BaseVideoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pickerListLayout = new PickerListLayout(context);
        addView(pickerListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        pickedLayout = new PickedLayout(context);
        addView(pickedLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPickerListener(OnPickerListener listener) {
    }

    public abstract TitleBarLayout getTitleBar();

    /**
     * Grid of video thumbnails. A tap goes to the item-add listener before the adapter flips the
     * item's selected flag.
     */
    public static class PickerListLayout extends RecyclerView {
        public Context mContext;
        public VideoListAdapter adapter;

        public PickerListLayout(Context context) {
            super(context);
            mContext = context;
            setLayoutManager(new GridLayoutManager(context, 4));
            adapter = new VideoListAdapter(context);
            adapter.allowMultiSelect = true;
            setAdapter(adapter);
        }

        public void setOnItemAddListener(OnItemSelectedListener listener) {
            adapter.selectionListener = listener;
        }

        /** Replaces the listed videos; must run on the main thread. */
        public void updateItems(ArrayList<VideoFileInfo> videos) {
            adapter.items = videos;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The picked videos in the order they were tapped, shown as small thumbnails, and the Next
     * button.
     */
    public static class PickedLayout extends LinearLayout {
        public final ArrayList<VideoFileInfo> items = new ArrayList<>();
        public final LinearLayout thumbs;
        public final Button nextButton;

        public PickedLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            HorizontalScrollView scroller = new HorizontalScrollView(context);
            thumbs = new LinearLayout(context);
            thumbs.setOrientation(HORIZONTAL);
            scroller.addView(thumbs);
            addView(scroller, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            nextButton = new Button(context);
            nextButton.setText(R.string.picker_next);
            addView(nextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public void setOnNextStepListener(View.OnClickListener listener) {
            nextButton.setOnClickListener(listener);
        }

        /** Adds the video, or removes it when a video with the same path is already picked. */
        public void toggleItem(VideoFileInfo info) {
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(items.get(i).filePath, info.filePath)) {
                    items.remove(i);
                    thumbs.removeViewAt(i);
                    return;
                }
            }
            items.add(info);
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbs.addView(thumb, new LayoutParams(size, size));
            Glide.with(getContext()).load(info.filePath).into(thumb);
        }
    }
}
