/*
 * Parses the article-text reply into a DocTextResponse holding text, msg, status and success;
 * parse forwards to parseDocText.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.DocTextResponse;

/**
 * 获取文章信息解析器
 */
public class DocTextParser extends BaseParser {
    public DocTextResponse parseDocText(String response) {
        DocTextResponse docTextResponse = null;
        // There is no empty check: malformed JSON throws JSONException, which is printed and
        // leaves the result null.
        try {
            JSONObject jsonObject = JSONObject.parseObject(response);
            String text = jsonObject.getString("text");
            String msg = jsonObject.getString("msg");
            int status = jsonObject.getIntValue("status");
            boolean success = jsonObject.getBooleanValue("success");
            // Here status comes before success in the argument order.
            docTextResponse = new DocTextResponse(text, msg, status, success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return docTextResponse;
    }

    @Override
    public BaseResponse parse(String response) {
        return parseDocText(response);
    }
}
