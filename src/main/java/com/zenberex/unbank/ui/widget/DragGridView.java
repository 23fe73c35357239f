/*
 * Adds nothing to GridView; its only constructor takes layout attributes, so it is created by
 * inflating a layout.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the chosen columns on the column order screen (CustomColumnActivity).
 */
public class DragGridView extends GridView {

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
