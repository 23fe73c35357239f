/*
 * Builds a dialog from a layout and style, then sizes its window and centers it on screen.
 * Non-negative width and height are density-independent units multiplied by display density.
 * Negative values pick defaults instead.
 */
package com.zenberex.unbank.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class SizedDialog extends Dialog {
	/**
	 * MATCH_PARENT and WRAP_CONTENT are negative constants, so the short constructor takes both
	 * negative branches.
	 */
	private static int defaultWidth = WindowManager.LayoutParams.MATCH_PARENT;
	private static int defaultHeight = WindowManager.LayoutParams.WRAP_CONTENT;

	public SizedDialog(Context context, int layout, int style) {
		this(context, defaultWidth, defaultHeight, layout, style);
	}

	public SizedDialog(Context context, int width, int height, int layout, int style) {

		super(context, style);
		setContentView(layout);

		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		float density = getDensity(context);
		if (width < 0) {
			// At density 2 on a 1080 px wide screen this gives 1080 - 40 = 1040 px.
			wl.width = (int) (getScreenSize(context)[0] - 20 * density);
		} else {
			// For example, 200 at density 1.5 becomes 300 px.
			wl.width = (int) (width * density);
		}
		if (height < 0) {
			wl.height = defaultHeight;
		} else {
			wl.height = (int) (height * density);
		}

		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}

	private float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	private int[] getScreenSize(Context context) {
		int w;
		int h;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowmanager.getDefaultDisplay().getMetrics(metrics);
		w = metrics.widthPixels;
		h = metrics.heightPixels;
		return new int[]{w, h};
	}

}
