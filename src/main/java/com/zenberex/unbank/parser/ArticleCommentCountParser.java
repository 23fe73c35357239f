/*
 * Turns the JSON reply of the article comment-count request into an ArticleCommentCountResponse
 * holding the reply count, like count, like state and collect type, plus the common msg, success
 * and status fields; parse forwards to parseArticleCommentCount.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.ArticleCommentCountResponse;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.util.Logger;

/**
 * 文章操作,获取评论数量
 */
public class ArticleCommentCountParser extends BaseParser {

    public ArticleCommentCountResponse parseArticleCommentCount(String response) {

        ArticleCommentCountResponse articleCommentCountResponse = null;
        // A null response skips parsing and returns null.
        if (response != null) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(response);

                // fastjson's getIntValue and getBooleanValue give 0 and false for absent keys, so
                // a reply lacking some of these fields still yields a response.
                int docReplies = jsonObject.getIntValue("docReplies");
                int up = jsonObject.getIntValue("up");
                boolean uped = jsonObject.getBooleanValue("uped");
                String msg = jsonObject.getString("msg");
                boolean success = jsonObject.getBooleanValue("success");
                int status = jsonObject.getIntValue("status");
                int collectType = jsonObject.getIntValue("collectType");
                articleCommentCountResponse = new ArticleCommentCountResponse(
                        docReplies, up, uped, msg, success, status, collectType);
                Logger.log("ArticleCommentCountParser>>解析后", articleCommentCountResponse.toString());
            } catch (JSONException e) {
                // Malformed text ends up here and leaves the result null.
                e.printStackTrace();
            }
        }
        return articleCommentCountResponse;
    }

    @Override
    public BaseResponse parse(String response) {
        return parseArticleCommentCount(response);
    }
}
