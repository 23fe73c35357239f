/*
 * Writes a check box's state into the selected flag of the element at the bound position in
 * PdfOutlineSelectAdapter's outlines list, read at the moment the box changes.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.CompoundButton;

class PdfOutlineSelectListener implements CompoundButton.OnCheckedChangeListener{

    final PdfOutlineSelectAdapter adapter;
    private final int position;

    PdfOutlineSelectListener(PdfOutlineSelectAdapter adapter, int pos){
        this.adapter = adapter;
        this.position = pos;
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
