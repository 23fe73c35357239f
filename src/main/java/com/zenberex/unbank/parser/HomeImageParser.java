/*
 * Binds the adverts array of the home advertising reply to HomePagerImage objects with fastjson,
 * and stores them with msg, success and status in a HomeImageResponse; parse forwards to
 * parseHomeImage.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.HomeImageResponse;
import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.util.StringUtil;

import java.util.List;

/**
 * 首页广告图片列表
 *
 */
public class HomeImageParser extends BaseParser {
	private static String TAG = "HomeImageParser";

	/**
	 * 首页广告的json数据
	 */
	public HomeImageResponse parseHomeImage(String response) {
		HomeImageResponse homeImageResponse = null;
		if (StringUtil.isNotEmpty(response)) {
			try {
				// Created before parsing and kept after a failure, so malformed text returns this
				// object with its fields unset; only an empty response gives null.
				homeImageResponse = new HomeImageResponse();
				JSONObject jsonObject = JSONObject.parseObject(response);
				// JSON keys are matched to HomePagerImage properties.
				List<HomePagerImage> images = JSONArray.parseArray(jsonObject.getString("adverts"), HomePagerImage.class);
				String msg = jsonObject.getString("msg");
				boolean success = jsonObject.getBooleanValue("success");
				int status = jsonObject.getIntValue("status");
				homeImageResponse.imageList = images;
				homeImageResponse.msg = msg;
				homeImageResponse.success = success;
				homeImageResponse.status = status;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return homeImageResponse;
	}

	@Override
	public BaseResponse parse(String response) {
		return parseHomeImage(response);
	}
}
