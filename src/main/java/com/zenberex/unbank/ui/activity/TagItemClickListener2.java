/*
 * Toggles a month in the report's selection and keeps the shown price in step. Selecting adds 100
 * to the activity's totalPrice and deselecting subtracts 100, and the label is rewritten either
 * way. Starting from 0, picking two months shows "$200元", and tapping one of them again shows
 * "$100元".
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TagItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    private final TextView priceView;
    private final ReportOnlineActivity activity;

    TagItemClickListener2(ReportOnlineActivity activity, TextView priceView) {
        this.activity = activity;
        this.priceView = priceView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.months.get(position).isFlag()) {
            activity.months.get(position).setFlag(true);
            activity.totalPrice += 100;
            priceView.setText("$" + activity.totalPrice
                    + "元");
        } else {
            activity.months.get(position).setFlag(false);
            activity.totalPrice -= 100;
            priceView.setText("$" + activity.totalPrice
                    + "元");
        }
        // This redraw is needed so the item's changed flag shows in the month list.
        activity.monthAdapter.notifyDataSetChanged();
    }
}
