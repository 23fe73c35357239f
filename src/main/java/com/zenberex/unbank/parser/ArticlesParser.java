/*
 * Parses the article-list reply for the home pager into an ArticlesResponse. Every element of docs
 * becomes a PhoneArticle carrying its image URLs, and then totalCount, msg, success and status are
 * read from the top level. parse forwards to parseArticles; any failure is printed and gives a
 * null result.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.ArticlesResponse;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 无银首页Pager获取文章列表数据解析器
 */
public class ArticlesParser extends BaseParser {


    public ArticlesResponse parseArticles(String response) {
        ArticlesResponse articlesResponse = null;
        // An empty response skips the try body and returns null.
        boolean isNotNull = StringUtil.isNotEmpty(response);
        try {
            if (isNotNull) {
                JSONObject jsonObject = JSONObject.parseObject(response);
                JSONArray arrays = jsonObject.getJSONArray("docs");
                List<PhoneArticle> list = new ArrayList<PhoneArticle>();
                // docs and each images array must be present: a missing one makes size() throw,
                // the catch below runs and the whole result is null.
                if (arrays.size() > 0) {
                    for (int i = 0; i < arrays.size(); i++) {
                        JSONObject docObject = arrays.getJSONObject(i);
                        int docId = docObject.getIntValue("docId");
                        int folderId = docObject.getIntValue("folderId");
                        String docTitle = docObject.getString("docTitle");
                        String docBrief = docObject.getString("docBrief");
                        String cDate = docObject.getString("cDate");
                        int docViews = docObject.getIntValue("docViews");
                        JSONArray imageArray = docObject.getJSONArray("images");
                        // Only the url of each image is kept, and each article gets a new list, so
                        // one article's images are not mixed into another's.
                        List<String> imageUrls = new ArrayList<String>();
                        if (imageArray.size() > 0) {
                            for (int j = 0; j < imageArray.size(); j++) {
                                JSONObject imageUrlJsonObject = imageArray.getJSONObject(j);
                                int height = imageUrlJsonObject.getIntValue("height");
                                int weight = imageUrlJsonObject.getIntValue("weight");
                                String imageUrl = imageUrlJsonObject.getString("url");
                                imageUrls.add(imageUrl);
                            }
                        }
                        // Each article is built with its last flag set to false.
                        PhoneArticle phoneArticle = new PhoneArticle(
                                docId, folderId, docTitle,
                                docBrief, cDate, docViews, imageUrls, false);
                        list.add(phoneArticle);
                    }
                }
                int totalCount = jsonObject.getIntValue("totalCount");
                String msg = jsonObject.getString("msg");
                boolean success = jsonObject.getBooleanValue("success");
                int status = jsonObject.getIntValue("status");
                // Example: a docs array of three entries with totalCount 40 gives a three-element
                // list with totalCount 40; the two numbers are read separately and not checked
                // against each other.
                articlesResponse = new ArticlesResponse(list, totalCount, msg, success, status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Discards anything built before the failure.
            articlesResponse = null;
        }
        return articlesResponse;
    }

    @Override
    public BaseResponse parse(String response) {
        return parseArticles(response);
    }

}
