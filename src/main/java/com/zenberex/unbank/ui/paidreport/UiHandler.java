/*
 * Applies article results to the fragment's views on the handler's thread, chosen by message code:
 * 1 after each load attempt, 5 to request the current page again, 6 to show the new-article tip
 * and 7 to hide it. HideTipTask sends 7 two seconds after 6.
 */
package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.ui.adapter.ArticleAdapter;

import java.util.Timer;

class UiHandler extends Handler {
	final ColumnFragment fragment;

	UiHandler(ColumnFragment columnFragment) {
		super();
		fragment = columnFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A refresh replaces the list object, so a new adapter is built; a load-more only
			// changed the same list.
			if (fragment.loadMode == fragment.REFRESH_MODE) {// 下拉刷新
				for (PhoneArticle article : fragment.articles) {
					article.readed = fragment.dbHelper.hasReadedArticle(fragment.database, article.docId);
				}
				fragment.adapter = new ArticleAdapter(fragment.getActivity(), fragment.articles, fragment.app, ColumnFragment.windowManager);
				fragment.listView.setAdapter(fragment.adapter);
			} else {//加载更多
				if (fragment.adapter != null) {
					fragment.adapter.setArticles(fragment.articles);
					fragment.listView.requestLayout();
					fragment.adapter.notifyDataSetChanged();
				}
			}

			fragment.canLoadMore = true;// 当前可以继续加载更多

			fragment.updateEmptyView();

			fragment.finishRefresh();
			break;
		case 5:
			fragment.requestArticles(fragment.folderId + "", fragment.pageNumber + "", null, null);
			break;
		case 6:
			if(fragment.newArticleCount > 0){
				fragment.tipText.setText("又为你推荐了" + fragment.newArticleCount+ "篇新文章哦~");
			}else{
				fragment.tipText.setText("暂时没有文章更新");
			}
			
			fragment.tipText.setVisibility(View.VISIBLE);
			
			Timer timer = new Timer();
			timer.schedule(new HideTipTask(this), 2000);
			// The counters are reset here because ArticlesCallback adds to duplicateCount rather
			// than setting it.
			fragment.newArticleCount = 0;
			fragment.duplicateCount = 0;
			break;
		case 7:
			fragment.tipText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
