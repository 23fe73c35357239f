/*
 * Copy action of the comment popup menu. It puts the comment's post text on the clipboard, shows a
 * toast, and closes the popup that MoreOptionsClickListener stored on the activity.
 */
package com.zenberex.unbank.ui.activity;

import android.text.ClipboardManager;
import android.view.View;

import com.zenberex.unbank.bean.entity.PhoneComment;

class CopyClickListener implements View.OnClickListener {

    final MoreOptionsClickListener parent;
    private final PhoneComment comment;

    CopyClickListener(MoreOptionsClickListener parent,
                      PhoneComment comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Uses the text-only android.text.ClipboardManager, hence the deprecation suppression.
        ClipboardManager cmb = (ClipboardManager) parent.activity
                .getSystemService(parent.activity.CLIPBOARD_SERVICE);
        cmb.setText(comment.postText);
        parent.activity.showToast("复制成功");
        parent.activity.popupWindow.dismiss();
    }
}
