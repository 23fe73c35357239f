package com.zenberex.unbank.ui.paidreport;

import android.graphics.Color;
import android.view.View;

import com.zenberex.unbank.R;

class PopupToggleListener implements View.OnClickListener {

	final RightMenuFragment activity;

	PopupToggleListener(RightMenuFragment activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View view) {
		// Each click toggles the popup: an open one is dismissed, a closed one is shown.
		if (this.activity.popupWindow.isShowing()) {
			this.activity.popupWindow.dismiss();
		} else {
			
			// Colours are set again on every show because the theme can change while the popup is
			// hidden.
			if(this.activity.nightMode){
			this.activity.popupRoot.setBackgroundResource(R.drawable.menu_body_bg_n);
				this.activity.popupTextOne.setTextColor(Color.parseColor("#6a7481"));
				this.activity.popupTextTwo.setTextColor(Color.parseColor("#6a7481"));
				this.activity.popupTextThree.setTextColor(Color.parseColor("#6a7481"));
			}else{
			this.activity.popupRoot.setBackgroundResource(R.drawable.menu_body_bg);
			this.activity.popupTextOne.setTextColor(Color.parseColor("#000000"));
			this.activity.popupTextTwo.setTextColor(Color.parseColor("#000000"));
			this.activity.popupTextThree.setTextColor(Color.parseColor("#000000"));
			}
			// 弹框显示在锚点上方
			this.activity.popupWindow.showAsDropDown(view,0,-(RightMenuFragment.measureViewHeight(this.activity.popupView)+RightMenuFragment.measureViewHeight(this.activity.menuAnchor)));
		}
	}
}
