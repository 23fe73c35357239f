/*
 * Opens a reply/copy popup for one comment next to the view that was clicked. The new menu view
 * and PopupWindow are stored in the activity's shared anchorView and popupWindow fields. The Reply
 * and Copy listeners reach that popup through parent.activity to dismiss it, so a later click
 * replaces what they would close. Placement depends on where the clicked view sits on screen.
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

class CommentMenuClickListener implements OnClickListener {
	private final PhoneComment phoneComment;
	final DiscussListActivity activity;

	CommentMenuClickListener(DiscussListActivity activity,
			PhoneComment phoneComment) {
		this.activity = activity;
		this.phoneComment = phoneComment;
	}

	@Override
	public void onClick(View v) {
		// Each click inflates a fresh menu and overwrites both activity fields. No earlier popup
		// is reused.
		activity.anchorView = LayoutInflater.from(activity).inflate(
				R.layout.layout_replycopy_menu, null);

		activity.popupWindow = new PopupWindow(activity.anchorView,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);

		// On Android, a PopupWindow with a background drawable and outside-touchable set closes
		// when the user touches outside it.
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setFocusable(true);
		TextView replyTextView = (TextView) activity.anchorView
				.findViewById(R.id.reply);
		TextView copyTextView = (TextView) activity.anchorView
				.findViewById(R.id.copy);
		replyTextView.setOnClickListener(new ReplyMenuClickListener(this, phoneComment));
		copyTextView.setOnClickListener(new CopyMenuClickListener(this, phoneComment));
		// Placement with a screen 1080x1400: if the view's top is above the screen (y < 0), the
		// popup goes at (540, 200). If its bottom passes 1400, it goes at (540, 1000), since
		// 1400/7*5 = 1000. Otherwise it drops down from the view.
		int[] location = { -1, -1 };
		v.getLocationOnScreen(location);
		if (location[1] < 0) {
			Logger.debug("v在屏幕中的坐标", "x" + location[0] + "y" + location[1]);
			activity.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
					activity.getScreenWidth() / 2, activity.getScreenHeight() / 7);
		} else if (location[1] + DiscussListActivity.measureHeight(v) > activity
				.getScreenHeight()) {
			Logger.debug("v在屏幕中的坐标", "x" + location[0] + "y" + location[1]);
			activity.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
					activity.getScreenWidth() / 2, activity.getScreenHeight()
							/ 7 * 5);
		} else {
			// Integer arithmetic on the y offset: a menu of height 90 and a view of 60 give
			// -(150)/3*2 = -50*2 = -100. The popup is lifted 100 px, and x moves right by both
			// widths added together.
			activity.popupWindow.showAsDropDown(
					v,
					DiscussListActivity.measureWidth(v)
							+ DiscussListActivity.measureWidth(activity.anchorView),
					-(DiscussListActivity.measureHeight(activity.anchorView) + DiscussListActivity.measureHeight(v)) / 3
							* 2);
		}
	}
}
