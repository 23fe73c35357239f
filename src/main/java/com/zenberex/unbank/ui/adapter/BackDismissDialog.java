/*
 * Dialog whose back key dismisses the dialog held in the ArticleAdapter's dialog field; returning
 * false marks every key, back included, as unhandled without calling the superclass.
 */
package com.zenberex.unbank.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

// 按返回键时关闭适配器持有的对话框
public class BackDismissDialog extends Dialog {
	final ArticleAdapter adapter;

	public BackDismissDialog(ArticleAdapter adapter, Context context, int theme) {
		super(context, theme);
		this.adapter = adapter;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			adapter.dialog.dismiss();
			break;
		default:
			break;
		}
		return false;
	}
}
