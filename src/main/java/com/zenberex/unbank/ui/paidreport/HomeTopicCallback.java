/*
 * Applies one page of home topics according to the fragment's current mode, then always posts
 * message 1 to the fragment's handler. A refresh replaces the stored topics and records the
 * refresh time. A load-more appends unseen topics to the in-memory list. A null or empty reply
 * calls rollbackPage instead.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.bean.HomeTopicResponse;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.network.ResponseCallback;

class HomeTopicCallback implements ResponseCallback<HomeTopicResponse> {
		final HomeFragment fragment;
		HomeTopicCallback(HomeFragment fragment) {
			 this.fragment = fragment;
		}
		
		@Override
		public void onResult(HomeTopicResponse response, String jsonStr) {
			if (response != null && response.topicList.size() > 0) {
				if(HomeFragment.loadMode == fragment.refreshMode) {
					// 先清空表记录
					fragment.dbHelper.clearTopics(fragment.database);
					for (HomeTopic topic: response.topicList) {
						fragment.dbHelper.insertTopic(fragment.database, topic);
					}
					// 刷新完成后的时间(栏目ID定为-100)
					fragment.columnId = -100;
					fragment.refreshTime = new ColumnRereshTime(fragment.columnId, System.currentTimeMillis());
					// 首次插入记录，否则更新
					if(HomeFragment.lastTime == 0) {
						fragment.dbHelper.insertRefreshTime(fragment.database, fragment.refreshTime);
					}
					else {
						fragment.dbHelper.updateRefreshTime(fragment.database, fragment.refreshTime);
					}
				}
				else if(HomeFragment.loadMode == fragment.loadMoreMode) {
					// 加载更多时排除重复数据
					for(int i = 0; i < response.topicList.size(); i++) {
						HomeTopic currentTopic = response.topicList.get(i);
						// Each incoming topic is checked against the list, which already holds the
						// topics added earlier in this loop, so duplicates inside one reply are
						// also dropped. For example, old ids 10 and 11 with reply ids 11, 12 and
						// 12 add 12 once.
						int duplicateCount = 0;
						for(int j = 0; j < fragment.topics.size(); j++) {
							HomeTopic oldTopic = fragment.topics.get(j);
							if(currentTopic.docId == (oldTopic.docId)) {
								++duplicateCount;
							}
						}
						if(duplicateCount == 0) {
							fragment.topics.add(currentTopic);
						}
					}
				}
			} else {
				fragment.rollbackPage();
			}
			fragment.handler.sendEmptyMessage(1);
		}
	}
