/*
 * Splits touch gestures by direction. Once a finger moves more than 20 pixels, the gesture locks
 * to one axis: vertical gestures scroll as usual, and horizontal ones go to the registered
 * MotionEventCallback. Fields record the start point and the locked direction; they reset on
 * ACTION_DOWN and clear again on UP or CANCEL. Touches are never intercepted from child views.
 */
package com.jalvetro.dlna.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that hands horizontal swipes to a listener instead of scrolling,
 * while vertical drags scroll as usual.
 */
public class MyScrollView extends ScrollView {
    /**
     * Optional receiver of swipe events. Every call to it is null-checked, so with no listener
     * set, horizontal swipes are simply swallowed.
     */
    MotionEventCallback touchListener = null;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTouchListener(MotionEventCallback motionEventCallback) {
        this.touchListener = motionEventCallback;
    }

    /**
     * Never takes touches from child views, so this view only sees events its children leave
     * unconsumed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    boolean allowTouch = true;
    float downX = 0;
    float downY = 0;
    boolean directionLocked = false;
    boolean horizontalSwipe = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                allowTouch = true;
                directionLocked = false;
                horizontalSwipe = false;
                downX = ev.getX();
                downY = ev.getY();
                if (touchListener != null) {
                    touchListener.onMotionEvent(ev);
                }
                super.onTouchEvent(ev);
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Example: a move of 25 px right and 10 px down locks horizontal. A move of 15 px
                // right and 5 px down locks nothing, and unlocked moves reach neither the listener
                // nor the scroller.
                float disX = currentX - downX;
                float disY = currentY - downY;

                // Lock the direction once the finger has moved far enough along one axis
                if (Math.abs(disX) > Math.abs(disY) && Math.abs(disX) > 20 && !directionLocked) {
                    horizontalSwipe = true;
                    directionLocked = true;
                } else if (Math.abs(disX) < Math.abs(disY) && Math.abs(disY) > 20 && !directionLocked) {
                    horizontalSwipe = false;
                    directionLocked = true;
                }
                if (horizontalSwipe && directionLocked) {
                    allowTouch = false;
                    if (touchListener != null) {
                        // The listener sees the event as a MOVE first. The event is then rewritten
                        // to CANCEL for the superclass, which ends any drag the ScrollView had
                        // begun.
                        ev.setAction(MotionEvent.ACTION_MOVE);
                        touchListener.onMotionEvent(ev);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else if (directionLocked) {
                    super.onTouchEvent(ev);
                }
            }
            if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                // The end of a horizontal gesture goes only to the listener; any other gesture's
                // end goes to the ScrollView so it can finish scrolling or fling.
                if (horizontalSwipe) {
                    if (touchListener != null) {
                        touchListener.onMotionEvent(ev);
                    }
                } else {
                    super.onTouchEvent(ev);
                }

                allowTouch = true;
                directionLocked = false;
                horizontalSwipe = false;
                downX = 0;
            }
        } catch (Exception e) {
            // Exceptions from the listener or the superclass are printed and swallowed, and the
            // event still counts as consumed.
            e.printStackTrace();
        }
        // Consuming every event keeps the rest of the gesture coming here. Actions other than
        // DOWN, MOVE, UP and CANCEL match no branch and are consumed unhandled.
        return true;
    }

}
