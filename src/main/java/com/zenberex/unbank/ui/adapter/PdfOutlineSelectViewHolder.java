/*
 * Holds one selectable outline row's views, found once at inflation and reused through the row's
 * tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PdfOutlineSelectViewHolder {
    TextView titleView;
    ImageView iconView;
    CheckBox checkBox;
}
