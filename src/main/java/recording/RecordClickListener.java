package recording;

import android.view.View;

/**
 * The record button's listener on VoiceOverActivity: one shared instance that holds no activity,
 * so it has nothing to act on and a tap does nothing (recording itself is RecordingActivity's).
 */
public final class RecordClickListener implements View.OnClickListener {
    public static final RecordClickListener INSTANCE = new RecordClickListener();

    private RecordClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
