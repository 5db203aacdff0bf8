package com.galbevel.connect.core.internal.g;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user swipe a view sideways to dismiss it: the view follows the finger, and a swipe past
 * half its width, or a fling in the swipe's direction, dismisses it; a shorter swipe puts it back.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

    /** Told when the user has swiped the view away. */
    public interface DismissCallback {
        void onDismiss();
    }

    private final View view;
    private final DismissCallback callback;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float startPosition;
    private boolean swiping;

    public SwipeDismissTouchListener(View view, Object token, DismissCallback callback) {
        this.view = view;
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    protected float getViewPosition() {
        return view.getTranslationX();
    }

    protected void setViewPosition(float position) {
        view.setTranslationX(position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                startPosition = getViewPosition();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // Not consumed, so that a tap still reaches the view's own click handling.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float moved = event.getRawX() - downX;
                if (Math.abs(moved) > touchSlop) {
                    swiping = true;
                }
                if (swiping) {
                    setViewPosition(startPosition + moved);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    return false;
                }
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float distance = event.getRawX() - downX;
                float velocity = velocityTracker.getXVelocity();
                boolean fling = swiping && Math.abs(velocity) >= minFlingVelocity
                        && Math.signum(velocity) == Math.signum(distance);
                boolean swiped = swiping;
                if (Math.abs(distance) > view.getWidth() / 2f || fling) {
                    callback.onDismiss();
                } else {
                    setViewPosition(startPosition);
                }
                reset();
                return swiped;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    setViewPosition(startPosition);
                    reset();
                }
                return false;
            default:
                return false;
        }
    }

    private void reset() {
        velocityTracker.recycle();
        velocityTracker = null;
        swiping = false;
    }
}
