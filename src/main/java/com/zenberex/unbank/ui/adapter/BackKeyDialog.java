/*
 * Dialog whose onKeyDown closes the dialog held by the PagerListViewAdapter passed in at
 * construction when Back is pressed, and returns false for every key.
 */
package com.zenberex.unbank.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

public class BackKeyDialog extends Dialog {
	final PagerListViewAdapter adapter;

	public BackKeyDialog(PagerListViewAdapter adapter, Context context,
			int theme) {
		super(context, theme);
		this.adapter = adapter;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		default:
			return false;
		// Back dismisses adapter.dialog, yet false is returned as for every key.
		case KeyEvent.KEYCODE_BACK:
			this.adapter.dialog.dismiss();
			return false;
		}

	}
}
