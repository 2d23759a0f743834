package app.ui;

import android.content.Intent;
import android.view.View;

import app.media.TrackPlayer;

import util.Checks;

import collections.ArrayBackedSet;
import collections.FixedSet;
import collections.SingleItemSet;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.ui.e_2;
import com.telteza.videoeditor.MainActivity;
import com.telteza.videoeditor.MergeVideo.Fragments.MergeTrimActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.MySpeedActivity;
import com.telteza.videoeditor.SubModule.SpeedMotion.SlomoActivity;

import files.FileDeleter;


import tracks.TrackParameters;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Type 0 adds track type 3 to the player's disabled types. Type 1 dismisses the trim dialog and
 * cancels the native ffmpeg run. Any other value deletes speedDir and opens MainActivity.
 */
public final class CancelApplyClickListener implements View.OnClickListener {

    public final Object owner;
    public final int type;

    public CancelApplyClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        if (type == 0) {
            e_2.i_2 _this = (e_2.i_2) owner;
            TrackPlayer exoPlayer = _this.this$0$.l0;
            // With no player, nothing changes and G0 stays open.
            if (exoPlayer != null) {
                TrackParameters paramObj = exoPlayer.getTrackParameters();
                TrackPlayer exoPlayer2 = _this.this$0$.l0;
                TrackParameters.Builder aVar1 = paramObj.buildUpon();
                // Disabled track types plus type 3
                FixedSet.Builder<Integer> setBuilder = new FixedSet.Builder<>();
                FixedSet<Integer> disabledTypes = paramObj.disabledTrackTypes;
                Objects.requireNonNull(disabledTypes);
                // The existing disabled types are copied first, so adding 3 extends the current
                // set instead of replacing it.
                setBuilder.addAll(disabledTypes);
                setBuilder.add(3);
                int size = setBuilder.size;
                FixedSet disabledSet;
                // The resulting set depends on the builder size: 0 uses ArrayBackedSet.EMPTY, 1 a
                // SingleItemSet, more a FixedSet built from the builder's contents.
                if (size != 0) {
                    if (size != 1) {
                        disabledSet = FixedSet.construct(size, setBuilder.contents);
                        // The builder's size is synced to the built set and needsCopy is set,
                        // keeping the builder consistent with the contents array handed to
                        // construct.
                        setBuilder.size = disabledSet.size();
                        setBuilder.needsCopy = true;
                    } else {
                        Object first = setBuilder.contents[0];
                        Objects.requireNonNull(first);
                        int marker = FixedSet.marker;
                        disabledSet = new SingleItemSet<>(first);
                    }
                } else {
                    int marker = FixedSet.marker;
                    disabledSet = ArrayBackedSet.EMPTY;
                }
                exoPlayer2.setTrackParameters(aVar1.setDisabledTrackTypes(disabledSet).build());
                _this.this$0$.G0.dismiss();
            }
        } else if (type != 1) {
            MySpeedActivity mySpeedActivity = (MySpeedActivity) owner;
            int i = MySpeedActivity.DEFAULT_POS;
            Checks.checkNotNullParameter(mySpeedActivity, "this$0");
            File speedDir = SlomoActivity.speedDir;
            // A null speedDir only skips deletion. MainActivity is opened either way.
            if (speedDir != null) {
                FileDeleter.delete(speedDir);
            }
            mySpeedActivity.startActivity(new Intent(mySpeedActivity, MainActivity.class));
        } else {
            ((MergeTrimActivity) owner).progressDialog.dismiss();
            // The dialog is dismissed before the cancel call, which passes 0L as the execution id.
            Config.nativeFFmpegCancel(0L);
        }
    }
}
