/*
 * Turns the editor-action callback into one Done handler; setting it replaces any editor action
 * listener set before, since the view holds only one.
 */
package com.telteza.videoeditor.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The time entry box of VideoToMp3Activity: an EditText that reports the Done action of the
 * keyboard (or Enter) to one listener.
 */
public class TimeEditText extends AppCompatEditText {

    public interface OnActionDoneListener {
        void onActionDone(TimeEditText editText);
    }

    public TimeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnActionDone(final OnActionDoneListener listener) {
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // A hardware Enter key may not arrive as Done, so it is checked too; only the
                // key-down counts, so the release does not call the listener a second time.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                // Returning false leaves other actions, such as Next, to the view's default
                // handling.
                if (actionId != EditorInfo.IME_ACTION_DONE && !enter) {
                    return false;
                }
                listener.onActionDone(TimeEditText.this);
                // Returning true marks the action handled, so the view skips its default handling
                // of it.
                return true;
            }
        });
    }
}
