/*
 * Selects one song row. It makes the tapped position the only checked entry and stops any song
 * that is playing. The song is loaded only when the position differs from the holder's current
 * one. Then a selection is flagged and the row is redrawn.
 */
package ui.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.telteza.videoeditor.SlideShowMaker.activity.SongGalleryActivity;

public final class SongSelectClickListener implements View.OnClickListener {
    public final SongGalleryActivity.SongHolder holder;
    public final int position;

    public SongSelectClickListener(SongGalleryActivity.SongHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        SongGalleryActivity.SongHolder holder = this.holder;
        int position = this.position;
        // Clearing before the put means at most one position is ever checked.
        holder.checkedStates.clear();

        MediaPlayer player = holder.activity.mediaPlayer;
        if (player != null && player.isPlaying()) {
            // reset returns the player to its idle state, which stops the current song before
            // another one is loaded.
            holder.activity.mediaPlayer.reset();
        }

        Log.e("lllll", "onBindViewHolder: " + holder.checkedStates.size());
        holder.checkedStates.put(position, true);
        holder.activity.highlightSong(-1);

        // Tapping the row that is already selected skips the lookup and the loadSelectedSong call;
        // only the checked state and flags are refreshed.
        if (holder.selectedPosition != position) {
            holder.activity.selectedSong = holder.activity.songs.get(position);
            holder.activity.selectedPath = holder.activity.selectedSong.path;
            holder.activity.loadSelectedSong();
        }

        holder.selectedPosition = position;
        holder.activity.hasSelection = true;
        holder.refreshRow();
    }
}
