/*
 * Handler that switches the search panel's views by message code: 2 shows results or the empty
 * image, 3 shows the network error that requestArticles sends when offline, and 8 hides history
 * for the ENTER key path; other codes are ignored.
 */
package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.ui.adapter.SearchResultAdapter;
import com.zenberex.unbank.util.Logger;

//线程处理handler
class SearchHandler extends Handler
{
	final SearchFragment fragment;

	SearchHandler(SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 2:
			fragment.historyList.setVisibility(View.GONE);
			fragment.clearHistoryButton.setVisibility(View.GONE);
			fragment.hideLoading();
			// Empty results show the empty image and leave the result view as it was.
			if (fragment.articleList == null || fragment.articleList.size() <= 0)
			{
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			else
			{
				Logger.v("SearchFragment", "keyWord  " + fragment.keyword + "   mArticleList" + String.valueOf(fragment.articleList));
				// 创建列表适配器
				if (fragment.resultAdapter == null)
				{
					// The adapter is built once over articleList itself, so later results only
					// need a notify.
					fragment.resultAdapter = new SearchResultAdapter(fragment.getActivity(), fragment.articleList, fragment.keyword, fragment.app, fragment.windowManager);
					// 绑定数据列表与列表适配器
					fragment.resultList.setAdapter(fragment.resultAdapter);
					Logger.d("SearchFragment", "resultAdapter为空");
				}
				else
				{
					Logger.d("SearchFragment", "resultAdapter不为空");
					fragment.resultAdapter.notifyDataSetChanged();
				}

				// 显示搜索结果列表
				fragment.refreshView.setVisibility(View.VISIBLE);
				break;
			}
			break;
		// 显示网络错误
		case 3:
			fragment.showNetworkError();
			break;

		case 8:
			fragment.historyList.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
