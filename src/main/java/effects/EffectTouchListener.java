package effects;

import android.view.MotionEvent;
import android.view.View;

import com.telteza.videoeditor.Activities.VideoMainActivity;

import items.FilterItem;

/**
 * An effect button of EffectPanel. While it is held the video plays, the ticks apply the effect
 * (isPaused, effectType) and filterUsedTemp grows from the press to the current position; on
 * release that range is kept in filterUsedList.
 */
public final class EffectTouchListener implements View.OnTouchListener {
    public final VideoMainActivity activity;
    public final int type;

    public EffectTouchListener(VideoMainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FilterItem temp = activity.filterUsedTemp;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                long position = activity.videoPlayer.getCurrentPosition();
                temp.colorIndex = type;
                temp.startTime = position;
                temp.endTime = position;
                activity.effectType = type;
                activity.isPaused = true;
                activity.startPlayers();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.isPaused = false;
                if (temp.endTime > temp.startTime) {
                    activity.filterUsedList.add(new FilterItem(type, temp.startTime, temp.endTime));
                }
                temp.startTime = 0L;
                temp.endTime = 0L;
                return true;
            default:
                return true;
        }
    }
}
