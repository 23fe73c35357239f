/*
 * Parses an article lookup reply into a FindDocResponse carrying the title, brief, share link and
 * the common msg, success and status fields; parse forwards to parseFindDoc.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.FindDocResponse;

/**
 * 获取文章某标签解析器;如获取shareLink
 */
public class FindDocParser extends BaseParser {
    public FindDocResponse parseFindDoc(String response) {
        FindDocResponse findDocResponse = null;
        // Only null is screened out here; every other input reaches fastjson.
        if (response != null) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Guards against parseObject returning no object, in which case the result stays
                // null.
                if (jsonObject != null) {
                    String docTitle = jsonObject.getString("docTitle");
                    String docBrief = jsonObject.getString("docBrief");
                    String shareLink = jsonObject.getString("shareLink");
                    String msg = jsonObject.getString("msg");
                    boolean success = jsonObject.getBooleanValue("success");
                    int status = jsonObject.getIntValue("status");
                    findDocResponse = new FindDocResponse(docTitle, docBrief, shareLink, msg, success, status);
                }
            } catch (JSONException e) {
                // Malformed JSON also leaves the result null.
                e.printStackTrace();
            }
        }
        return findDocResponse;
    }

    @Override
    public BaseResponse parse(String response) {
        return parseFindDoc(response);
    }
}
