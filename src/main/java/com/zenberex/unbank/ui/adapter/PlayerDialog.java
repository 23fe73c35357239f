/*
 * Dialog that hosts the audio player. A back-key press dismisses the adapter's playerDialog, which
 * is this same dialog, and that fires DialogDismissListener to stop speech. Returning false leaves
 * the key event unconsumed.
 */
package com.zenberex.unbank.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

// 定义对话框
public class PlayerDialog extends Dialog {
    final SearchResultAdapter adapter;

    public PlayerDialog(SearchResultAdapter adapter, Context context,
			int theme) {
        super(context, theme);
        this.adapter = adapter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                adapter.playerDialog.dismiss();
                break;
        }
		return false;
    }
}
