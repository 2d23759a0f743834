package app.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and hides the control panels laid over a player: the top, center and bottom controls fade
 * together, state says which panel is shown (0 none, 1 the bottom bar only, 2 all).
 */
public final class OverlayController {
    public View rootView;
    public View topControls;
    public View centerControls;
    public View bottomControls;
    public View leftPanel;
    public View rightPanel;
    public View bottomPanel;
    public boolean compactMode;
    public int state;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
    public final AnimatorSet mediaPlayer = new AnimatorSet();

    public void showPanel(int state) {
        this.state = state;
        int visibility = state == 0 ? View.GONE : View.VISIBLE;
        for (View view : new View[]{topControls, centerControls}) {
            if (view != null) {
                view.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            }
        }
        if (bottomControls != null) {
            bottomControls.setVisibility(visibility);
        }
    }

    /** Slides the bottom controls down by the given share of their height. */
    public void setAnimationProgress(float progress) {
        if (bottomControls != null) {
            bottomControls.setTranslationY(bottomControls.getHeight() * progress);
        }
    }

    public void scheduleAction(final int state, long delayMs) {
        if (rootView != null) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPanel(state);
                }
            }, delayMs);
        }
    }

    public static int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margins = params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin : 0;
        return view.getWidth() + margins;
    }

    public static int measureHeight(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margins = params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
        return view.getHeight() + margins;
    }

    /** A tap on the player shows all panels, or hides them when they are shown. */
    public static void toggleControls(OverlayController controller, View view) {
        controller.showPanel(controller.state == 2 ? 0 : 2);
    }
}
