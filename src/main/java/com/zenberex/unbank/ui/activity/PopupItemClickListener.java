/*
 * Handles a pick in the month popup list by toasting the chosen month name, looked up by position
 * in the activity's monthNames, and then closing the popup.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

class PopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final PopupWindow popupWindow;
    private final ReportOnlineActivity activity;

    PopupItemClickListener(ReportOnlineActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes monthNames directly, so that list must have the same order as the
        // popup adapter's items.
        Toast.makeText(activity, "已经选择了"
                + activity.monthNames.get(position), Toast.LENGTH_SHORT)
                .show();
        popupWindow.dismiss();
    }
}
