/*
 * Parses the home pager's topic-list reply into a HomeTopicResponse. Each element of list becomes
 * a HomeTopic holding its type, folder and article data, view count and image URLs, and then msg,
 * success and status are copied. parse forwards to parseHomeTopics.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.HomeTopicResponse;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页Pager上的专题子模块解析
 *
 */
public class HomeTopicParser extends BaseParser {
	private static String TAG = "HomeTopicParser";

	public HomeTopicResponse parseHomeTopics(String response) {
		HomeTopicResponse homeTopicResponse = null;
		if (StringUtil.isNotEmpty(response)) {
			try {
				// Created before parsing and not reset on failure. If list or an images array is
				// missing, size() throws, and the response comes back with topicList and the
				// common fields unset, since they are assigned only after the loop.
				homeTopicResponse = new HomeTopicResponse();
				JSONObject jsonObject = JSONObject.parseObject(response);
				JSONArray arrays = jsonObject.getJSONArray("list");
				List<HomeTopic> list = new ArrayList<HomeTopic>();
				if (arrays.size() >0){
					for (int i = 0; i <arrays.size() ; i++) {
						JSONObject topicObject = arrays.getJSONObject(i);
						int type = topicObject.getIntValue("type");
						int folderId = topicObject.getIntValue("folderId");
						String folderName = topicObject.getString("folderName");
						String desc = topicObject.getString("desc");
						int docId = topicObject.getIntValue("docId");
						String docTitle =topicObject.getString("docTitle");
						String docBrief = topicObject.getString("docBrief");
						String cDate = topicObject.getString("cDate");
						int docViews = topicObject.getIntValue("docViews");
						JSONArray imageArray = topicObject.getJSONArray("images");
						List<String> imageList = new ArrayList<String>();
						// Only each image's url is kept, in array order.
						if (imageArray.size() >0){
							for (int j = 0; j <imageArray.size() ; j++) {
								JSONObject imageObject = imageArray.getJSONObject(j);
								String url = imageObject.getString("url");
								imageList.add(url);
							}
						}
						// Every topic starts with its boolean flag false; that flag sits between
						// docViews and the image list.
						HomeTopic homeTopic = new HomeTopic(type,folderId,folderName,desc,docId,docTitle,
								docBrief,cDate,docViews,false,imageList);
						list.add(homeTopic);
					}
				}
				homeTopicResponse.topicList = list;
				homeTopicResponse.msg = jsonObject.getString("msg");
				homeTopicResponse.success = jsonObject.getBooleanValue("success");
				homeTopicResponse.status = jsonObject.getIntValue("status");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return homeTopicResponse;
	}
	@Override
	public BaseResponse parse(String response) {
		return parseHomeTopics(response);
	}
}
