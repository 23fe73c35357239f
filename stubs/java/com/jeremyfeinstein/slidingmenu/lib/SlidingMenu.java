package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Working replacement for Jeremy Feinstein's SlidingMenu: a view holding a content view above a menu on the
 * left and, in LEFT_RIGHT mode, a secondary menu on the right. Showing a menu makes it visible and
 * moves the content aside by the menu's width (the behind width, else the view's width less the
 * behind offset), with a shadow at the content's edge; showing the content hides both. A swipe
 * opens a menu (from the edge margin, or never, by touch mode) or closes it, while
 * sliding is enabled; with a menu open, a tap on the content closes it. The open and close
 * listeners are told each change.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;

    private static final int CONTENT = 0;
    private static final int MENU = 1;
    private static final int SECONDARY = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryFrame;
    private final FrameLayout contentFrame;
    private final int touchSlop;
    private int mode;
    private int touchMode = TOUCHMODE_MARGIN;
    private int marginThreshold;
    private int behindOffset;
    private int behindWidth;
    private int shadowWidth;
    private Drawable shadow;
    private Drawable secondaryShadow;
    private boolean slidingEnabled = true;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private int showing = CONTENT;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        menuFrame = addFrame(Gravity.LEFT, INVISIBLE);
        secondaryFrame = addFrame(Gravity.RIGHT, INVISIBLE);
        contentFrame = addFrame(Gravity.NO_GRAVITY, VISIBLE);
    }

    private FrameLayout addFrame(int gravity, int visibility) {
        FrameLayout frame = new FrameLayout(getContext());
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, gravity));
        frame.setVisibility(visibility);
        return frame;
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view);
    }

    public void setSecondaryMenu(int layoutId) {
        secondaryFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, secondaryFrame, true);
    }

    /**
     * Only LEFT_RIGHT is told apart here, and any other mode keeps the one menu on the left,
     * whereas SlidingMenu's RIGHT mode (1) puts the menu on the right.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only TOUCHMODE_NONE is told apart here, so any other value, SlidingMenu's
     * TOUCHMODE_FULLSCREEN (1) among them, acts as the margin mode, whereas the library lets a
     * swipe from anywhere on the content open a menu in full-screen mode.
     */
    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    /** Width in pixels of the edge margin that TOUCHMODE_MARGIN opens menus from. */
    public void setTouchmodeMarginThreshold(int marginThreshold) {
        this.marginThreshold = marginThreshold;
    }

    /** How much of the content stays in view when a menu is open. */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        this.behindWidth = 0;
        requestLayout();
    }

    public void setBehindWidth(int behindWidth) {
        this.behindWidth = behindWidth;
        requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadow = getResources().getDrawable(resId);
    }

    /** Menus open fully at once, so there is no half-open menu to fade. */
    public void setFadeDegree(float fadeDegree) {
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    public void setOnOpenListener(OnOpenListener openListener) {
        this.openListener = openListener;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void showMenu() {
        show(MENU);
    }

    public void showSecondaryMenu() {
        if (mode == LEFT_RIGHT) show(SECONDARY);
    }

    public void showContent() {
        show(CONTENT);
    }

    /** True while either menu is showing. */
    public boolean isMenuShowing() {
        return showing != CONTENT;
    }

    public boolean isSecondaryMenuShowing() {
        return showing == SECONDARY;
    }

    /**
     * The content jumps straight to its new place here, whereas SlidingMenu animates showMenu,
     * showSecondaryMenu and showContent, and during a drag it moves the content with the finger.
     */
    private void show(int which) {
        int old = showing;
        showing = which;
        menuFrame.setVisibility(which == MENU ? VISIBLE : INVISIBLE);
        secondaryFrame.setVisibility(which == SECONDARY ? VISIBLE : INVISIBLE);
        contentFrame.setTranslationX(contentShift());
        invalidate();
        if (which != CONTENT && which != old && openListener != null) openListener.onOpen();
        if (which == CONTENT && old != CONTENT && closeListener != null) closeListener.onClose();
    }

    private int menuWidth(int totalWidth) {
        return behindWidth > 0 ? behindWidth : totalWidth - behindOffset;
    }

    private float contentShift() {
        return showing == MENU ? menuWidth(getWidth()) : showing == SECONDARY ? -menuWidth(getWidth()) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int menuWidth = menuWidth(MeasureSpec.getSize(widthMeasureSpec));
        menuFrame.getLayoutParams().width = menuWidth;
        secondaryFrame.getLayoutParams().width = menuWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentFrame.setTranslationX(contentShift());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int edge = (int) (contentFrame.getLeft() + contentFrame.getTranslationX());
        if (showing == MENU && shadow != null) {
            shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            shadow.draw(canvas);
        } else if (showing == SECONDARY && secondaryShadow != null) {
            edge += contentFrame.getWidth();
            secondaryShadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
            secondaryShadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // With a menu open, a gesture starting on the content belongs to the menu.
                return onContent(downX);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && swipeAllowed(dx);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            boolean swipe = Math.abs(dx) > touchSlop && swipeAllowed(dx);
            if (showing != CONTENT) {
                if (swipe || onContent(downX)) showContent();
            } else if (swipe) {
                show(dx > 0 ? MENU : SECONDARY);
            }
        }
        // A down that no child took is kept only if a swipe or a tap could follow.
        return ev.getActionMasked() != MotionEvent.ACTION_DOWN || showing != CONTENT || slidingEnabled;
    }

    /** Whether x lies on the content's visible part while a menu is open. */
    private boolean onContent(float x) {
        float left = contentFrame.getLeft() + contentFrame.getTranslationX();
        return showing != CONTENT && x >= left && x < left + contentFrame.getWidth();
    }

    /** Whether a swipe by dx from the down point may open or close a menu. */
    private boolean swipeAllowed(float dx) {
        if (!slidingEnabled) return false;
        if (showing == MENU) return dx < 0;
        if (showing == SECONDARY) return dx > 0;
        if ((dx < 0 && mode != LEFT_RIGHT) || touchMode == TOUCHMODE_NONE) return false;
        return dx > 0 ? downX < marginThreshold : downX > getWidth() - marginThreshold;
    }
}
