/*
 * Opens the screen behind a tapped carousel image. The adapter creates one listener per page
 * position. onClick maps that position onto the pager view's image list, picks an activity by the
 * image's advertType, and starts it with extras built from that image. The intent is first stored
 * in the pager view's shared intent field.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Intent;
import android.view.View;

import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.ui.activity.ArticleActivity;
import com.zenberex.unbank.ui.activity.TopicListActivity;
import com.zenberex.unbank.ui.activity.WebViewActivity;
import com.zenberex.unbank.util.Logger;

class AdvertClickListener implements View.OnClickListener {

	private final int position;

	final ImagePagerAdapter adapter;

	AdvertClickListener(ImagePagerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		adapter.pagerView.intent = new Intent();
		// The pager position is unbounded, so it is reduced by remainder: position 7 with 3 images
		// reads image 1. An empty list throws ArithmeticException here.
		int i = position % adapter.pagerView.pagerImages.size();
		HomePagerImage bean = adapter.pagerView.pagerImages.get(i);
		// Type 0 opens a topic list and type 1 an article. Any other value opens advertContent as
		// a web URL.
		if (bean.advertType == 0)
		{
			// 话题列表
			adapter.pagerView.intent.setClass(adapter.pagerView.context, TopicListActivity.class);
			int topicId = bean.target;
			HomeTopic topic = new HomeTopic(1, topicId, null, null, 0, null, null, null, 0, false, null);
			Logger.log("PagerXListView", "===========topic============  " + topic.toString());
			adapter.pagerView.intent.putExtra("topic", topic);
		}
		else if (bean.advertType == 1)
		{
			// 文章详情
			adapter.pagerView.intent.setClass(adapter.pagerView.context, ArticleActivity.class);
			PhoneArticle article = new PhoneArticle(bean.target, 0, bean.advertContent, bean.docBrief, null, 0, null, false);
			adapter.pagerView.intent.putExtra("article", article);
			adapter.pagerView.intent.putExtra("from", "首页");
			adapter.pagerView.intent.putExtra("logflag", "1");
		}
		else
		{
			// 进入到web展示
			adapter.pagerView.intent.setClass(adapter.pagerView.context, WebViewActivity.class);
			adapter.pagerView.intent.putExtra("url", bean.advertContent);
		}
		adapter.pagerView.context.startActivity(adapter.pagerView.intent);
	}

}
