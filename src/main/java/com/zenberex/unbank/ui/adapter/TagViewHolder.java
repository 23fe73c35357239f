/*
 * Holds a tag row's text view, reused through the row's tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

class TagViewHolder {
    TextView tagView;
}
