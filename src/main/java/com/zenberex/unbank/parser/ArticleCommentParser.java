/*
 * Parses an article's comment-list reply into an ArticleCommentResponse. Each entry of the posts
 * array becomes a PhoneComment, and each entry of that post's children array becomes a
 * SubPhoneComment held in the comment's own list. The top-level docId, totalCount, msg, success
 * and status are copied alongside, and parse forwards to parseArticleComments.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.ArticleCommentResponse;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.bean.entity.SubPhoneComment;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章平论解析器
 */
public class ArticleCommentParser extends BaseParser {
	public ArticleCommentResponse parseArticleComments(String response) {
		ArticleCommentResponse articleCommentResponse = null;
		// When StringUtil.isNotEmpty rejects the response, nothing is parsed and null is returned.
		if (StringUtil.isNotEmpty(response)) {
			try {
				List<PhoneComment> phoneCommentList = null;
				List<SubPhoneComment> subPhoneCommentlist = null;
				JSONObject jsonObject = JSONObject.parseObject(response);
				int docId = jsonObject.getIntValue("docId");
				int totalCount = jsonObject.getIntValue("totalCount");
				String msg = jsonObject.getString("msg");
				boolean success = jsonObject.getBooleanValue("success");
				int status = jsonObject.getIntValue("status");
				// Created before the posts check, so a reply with no posts, or with an empty
				// array, still yields a response holding an empty list.
				phoneCommentList = new ArrayList<PhoneComment>();
				JSONArray jsonArray = jsonObject.getJSONArray("posts");
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int i = 0; i < jsonArray.size(); i++) {
						JSONObject postObject = jsonArray.getJSONObject(i);
						int cId = postObject.getIntValue("cId");
						String cName = postObject.getString("cName");
						String cDate = postObject.getString("cDate");
						String postText = postObject.getString("postText");
						int like = postObject.getIntValue("like");
						int postId = postObject.getIntValue("postId");
						String userAvatar = postObject.getString("userAvatar");
						boolean liked = postObject.getBooleanValue("liked");
						// A fresh list for each post keeps one comment's replies out of the next;
						// a post with no children key gets an empty list.
						subPhoneCommentlist = new ArrayList<SubPhoneComment>();
						JSONArray childArray = postObject.getJSONArray("children");
						if (childArray != null && childArray.size() > 0) {
							for (int j = 0; j < childArray.size(); j++) {
								JSONObject subJsonObject = childArray.getJSONObject(j);
								int subCId = subJsonObject.getIntValue("cId");
								String subCName = subJsonObject.getString("cName");
								String subCDate = subJsonObject.getString("cDate");
								String subPostText = subJsonObject.getString("postText");
								int subLike = subJsonObject.getIntValue("like");
								int subPostId = subJsonObject.getIntValue("postId");
								String subUserAvatar = subJsonObject.getString("userAvatar");
								// Replies carry no liked flag, unlike top-level comments.
								SubPhoneComment childComment = new SubPhoneComment(subCId, subCName, subCDate, subPostText,
										subLike, subPostId, subUserAvatar);
								subPhoneCommentlist.add(childComment);
							}
						}
						// Example: a posts array of two entries, the first having three children,
						// gives two PhoneComments, the first holding three SubPhoneComments and
						// the second none.
						PhoneComment phoneComment = new PhoneComment(cId, cName, cDate, postText, like, postId,
								userAvatar, liked, subPhoneCommentlist);
						phoneCommentList.add(phoneComment);
					}
				}
				articleCommentResponse = new ArticleCommentResponse(phoneCommentList, docId, totalCount, msg, success,
						status);
				Logger.log("commentParser>>response解析后", articleCommentResponse.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return articleCommentResponse;
	}

	@Override
	public BaseResponse parse(String response) {
		return parseArticleComments(response);
	}
}
