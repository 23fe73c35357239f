/*
 * Builds the reply/copy popup for a comment and stores the menu view and PopupWindow in the
 * activity's shared anchorView and popupWindow fields. ReplyClickListener2 and CopyClickListener2
 * are wired to its two items and dismiss that stored popup. Unlike CommentMenuClickListener, a
 * view whose bottom runs past the screen still gets the drop-down. Only a top edge above or below
 * the screen uses the fixed position.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.util.Logger;

class DiscussCommentMenuListener implements OnClickListener {
	private final PhoneComment phoneComment;
	final DiscussListActivity activity;
	DiscussCommentMenuListener(DiscussListActivity activity,
			PhoneComment phoneComment) {
		this.activity = activity;
		this.phoneComment = phoneComment;

	}

	@Override
	public void onClick(View v) {
		// A new menu and popup are created on each click and replace the previous references on
		// the activity.
		activity.anchorView = LayoutInflater.from(activity).inflate(
				R.layout.layout_replycopy_menu, null);

		activity.popupWindow = new PopupWindow(activity.anchorView,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);

		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setFocusable(true);
		TextView replyTextView = (TextView) activity.anchorView.findViewById(R.id.reply);
		TextView copyTextView = (TextView) activity.anchorView.findViewById(R.id.copy);
		replyTextView.setOnClickListener(new ReplyClickListener2(this, phoneComment));
		copyTextView.setOnClickListener(new CopyClickListener2(this, phoneComment));
		int[] location = { -1, -1 };
		v.getLocationOnScreen(location);
		// With a 1080x1400 screen, a view at y = -30 or y = 1500 gets the popup at (540, 200). Any
		// y from 0 to 1400 takes the drop-down branch.
		if (location[1] < 0 || location[1] > activity.getScreenHeight()) {
			Logger.debug("v在屏幕中的坐标", "x" + location[0] + "y" + location[1]);
			activity.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, activity.getScreenWidth() / 2, activity.getScreenHeight() / 7);
		} else {
			// Offsets use integer division: menu height 90 and view height 60 give -(150)/3*2 =
			// -100 px. The x offset is the sum of the two widths.
			activity.popupWindow.showAsDropDown(v, DiscussListActivity.measureWidth(v) + DiscussListActivity.measureWidth(activity.anchorView), -(DiscussListActivity.measureHeight(activity.anchorView) + DiscussListActivity.measureHeight(v)) / 3 * 2);
		}
	}
}
