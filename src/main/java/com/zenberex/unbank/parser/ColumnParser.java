/*
 * Maps the folders array of a column-list reply onto ColumnRecoder objects through fastjson's bean
 * binding, and wraps them with msg, success and status in a ModuleResponse; parse forwards to
 * parseColumns.
 */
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
		ModuleResponse moduleResponse = null;
		if (StringUtil.isNotEmpty(response)) {
			try {
				moduleResponse = new ModuleResponse();
				Logger.log("ColumnParser", response);
				JSONObject jsonObject = JSONObject.parseObject(response);
				// parseArray fills ColumnRecoder by matching JSON keys to its properties, so
				// renaming a property changes what gets bound.
				List<ColumnRecoder> columns = JSONArray.parseArray(jsonObject.getString("folders"), ColumnRecoder.class);
				String msg = jsonObject.getString("msg");
				boolean success = jsonObject.getBooleanValue("success");
				int status = jsonObject.getIntValue("status");
				moduleResponse.moduleLists = columns;
				moduleResponse.msg = msg;
				moduleResponse.success = success;
				moduleResponse.status = status;
				Logger.log("ColumnParser", moduleResponse.toString());
			} catch (Exception e) {
				e.printStackTrace();
				// Resets the half-filled response so that callers see null on any failure.
				moduleResponse = null;
			}
		}
		return moduleResponse;
	}

	@Override
	public BaseResponse parse(String response) {
		return parseColumns(response);
	}

}
