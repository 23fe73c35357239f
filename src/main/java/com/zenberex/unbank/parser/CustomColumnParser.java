/*
 * Reads only msg, success and status from a custom-column reply into a CustomColumnResponse; parse
 * forwards to parseCustomColumn.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.CustomColumnResponse;
import com.zenberex.unbank.util.StringUtil;

/**
 * 获取自定义栏目
 *
 */
public class CustomColumnParser extends BaseParser {
	public CustomColumnResponse parseCustomColumn(String response) {
		CustomColumnResponse columnResponse = null;
		if (StringUtil.isNotEmpty(response)) {
			try {
				// Created before parsing and not reset in the catch, so malformed text returns
				// this object with none of the three fields set; only an empty response gives
				// null.
				columnResponse = new CustomColumnResponse();
				JSONObject jsonObject = JSONObject.parseObject(response);
				String msg = jsonObject.getString("msg");
				boolean success = jsonObject.getBooleanValue("success");
				int status = jsonObject.getIntValue("status");
				columnResponse.msg = msg;
				columnResponse.success = success;
				columnResponse.status = status;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return columnResponse;
	}

	@Override
	public BaseResponse parse(String response) {
		return parseCustomColumn(response);
	}

}
