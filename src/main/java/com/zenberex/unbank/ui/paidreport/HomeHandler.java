/*
 * Applies HomeFragment's load results to its list on the handler's thread. Message 1, in refresh
 * mode, replaces banners and topics with what the database holds; in any mode it then sets read
 * flags on articles, creates the adapter on first data or updates the existing one, and stops the
 * refresh indicators. Message 5 requests banners and the current page again; 6 and 7 hide the hint
 * view.
 */
package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.ui.adapter.PagerListViewAdapter;
import com.zenberex.unbank.util.Logger;

class HomeHandler extends Handler {
	final HomeFragment fragment;

	HomeHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (fragment.refreshMode == HomeFragment.loadMode) {
				fragment.bannerImages.clear();
				fragment.topics.clear();
				fragment.freshImages = fragment.dbHelper
						.getHomePagerImages(fragment.database);
				Logger.d("HomeFragment", "mHandler   what=1   images="
						+ fragment.freshImages);
				fragment.freshTopics = fragment.dbHelper.getHomeTopics(
						fragment.database);
				Logger.i("HomeFragment", "数据库中存储的数据"
						+ fragment.freshTopics.size());
				for (int i = 0; i < fragment.freshImages.size(); i++) {
					fragment.bannerImages.add(fragment.freshImages
							.get(i));
				}

				// topics now points at the freshly read list itself, whereas bannerImages keeps
				// its own list and receives copies of the entries.
				fragment.topics = fragment.freshTopics;
				
			}

			for (HomeTopic item : fragment.topics) {
				if (item.type == 0) {
					item.readed = fragment.dbHelper.hasReadedArticle(
							fragment.database, item.docId);
				}
			}


			if (fragment.adapter == null) {
				if (fragment.bannerImages.size() > 0) {
					fragment.listView.setImage(fragment.bannerImages);
				}

				if (fragment.topics.size() > 0) {
					fragment.adapter = new PagerListViewAdapter(
							fragment.getActivity(),
							fragment.topics,
							fragment.app, HomeFragment.windowManager);
					fragment.listView.setAdapter(fragment.adapter);
					fragment.listView.requestLayout();
					fragment.adapter.notifyDataSetChanged();
				}
			} else {
				if (fragment.bannerImages.size() > 0) {
					fragment.listView.setImage(fragment.bannerImages);
				}

				if (fragment.topics.size() > 0) {
					fragment.adapter.updateTopics(fragment.topics);
				}

				fragment.listView.requestLayout();
				fragment.adapter.notifyDataSetChanged();
				// canLoadMore is set again only in this branch; when the adapter is first created
				// here it keeps its value.
				fragment.canLoadMore = true;
			}

			fragment.refreshEmptyState();
			fragment.finishRefresh();
			break;
		case 5:
			fragment.loadHomeData();
			fragment.requestPage(fragment.currentPage
					+ "");
			break;
		case 6:
		case 7:
			fragment.hintView.setVisibility(View.GONE);
			break;
		}
	}}
