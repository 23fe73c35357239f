/*
 * Turns a topic-list response into report cells: refresh mode clears and refills both stored
 * topics and the list, load-more mode appends, and every call ends by posting message 1.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.bean.HomeTopicResponse;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.bean.entity.PaidReport;
import com.zenberex.unbank.network.ResponseCallback;

//请求响应
class ReportResponseListener implements ResponseCallback<HomeTopicResponse>
{

	final PaidReportFragment fragment;

	ReportResponseListener(PaidReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResponse(HomeTopicResponse response, String url)
	{
		// 解析数据
		if ((response != null) && (response.topicList.size() > 0))
		{
			if (PaidReportFragment.loadMode == fragment.REFRESH_MODE)
			{// 刷新数据库，重新插入
				// Wiping happens only when the response has at least one topic, so an empty
				// refresh keeps old results.
				fragment.dbHelper.deleteHomeTopics(fragment.database);
				fragment.reports.clear();

				for (HomeTopic topic : response.topicList)
				{
					fragment.dbHelper.insertHomeTopic(fragment.database, topic);
					// All topics are stored, but only those with images become cells, using the
					// first image.
					if (topic.images != null && !topic.images.equals("") && topic.images.size() != 0)
					{
						PaidReport report = new PaidReport(topic.docTitle, topic.images.get(0));
						fragment.reports.add(report);
					}
				}
			}
			else if (PaidReportFragment.loadMode == fragment.LOAD_MORE_MODE)
			{
				for (int i = 0; i < response.topicList.size(); i++)
				{
					HomeTopic topic = response.topicList.get(i);
					if (topic.images != null && !topic.images.equals("") && topic.images.size() != 0)
					{
						PaidReport report = new PaidReport(topic.docTitle, topic.images.get(0));
						fragment.reports.add(report);
					}
				}
			}
		}
		
		// An empty list always gets one placeholder report, so the grid never shows empty.
		if (fragment.reports.size() ==0)
			fragment.reports.add(new PaidReport("测试","http://banker.example:8080/banker/attach/ueditor/2014/08/25/5435/54351408945807945.png"));
		
		fragment.handler.sendEmptyMessage(1);
	}
}
