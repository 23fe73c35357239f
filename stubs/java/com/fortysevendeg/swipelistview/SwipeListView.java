package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Working replacement for 47 Degrees' SwipeListView: a ListView whose rows slide to the left. A row's front
 * view is its view with id "front" (else its last child); dragging it left opens the row down to
 * offsetLeft pixels, showing what lies behind (a delete button). One row is open at a time; a tap
 * elsewhere closes it. Tapping a closed row's front reports onClickFrontView. Only what the app
 * sets is done: the left swipe (mode 3), the reveal action (0), no opening on long press.
 */
public class SwipeListView extends ListView {
    private final int touchSlop;
    private final int frontId;
    private float offsetLeft;
    private long animationTime;
    private SwipeListViewListener listener;
    private int openPosition = INVALID_POSITION;
    private float downX;
    private float downY;
    private int downPosition;
    private View downRow;
    private View downFront;
    private boolean moved;
    private boolean swiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This stub finds the front by the id named "front", whereas SwipeListView takes the front
        // and back view ids from its swipeFrontView and swipeBackView attributes.
        frontId = getResources().getIdentifier("front", "id", context.getPackageName());
    }

    /**
     * Ignored here, so only the left swipe exists, whereas SwipeListView uses the mode to choose
     * which directions a row can be swiped, if any.
     */
    public void setSwipeMode(int swipeMode) {
    }

    /**
     * Ignored here, so a left swipe always reveals, whereas SwipeListView uses the action to
     * choose between reveal, dismiss and choice.
     */
    public void setSwipeActionLeft(int swipeActionLeft) {
    }

    /** How much of the front stays in view when a row is open. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /**
     * Ignored here, whereas SwipeListView opens the pressed row on a long press when this is true.
     */
    public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
    }

    public void setSwipeListViewListener(SwipeListViewListener listener) {
        this.listener = listener;
    }

    public void closeAnimate(int position) {
        if (position == openPosition) openPosition = INVALID_POSITION;
        slide(position, 0);
    }

    /** Closes any open row and reports the row at position as dismissed. */
    public void dismiss(int position) {
        // No row is animated away here, and onDismiss is reported at once, whereas SwipeListView
        // slides the row out and collapses it before it reports onDismiss.
        openPosition = INVALID_POSITION;
        if (listener != null) listener.onDismiss(new int[] {position});
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (listener != null) listener.onClickFrontView(position);
        return super.performItemClick(view, position, id);
    }

    /** Rows are recycled, so every laid-out row's front is put where its position wants it. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            View front = frontOf(row);
            if (front != null && !(swiping && front == downFront)) {
                front.animate().cancel();
                front.setTranslationX(getFirstVisiblePosition() + i == openPosition ? openOffset(row) : 0);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                downRow = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                downFront = frontOf(downRow);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!moved && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                    swiping = downFront != null && Math.abs(dx) > Math.abs(dy) && (dx < 0 || downPosition == openPosition);
                    if (swiping) {
                        cancel(ev);
                        if (openPosition != INVALID_POSITION && openPosition != downPosition) closeAnimate(openPosition);
                    }
                }
                if (swiping) {
                    float start = downPosition == openPosition ? openOffset(downRow) : 0;
                    downFront.setTranslationX(Math.max(openOffset(downRow), Math.min(0, start + dx)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    if (downFront.getTranslationX() > openOffset(downRow) / 2) {
                        closeAnimate(downPosition);
                    } else {
                        open(downPosition);
                    }
                    return true;
                }
                if (!moved && downFront != null && inFront(ev.getX(), ev.getY())) {
                    cancel(ev);
                    if (openPosition != INVALID_POSITION) {
                        closeAnimate(openPosition);
                    } else {
                        performItemClick(downRow, downPosition, getItemIdAtPosition(downPosition));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    slide(downPosition, downPosition == openPosition ? openOffset(downRow) : 0);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void open(int position) {
        if (openPosition != INVALID_POSITION && openPosition != position) closeAnimate(openPosition);
        openPosition = position;
        slide(position, openOffset(getChildAt(position - getFirstVisiblePosition())));
    }

    private void slide(int position, float x) {
        View front = frontOf(getChildAt(position - getFirstVisiblePosition()));
        if (front != null) front.animate().translationX(x).setDuration(animationTime);
    }

    /** The front's translation when its row is open (negative). */
    private float openOffset(View row) {
        return row == null ? 0 : -Math.max(0, row.getWidth() - offsetLeft);
    }

    private View frontOf(View row) {
        if (row == null) return null;
        View front = frontId == 0 ? null : row.findViewById(frontId);
        if (front == null && row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
            front = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
        }
        return front != null ? front : row;
    }

    /** Whether a point of this list lies on the pressed row's front, as it is slid. */
    private boolean inFront(float x, float y) {
        float left = downRow.getLeft();
        float top = downRow.getTop();
        for (View v = downFront; v != downRow; v = (View) v.getParent()) {
            left += v.getLeft() + v.getTranslationX();
            top += v.getTop();
        }
        return x >= left && x < left + downFront.getWidth() && y >= top && y < top + downFront.getHeight();
    }

    /** Withdraws the gesture from the rows and the list's own handling. */
    private void cancel(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }
}
