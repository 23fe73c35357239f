/*
 * Parses a general reply into a SubBaseResponse holding msg, success and status plus nickname,
 * userActive and userId; parse delegates to parseSubBase. Unlike its sibling parsers it writes
 * nothing to the log.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.SubBaseResponse;

/**
 * 基础响应解析类
 */

public class SubBaseParser extends BaseParser {

	/**
	 * 获取源json解析
	 * 
	 * @param json
	 * @return SubBaseResponse 对象
	 */
	public SubBaseResponse parseSubBase( String json ) {
		SubBaseResponse subBaseResponse = null;
		try {
			JSONObject jo = JSONObject.parseObject( json );
			String msg = jo.getString( "msg" );
			boolean success = jo.getBooleanValue( "success" );
			int status = jo.getIntValue( "status" );
			String nickname = jo.getString( "nickname" );
			boolean userActive = jo.getBooleanValue( "userActive" );
			int userId = jo.getIntValue( "userId" );
			// The constructor takes the common fields first and the user fields after them; absent
			// keys arrive as null, false or 0.
			subBaseResponse = new SubBaseResponse( msg, success, status, nickname, userActive, userId );
		} catch ( JSONException e ) {
			// Only JSONException is caught, after which null is returned.
			e.printStackTrace();
		}
		return subBaseResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseSubBase( json );
	}

}
