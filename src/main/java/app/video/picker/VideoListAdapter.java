package app.video.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;

import java.util.ArrayList;

/**
 * Thumbnail list whose selection state lives in each VideoFileInfo.selected. selectedPosition
 * tracks single selection and selectedItems tracks multi-select mode.
 */
public final class VideoListAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoFileInfo> selectedItems;
    public Context context;
    public ArrayList<VideoFileInfo> items = new ArrayList();
    public boolean allowMultiSelect = false;
    public boolean multiSelectMode = false;
    public OnItemSelectedListener selectionListener;
    /**
     * -1 means no item is selected.
     */
    public int selectedPosition = -1;

    /**
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoFileInfo item = items.get(position);
        // Duration text is set only for sourceType 0. For other types the label is left empty.
        viewHolder.durationView.setText("");
        if (item.sourceType == 0) {
            TextView durationView = viewHolder.durationView;
            long duration = item.duration;
            // Example: 3,725,000 ms is 3725 s, which shows as 01:02:05. Values under 1000 ms show
            // as 00:00:00, and hours above 99 print every digit, e.g. 100:00:00.
            long sec = duration / 1000;
            long HOUR = 3600;
            long hour = sec / HOUR;
            sec %= HOUR;
            long MIN = 60;
            long min = sec / MIN;
            sec %= MIN;
            String hourStr = hour < 10 ? "0" + hour : "" + hour;
            String minStr = min < 10 ? "0" + min : "" + min;
            String secStr = sec < 10 ? "0" + sec : "" + sec;
            durationView.setText(hourStr + ":" + minStr + ":" + secStr);
        }
        (!TextUtils.isEmpty(item.filePath) ? com.bumptech.glide.Glide.with(this.context).load(item.filePath) :
                com.bumptech.glide.Glide.with(this.context).load(item.coverUri))
                .into(viewHolder.thumbView);
        // Each bind attaches a listener that holds the current position, so items must be rebound
        // after the list changes.
        viewHolder.thumbView.setOnClickListener(new ItemClickListener(this, item, position));
    }

    /**
     * @return The total number of items in this adapter.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed to inflate is null, so the layout attributes on the item's root are
        // not applied here.
        final View view = View.inflate(parent.getContext(), R.layout.ugckit_item_ugc_video, null);
        return new VideoViewHolder(view);
    }

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView durationView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.thumbView = itemView.findViewById(R.id.iv_thumb);
            this.durationView = itemView.findViewById(R.id.tv_duration);
        }
    }
}
