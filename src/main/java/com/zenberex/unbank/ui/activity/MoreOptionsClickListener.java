/*
 * Opens the per-comment options popup with Reply and Copy actions. The inflated view and the
 * PopupWindow are stored on the activity, which is how ReplyClickListener and CopyClickListener
 * reach and dismiss the popup. Each click builds a fresh popup and replaces the stored one.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.util.Logger;

class MoreOptionsClickListener implements View.OnClickListener {

    final DiscussListActivity activity;
    private final PhoneComment comment;

    MoreOptionsClickListener(DiscussListActivity activity,
                             PhoneComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {

        activity.anchorView = LayoutInflater.from(activity).inflate(
                R.layout.comment_more_menu, null);
        activity.popupWindow = new PopupWindow(
                activity.anchorView, -2, -2,
                false);
        // Setting a background drawable together with outside-touchable lets touches outside the
        // popup close it.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setFocusable(true);
        TextView tvReply = (TextView) activity.anchorView
                .findViewById(R.id.tv_reply);
        TextView tvCopy = (TextView) activity.anchorView
                .findViewById(R.id.tv_copy);

        tvReply.setOnClickListener(new ReplyClickListener(this, comment));
        tvCopy.setOnClickListener(new CopyClickListener(this, comment));

        // getLocationOnScreen fills this array, and loc[1] becomes the anchor's top edge on
        // screen.
        int[] loc = {-1, -1};
        v.getLocationOnScreen(loc);
        // Fall back to a fixed position when the anchor is off screen
        if (loc[1] < 0 || loc[1] > activity.getScreenHeight()) {
            Logger.debug("v在屏幕中的坐标", "x" + loc[0] + "y" + loc[1]);
            // Example: on a 1080 by 1920 screen, the popup is placed at 540, 274, because 1920 / 7
            // truncates to 274.
            activity.popupWindow.showAtLocation(v, 0,
                    activity.getScreenWidth() / 2,
                    activity.getScreenHeight() / 7);
        } else {
            // Offsets use integer math. x is the anchor width plus the menu width. With a menu
            // height of 90 and an anchor height of 60, y is -(150) / 3 * 2 = -100, moving the
            // popup up by 100.
            activity.popupWindow.showAsDropDown(
                    v, (DiscussListActivity.measureWidth(v) + DiscussListActivity.measureWidth(activity.anchorView)),
                    -(DiscussListActivity.measureHeight(activity.anchorView) + DiscussListActivity
                            .measureHeight(v)) / 3 * 2);
        }
    }
}
