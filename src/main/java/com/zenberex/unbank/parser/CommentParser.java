/*
 * Parses the reply listing a user's own comments into a CommentResponse. Each posts element
 * becomes a CommentRecoder with its article id and title, text, reply count, date and likes.
 * totalCount, msg, success and status come from the top level, and parse forwards to
 * parseComments.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.CommentResponse;
import com.zenberex.unbank.bean.entity.CommentRecoder;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户发表的评论列表解析器
 */
public class CommentParser extends BaseParser {
	public CommentResponse parseComments(String response) {
		CommentResponse commentResponse = null;
		boolean isNotNull = StringUtil.isNotEmpty(response);
		try {
			if (isNotNull) {
				Logger.log("我的评论列表原始json字符串", response);
				JSONObject jsonObject = JSONObject.parseObject(response);
				JSONArray arrays = jsonObject.getJSONArray("posts");
				List<CommentRecoder> list = new ArrayList<CommentRecoder>();
				// A missing or empty posts array still yields a response with an empty list.
				if (arrays != null && arrays.size() > 0) {
					for (int i = 0; i < arrays.size(); i++) {
						JSONObject postObject = arrays.getJSONObject(i);
						int docId = postObject.getIntValue("docId");
						String docTitle = postObject.getString("docTitle");
						int postId = postObject.getIntValue("postId");
						String postText = postObject.getString("postText");
						int postReplies = postObject.getIntValue("postReplies");
						String cDate = postObject.getString("cDate");
						int like = postObject.getIntValue("like");
						// Example: two posts yield a two-element list in the server's order.
						CommentRecoder commentRecoder = new CommentRecoder(docId, docTitle, postId, postText,
								postReplies, cDate, like);
						list.add(commentRecoder);
					}
				}
				// totalCount is the server's figure, not the size of the list.
				int totalCount = jsonObject.getIntValue("totalCount");
				String msg = jsonObject.getString("msg");
				boolean success = jsonObject.getBooleanValue("success");
				int status = jsonObject.getIntValue("status");
				commentResponse = new CommentResponse(list, totalCount, msg, success, status);
				Logger.log("CustomCommentParser>>解析后", commentResponse.toString());
			}
		} catch (Exception e) {
			// Any failure leaves commentResponse null, because it is assigned only after the last
			// field is read.
			e.printStackTrace();
		}
		return commentResponse;
	}

	@Override
	public BaseResponse parse(String response) {
		return parseComments(response);
	}
}
