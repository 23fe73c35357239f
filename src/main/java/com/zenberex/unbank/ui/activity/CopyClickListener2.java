/*
 * Copy action of the popup opened by DiscussCommentMenuListener. It puts the comment's post text
 * on the clipboard, shows a toast and closes the popup held in the activity's popupWindow field.
 */
package com.zenberex.unbank.ui.activity;

import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenberex.unbank.bean.entity.PhoneComment;

class CopyClickListener2 implements OnClickListener {
	final DiscussCommentMenuListener parent;
	private final PhoneComment phoneComment;

	CopyClickListener2(DiscussCommentMenuListener parent,
			PhoneComment phoneComment) {
		this.parent = parent;
		this.phoneComment = phoneComment;
	}

	@Override
	public void onClick(View v) {
		
		// Uses the text-only android.text.ClipboardManager; setText replaces whatever clip was
		// there.
		ClipboardManager cmb = (ClipboardManager) parent.activity.getSystemService(parent.activity.CLIPBOARD_SERVICE);
		cmb.setText(phoneComment.postText);
		parent.activity.showToast("复制成功");
		parent.activity.popupWindow.dismiss();

	}
}
