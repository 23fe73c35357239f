/*
 * Shows a view as a toast-style overlay through the application's WindowManager. setView only
 * stages the view. show posts ShowToastRunnable, which swaps the staged view in through
 * updateView, and, for a positive duration, later posts HideToastRunnable to remove it. Both run
 * on the looper of the constructing thread.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * @Description: 弹窗
 */
public class WindowToast {

    private final WindowManager.LayoutParams params;
    private final Handler handler;
    private final Runnable hideRunnable;
    private final Runnable showRunnable;

    private int duration;
    private int gravity;
    private int offsetX;
    private int offsetY;
    private float horizontalMargin;
    private float verticalMargin;

    private View view;
    /**
     * Staged by setView; the view field holds whatever is currently attached.
     */
    private View nextView;

    private WindowManager windowManager;

    public WindowToast(Context context) {
        handler = new Handler();
        duration = 2000;
        gravity = Gravity.BOTTOM;
        params = new WindowManager.LayoutParams();
        showRunnable = new ShowToastRunnable(this);
        hideRunnable = new HideToastRunnable(this);
        initParams(context);
    }

    private void initParams(Context context) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window takes no focus or touches, so input reaches the app below, and the screen
        // stays on while it shows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        offsetX = 0;
        // A twentieth of screen height, for example 96 px on a 1920 px screen.
        offsetY = context.getResources().getDisplayMetrics().heightPixels
                / 20;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

    }


    final void updateView() {
        // Acts only when a different view was staged. Showing the same view again leaves it in
        // place.
        if (view != nextView) {
            removeView();
            view = nextView;
            final int gravity = this.gravity;
            params.gravity = gravity;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                params.horizontalWeight = 1.0F;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                params.verticalWeight = 1.0F;
            }

            params.x = offsetX;
            params.y = offsetY;
            params.verticalMargin = verticalMargin;
            params.horizontalMargin = horizontalMargin;
            // An attached view is detached first, since adding an attached view fails.
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            windowManager.addView(view, params);
        }
    }

    final void removeView() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            // Clearing view lets a later show re-add the still-staged nextView.
            view = null;
        }
    }


    /**
     * Show the view for the specified duration.
     */
    public void show() {
        handler.post(showRunnable);
        // A duration of 0 or less posts no hide, so the view stays until removed.
        if (duration > 0)
            handler.postDelayed(hideRunnable, duration);
    }


    /**
     * 自定义显示的时间
     * 0 不会消失
     * > 0  到时间就消失
     *
     * @param duration
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }


    /**
     * Offsets take effect on the next updateView, not on a view already showing.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        offsetX = xOffset;
        offsetY = yOffset;
    }

    /**
     * Set the view to show.
     */
    public void setView(View view) {
        nextView = view;
    }
}
