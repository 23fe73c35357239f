/*
 * Callback the left menu's host activity implements to learn which entry was tapped.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.bean.entity.LeftMenuItem;

public interface OnLeftMenuListener {
	public void onMenuItemSelected(LeftMenuItem menuItem);
}
