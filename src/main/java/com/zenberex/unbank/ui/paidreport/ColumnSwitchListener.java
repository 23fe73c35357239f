/*
 * Host-activity callback that receives the column id when the menu button is clicked.
 */
package com.zenberex.unbank.ui.paidreport;

public interface ColumnSwitchListener {
	void onColumnSelected(int columnId);
}
