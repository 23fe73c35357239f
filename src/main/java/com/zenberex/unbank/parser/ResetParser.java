/*
 * Parses a password-reset reply into a ResetResponse. The reply carries the same user fields as a
 * login (id, nickname, active and banned flags, phone and avatar) plus msg, success and status,
 * and parse delegates to parseReset.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.ResetResponse;
import com.zenberex.unbank.util.Logger;

/**
 * 重置密码解析类
 */
public class ResetParser extends BaseParser {

	/**
	 * 获取到返回的json串解析之后response对象
	 * 
	 * @param json
	 * @return ResetResponse对象
	 */
	public ResetResponse parseReset( String json ) {
		ResetResponse resetResponse = null;
		try {
			JSONObject jo = JSONObject.parseObject( json );
			// Arguments are positional, so their order must follow the ResetResponse constructor;
			// absent keys arrive as 0, false or null.
			resetResponse = new ResetResponse( jo.getIntValue( "userId" ), jo.getString( "nickname" ), jo.getBooleanValue( "userActive" ),
					jo.getString( "phone" ), jo.getBooleanValue( "bannedToPost" ), jo.getString( "userAvatar" ), jo.getString( "msg" ), jo.getBooleanValue( "success" ), jo.getIntValue( "status" ) );
			Logger.log( "ResetParser>>解析后", resetResponse.toString() );
		} catch ( JSONException e ) {
			// Returns null after a JSONException; other exceptions propagate.
			e.printStackTrace();
		}
		return resetResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseReset( json );
	}

}
