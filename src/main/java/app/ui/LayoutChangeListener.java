/*
 * Recomputes OverlayController's compactMode each time the watched view's layout changes, by
 * comparing the root view's inner size with the space the controls need.
 */
package app.ui;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final OverlayController owner;

    public LayoutChangeListener(OverlayController owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9) {
        OverlayController controller = owner;

        int rootW = controller.rootView.getWidth() - controller.rootView.getPaddingLeft() - controller.rootView.getPaddingRight();
        int rootH = controller.rootView.getHeight() - controller.rootView.getPaddingBottom() - controller.rootView.getPaddingTop();

        // The bottom controls' padding is taken off their measured size, and counts as 0 when that
        // view is null.
        int bottomControlsW = OverlayController.measureWidth(controller.bottomControls);
        int bottomControlsPaddingX = (controller.bottomControls != null) ?
                (controller.bottomControls.getPaddingLeft() + controller.bottomControls.getPaddingRight()) : 0;
        bottomControlsW -= bottomControlsPaddingX;

        int bottomControlsH = OverlayController.measureHeight(controller.bottomControls);
        int bottomControlsPaddingY = (controller.bottomControls != null) ?
                (controller.bottomControls.getPaddingTop() + controller.bottomControls.getPaddingBottom()) : 0;
        bottomControlsH -= bottomControlsPaddingY;

        int leftPanelW = OverlayController.measureWidth(controller.leftPanel);
        int rightPanelW = OverlayController.measureWidth(controller.rightPanel);
        // The width needed is the wider of the bottom controls and the two side panels together;
        // the height needed is the bottom controls plus twice the bottom panel's height.
        int horizontalNeed = Math.max(bottomControlsW, leftPanelW + rightPanelW);

        int bottomPanelH = OverlayController.measureHeight(controller.bottomPanel);
        int verticalNeed = bottomControlsH + 2 * bottomPanelH;

        // Switch to compact mode when the controls no longer fit
        boolean compact = (rootW <= horizontalNeed) || (rootH <= verticalNeed);
        // Example: an inner root of 600 by 400, bottom controls of 500 by 80, panels 200 and 250
        // wide and a bottom panel 100 tall need 500 by 280, so compact is false; a root exactly
        // equal to a need also counts as compact.
        if (controller.compactMode != compact) {
            controller.compactMode = compact;
        }

        // Per Android's callback order, p2 and p4 are the new left and right edges, and p6 and p8
        // the old ones.
        int oldWidth = p8 - p6;
        int newWidth = p4 - p2;
        boolean widthChanged = newWidth != oldWidth;
        if (!controller.compactMode && widthChanged) {
        }
    }
}
