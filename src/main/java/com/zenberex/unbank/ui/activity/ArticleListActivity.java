/*
 * Uses the layout back_to_location and sets its article_title view to "推荐"; the other hooks,
 * clicks and the sliding gesture do nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenberex.unbank.R;

// 文章列表界面
public class ArticleListActivity extends BaseActivity {

	@Override
	public void DoWithSlidingRight() {
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void setContentLayout() {
		// The layout must contain a TextView with id article_title, since initView casts it and
		// sets its text.
		setContentView(R.layout.back_to_location);

	}

	@Override
	public void initView() {
		((TextView) findViewById(R.id.article_title)).setText("推荐");
	}

	@Override
	public void onClickEvent(View view) {
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

}
