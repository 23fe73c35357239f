/*
 * Opens the discussion for a tapped row in MyCommentActivity. The CommentRecoder is taken from the
 * adapter at the tapped position, so the cast relies on the adapter holding CommentRecoder items.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenberex.unbank.bean.entity.CommentRecoder;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final MyCommentActivity activity;

	CommentItemClickListener(MyCommentActivity main) {
		this.activity = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommentRecoder comment = (CommentRecoder) parent.getItemAtPosition(position);
		activity.openDiscuss(comment);
	}
}
