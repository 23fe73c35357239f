/*
 * Parses a reply that holds nested version, rateMe and share objects, plus user flags, into a
 * CheckInfoResponse. The three nested objects become Version, RateMe and Share, and the top-level
 * ban flag, avatar, new-message flag and the common msg, success and status are copied. parse
 * forwards to parseCheckInfo.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.CheckInfoResponse;
import com.zenberex.unbank.bean.entity.RateMe;
import com.zenberex.unbank.bean.entity.Share;
import com.zenberex.unbank.bean.entity.Version;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

/**
 * 获取用户个人信息、检查更新、上传Push通知id解析器
 */
public class CheckInfoParser extends BaseParser {
    public CheckInfoResponse parseCheckInfo(String response) {
        CheckInfoResponse checkInfoResponse = null;
        if (StringUtil.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // All three nested objects are required: if one is absent, getJSONObject returns
                // null, the member access below throws, and the catch leaves the result null.
                JSONObject versionObject = jsonObject.getJSONObject("version");
                JSONObject rateMeObject = jsonObject.getJSONObject("rateMe");
                JSONObject shareObject = jsonObject.getJSONObject("share");
                // Version also keeps the appVersion string besides msg and status.
                Version version = new Version(versionObject.getString("msg"),
                        versionObject.getIntValue("status"), versionObject.getString("appVersion"));
                RateMe rateMe = new RateMe(rateMeObject.getString("msg"),
                        rateMeObject.getIntValue("status"));
                Share share = new Share(shareObject.getString("msg"),
                        shareObject.getIntValue("status"));
                // Absent booleans read as false, so a reply without them gives not banned and no
                // new message.
                boolean bannedToPost = jsonObject.getBooleanValue("bannedToPost");
                String userAvatar = jsonObject.getString("userAvatar");
                boolean newMsg = jsonObject.getBooleanValue("newMsg");
                String msg = jsonObject.getString("msg");
                boolean success = jsonObject.getBooleanValue("success");
                int status = jsonObject.getIntValue("status");
                checkInfoResponse = new CheckInfoResponse(version, rateMe, share,
                        bannedToPost, userAvatar, newMsg, msg, success, status);
                Logger.log("CheckInfoParser>>解析后", checkInfoResponse.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkInfoResponse;
    }

    @Override
    public BaseResponse parse(String response) {
        return parseCheckInfo(response);
    }
}
