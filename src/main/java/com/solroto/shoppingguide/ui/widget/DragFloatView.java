/*
 * Moves the view with the finger using raw screen coordinates. ACTION_DOWN records the start point
 * and clears dragging. ACTION_MOVE starts a drag once the distance from that point passes the
 * system touch slop, then shifts the view by each step. ACTION_UP fires a click only when no drag
 * began.
 */
package com.solroto.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating entry that follows the finger once it moves past the touch slop; a tap still clicks.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is in pixels for this device, so the drag threshold scales with screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves, and view-relative ones
                // would shift under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Before a drag begins, lastX and lastY stay at the down point, so small moves add
                // up. With a slop of 8 px, a move of 5 px and then 5 px more gives a distance of
                // 10 > 8, and the view jumps by the full 10 px.
                if (dragging || Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
