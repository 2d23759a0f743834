package app.ui;

import android.view.View;

import app.media.TrackPlayer;

import collections.FixedList;
import collections.FixedMap;

import com.google.android.exoplayer2.ui.e_2;

import trackgroups.TrackGroupInfo;

import tracks.TrackOverrides;
import tracks.TrackParameters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Applies the chosen option. It becomes the only override for its track type, and that type is
 * removed from the disabled types.
 */
public final class TrackOptionClickListener implements View.OnClickListener {

    public final e_2.k_2 holder;
    public final TrackGroupInfo item;
    public final e_2.j_2 option;

    public TrackOptionClickListener(e_2.k_2 holder, TrackGroupInfo item, e_2.j_2 option) {
        this.holder = holder;
        this.item = item;
        this.option = option;
    }

    @Override
    public final void onClick(View p1) {
        e_2.k_2 _this = holder;
        TrackGroupInfo group = item;
        e_2.j_2 type = option;
        TrackPlayer exoPlayer = _this.this$0.l0;
        if (exoPlayer == null) {
            return;
        }

        TrackParameters parameters = exoPlayer.getTrackParameters();
        FixedMap<TrackGroupInfo, TrackOverrides.TrackOverride> overrides = parameters.overrides.overrideMap;
        // Copied into a HashMap so the edits below never touch the map held by the current
        // parameters.
        HashMap<TrackGroupInfo, TrackOverrides.TrackOverride> builder = new HashMap<>(overrides);

        // Replace any override of the same track type
        TrackOverrides.TrackOverride override = new TrackOverrides.TrackOverride(group, FixedList.of(type.b));
        int mType = override.getTrackType();
        // Removing through the iterator lets entries be dropped mid-loop without
        // ConcurrentModificationException.
        Iterator<TrackOverrides.TrackOverride> it = builder.values().iterator();
        while (it.hasNext()) {
            if (it.next().getTrackType() == mType) {
                it.remove();
            }
        }
        // Keyed by track group, so an older override for the same group is replaced as well.
        builder.put(override.trackGroup, override);

        TrackOverrides overrides2 = new TrackOverrides(builder);
        HashSet<Integer> rendererIndices = new HashSet<>(parameters.disabledTrackTypes);
        // If type.a.w is not disabled, nothing changes.
        rendererIndices.remove(type.a.w);

        TrackPlayer exoPlayer2 = _this.this$0.l0;
        Objects.requireNonNull(exoPlayer2);
        TrackPlayer exoPlayer3 = exoPlayer2;
        TrackParameters a = parameters.buildUpon().setOverrides(overrides2).setDisabledTrackTypes(rendererIndices).build();
        exoPlayer3.setTrackParameters(a);

        _this.k(type.c);
        _this.this$0.G0.dismiss();
    }
}
