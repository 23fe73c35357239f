/*
 * Parses the verification-code reply into an AuthCodeResponse with the code, msg, success and
 * status, and logs the result; parse forwards to parseAuthCode.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.AuthCodeResponse;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.util.Logger;

/**
 * 获取验证码解析器
 */
public class AuthCodeParser extends BaseParser {
    public AuthCodeResponse parseAuthCode(String response) {
        AuthCodeResponse authCodeResponse = null;
        try {
            // No empty check comes before this call, unlike most parsers here; malformed JSON
            // throws JSONException, which is printed below, and null is returned.
            JSONObject jsonObject = JSONObject.parseObject(response);
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            boolean success = jsonObject.getBooleanValue("success");
            // An absent status reads as 0 and an absent success as false.
            int status = jsonObject.getIntValue("status");
            authCodeResponse = new AuthCodeResponse(code, msg, success, status);
            Logger.log("AuthCodeParser>>解析后", authCodeResponse.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return authCodeResponse;
    }

    @Override
    public BaseResponse parse(String response) {
        return parseAuthCode(response);
    }
}
