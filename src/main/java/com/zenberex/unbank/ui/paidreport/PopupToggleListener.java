/*
 * Toggles the font-size popup from the menu anchor. A tap while the popup shows dismisses it;
 * otherwise the popup is recoloured for nightMode and opened above the tapped view.
 */
package com.zenberex.unbank.ui.paidreport;

import android.graphics.Color;
import android.view.View;

import com.zenberex.unbank.R;

class PopupToggleListener implements View.OnClickListener {

	final RightMenuFragment fragment;

	PopupToggleListener(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View view) {
		if (this.fragment.popupWindow.isShowing()) {
			this.fragment.popupWindow.dismiss();
		} else {
			
			// Colours are reapplied on each open because nightMode can change while the popup is
			// hidden. The showAsDropDown offset below is the negated sum of both measured heights.
			// With a 120-pixel popup and a 48-pixel anchor it is -168, which lifts the popup from
			// the anchor's bottom edge until the popup's bottom meets the anchor's top.
			if(this.fragment.nightMode){
			this.fragment.popupRoot.setBackgroundResource(R.drawable.menu_body_bg_n);
				this.fragment.popupTextOne.setTextColor(Color.parseColor("#6a7481"));
				this.fragment.popupTextTwo.setTextColor(Color.parseColor("#6a7481"));
				this.fragment.popupTextThree.setTextColor(Color.parseColor("#6a7481"));
			}else{
			this.fragment.popupRoot.setBackgroundResource(R.drawable.menu_body_bg);
			this.fragment.popupTextOne.setTextColor(Color.parseColor("#000000"));
			this.fragment.popupTextTwo.setTextColor(Color.parseColor("#000000"));
			this.fragment.popupTextThree.setTextColor(Color.parseColor("#000000"));
			}
			// 弹框显示在锚点上方
			this.fragment.popupWindow.showAsDropDown(view,0,-(RightMenuFragment.measureViewHeight(this.fragment.popupView)+RightMenuFragment.measureViewHeight(this.fragment.menuAnchor)));
		}
	}
}
