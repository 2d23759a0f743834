/*
 * Shows the device's music as a list and reports choices to the hosting activity. onAttach casts
 * the host context to Listener. onCreateView loads the songs into items on the calling thread,
 * then builds the adapter and shows the empty label when nothing was found. Each row sends its
 * play button and row taps to the listener, and the close button calls onAudioClosed.
 */
package audio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.videoeditor.R;
import com.telteza.videoeditor.VoiceOver.VideoViewActivity;

import java.util.ArrayList;

/**
 * The editor's music list: the device's songs from MediaStore. A song's play button previews it,
 * tapping the song chooses it, and the close button leaves the list. The activity is the Listener.
 */
public class AudioListFragment extends Fragment {

    /**
     * onAudioPlay also receives the tapped row's play button along with the song.
     */
    public interface Listener {
        void onAudioPlay(AudioItem item, ImageButton button);

        void onAudioSelected(AudioItem item);

        void onAudioClosed();
    }

    /**
     * Filled by loadSongs and read by the adapter by position. Because the list is final, it is
     * cleared and refilled rather than replaced.
     */
    public final ArrayList<AudioItem> items = new ArrayList<>();
    public Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement Listener.
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_list, container, false);
        view.findViewById(R.id.audioClose).setOnClickListener(v -> listener.onAudioClosed());
        // Must run before the adapter and the empty label are set, because both read items. The
        // MediaStore query runs on the main thread.
        loadSongs();
        RecyclerView list = view.findViewById(R.id.audioList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AudioAdapter());
        view.findViewById(R.id.audioEmpty).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    /** The songs (IS_MUSIC) that have a file, by title. */
    public void loadSongs() {
        // Clearing first keeps a repeated call from listing songs twice.
        items.clear();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        // Keeps rows whose IS_MUSIC flag is not "0". The "0" is bound through selectionArgs rather
        // than written into the SQL text.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != ?";
        String[] selectionArgs = {"0"};
        // try-with-resources closes the cursor. query may return null, and then the list stays
        // empty.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " ASC")) {
            if (cursor == null) {
                return;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // missing.
            int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            while (cursor.moveToNext()) {
                // DATA holds the file path, and rows without one are skipped.
                String path = cursor.getString(dataColumn);
                if (path != null) {
                    // Uri.parse on a plain path gives a Uri with no scheme whose path is the file
                    // path.
                    items.add(new AudioItem(cursor.getString(titleColumn), cursor.getLong(durationColumn), Uri.parse(path)));
                }
            }
        }
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView duration;
        public final ImageButton play;

        public AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.audioTitle);
            duration = itemView.findViewById(R.id.audioDuration);
            play = itemView.findViewById(R.id.audioPlay);
        }
    }

    public final class AudioAdapter extends RecyclerView.Adapter<AudioViewHolder> {
        @Override
        public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AudioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false));
        }

        @Override
        public void onBindViewHolder(AudioViewHolder holder, int position) {
            AudioItem item = items.get(position);
            holder.title.setText(item.title);
            holder.duration.setText(VideoViewActivity.formatTime(item.duration));
            // Every bind resets the icon to play, so a recycled holder does not keep the icon from
            // another row.
            holder.play.setImageResource(R.drawable.ic_play);
            // Both lambdas capture this row's item, and the next bind of the holder replaces them.
            holder.play.setOnClickListener(v -> listener.onAudioPlay(item, holder.play));
            holder.itemView.setOnClickListener(v -> listener.onAudioSelected(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
