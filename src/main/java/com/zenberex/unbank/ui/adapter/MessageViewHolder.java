/*
 * Holds the title, summary and time TextViews that MessageAdapter.getView fills for one row.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

public class MessageViewHolder {
    TextView summary;
    public TextView title;
    TextView time;

    final MessageAdapter adapter;

    public MessageViewHolder(MessageAdapter adapter){
        this.adapter = adapter;
    }

}
