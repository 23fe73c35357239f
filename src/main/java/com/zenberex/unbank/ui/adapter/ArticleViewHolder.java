/*
 * Holds one article row's views, found once at inflation and reused through the row's tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ArticleViewHolder {
    TextView dateView;
    TextView titleView;
    Button deleteButton;
    TextView briefView;
    RelativeLayout layout;
}
