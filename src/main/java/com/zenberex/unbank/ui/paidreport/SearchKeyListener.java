/*
 * ENTER-key handler on the search box that hides history, then starts a new page-1 search with the
 * trimmed text, as the search image does.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zenberex.unbank.util.StringUtil;

// 搜索编辑框键盘事件监听器
class SearchKeyListener implements View.OnKeyListener
{
	final SearchFragment fragment;

	SearchKeyListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		// Only the ENTER key coming up takes this path, so one press starts one search.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
		{
			// 隐藏搜索历史
			fragment.handler.sendEmptyMessage(8);
			// 隐藏键盘
			fragment.hideKeyboard(fragment.getActivity());
			// 获取搜索关键字
			fragment.keyword = fragment.searchEdit.getText().toString().trim();
			// Empty text only shows a toast; otherwise old rows are dropped and the page reset
			// before saveAndSearch.
			if (!StringUtil.isEmpty(fragment.keyword))
			{
				fragment.articleList.clear();
				fragment.pageIndex = 1;
				fragment.saveAndSearch(fragment.keyword, fragment.pageIndex, 0, fragment.categoryId, "1");
				fragment.clearHistoryButton.setVisibility(View.GONE);
				// 隐藏键盘
				fragment.hideKeyboard(fragment.getActivity());
			}
			else
			{
				Toast.makeText(fragment.getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
			}

		}
		// Returns false even after a search, so the key event is not consumed and the box still
		// receives it.
		return false;

	}
}
