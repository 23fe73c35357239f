/*
 * Holds one row's ImageView for LeftMenuAdapter, plus the adapter that made it.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.ImageView;

/**
 * LeftMenuAdapter 的 ViewHolder
 */
class ImageHolder {

    ImageView image;
    
    final LeftMenuAdapter owner;

    ImageHolder(LeftMenuAdapter owner) {
        this.owner = owner;

    }
}
