/*
 * Copies a check box's state into the selected flag of the outline element at the position
 * captured when the row was bound. The element is looked up in adapter.outlines at change time, so
 * it is whatever element sits at that index then.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.CompoundButton;

class PdfOutlineCheckListener implements CompoundButton.OnCheckedChangeListener{

    final PdfOutlineAdapter adapter;
    private final int position;

    PdfOutlineCheckListener(PdfOutlineAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.outlines.get(position).setSelected(true);
        } else {
            adapter.outlines.get(position).setSelected(false);
        }
    }
}
