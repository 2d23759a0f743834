/*
 * WebView that still hands touches and clicks to WebView's own handling but returns false for
 * every one, so the event reads as not consumed; after a false on the initial touch the view gets
 * no more events of that gesture.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonTouchWebView extends WebView {
    public NonTouchWebView(Context context) {
        super(context, null);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override // android.view.View
    public final boolean performClick() {
        super.performClick();
        return false;
    }
}
