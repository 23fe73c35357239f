/*
 * Parses a registration reply into a RegistResponse carrying the new userId along with msg,
 * success and status; parse delegates to parseRegist.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.RegistResponse;
import com.zenberex.unbank.util.Logger;

/**
 * 注册解析类
 */
public class RegistParser extends BaseParser {
	/**
	 * 获取json解析成RegistResponse
	 * 
	 * @param json
	 *            待解析的json数据串
	 * @return 返回一个RegistResponse 对象
	 */
	public RegistResponse parseRegist( String json ) {
		RegistResponse registResponse = null;
		try {
			JSONObject jo = JSONObject.parseObject( json );
			// A reply without userId gives 0 and one without success gives false, so a missing
			// field can't be told apart from a zero or false one.
			registResponse = new RegistResponse( jo.getIntValue( "userId" ), jo.getString( "msg" ), jo.getBooleanValue( "success" ), jo.getIntValue( "status" ) );
			Logger.log( "RegistParser>>解析后", registResponse.toString() );
		} catch ( JSONException e ) {
			// After a JSONException the method returns null; other exceptions are not caught.
			e.printStackTrace();
		}
		return registResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseRegist( json );
	}

}
