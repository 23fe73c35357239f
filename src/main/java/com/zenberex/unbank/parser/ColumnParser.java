package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.ModuleResponse;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.util.List;

/**
 * 系统栏目解析
 *
 */
public class ColumnParser extends BaseParser {

	public ModuleResponse parseColumns(String response) {
		ModuleResponse moduleRespone = null;
		if (StringUtil.isNotEmpty(response)) {
			try {
				// Created before parsing, then reset to null in the catch, so a partly filled
				// response is never returned.
				moduleRespone = new ModuleResponse();
				Logger.log("ColumnParser", response);
				JSONObject jsonObject = JSONObject.parseObject(response);
				// fastjson maps each "folders" element onto ColumnRecoder by matching property
				// names.
				List<ColumnRecoder> plist = JSONArray.parseArray(jsonObject.getString("folders"), ColumnRecoder.class);
				String msg = jsonObject.getString("msg");
				boolean success = jsonObject.getBooleanValue("success");
				int status = jsonObject.getIntValue("status");
				moduleRespone.moduleLists = plist;
				moduleRespone.msg = msg;
				moduleRespone.success = success;
				moduleRespone.status = status;
				Logger.log("ColumnParser", moduleRespone.toString());
			} catch (Exception e) {
				e.printStackTrace();
				moduleRespone = null;
			}
		}
		return moduleRespone;
	}

	@Override
	public BaseResponse parse(String response) {
		return parseColumns(response);
	}

}
