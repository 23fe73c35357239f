/*
 * Turns a login reply JSON string into a LoginResponse, passing the user fields and the shared
 * msg, success and status fields to its constructor; parse simply delegates to parseLogin.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.LoginResponse;
import com.zenberex.unbank.util.Logger;

/**
 * Login解析类
 */
public class LoginParser extends BaseParser {

	/**
	 * 获取到返回的json串解析之后response对象
	 * 
	 * @param json
	 * @return LoginResponse对象
	 */
	public LoginResponse parseLogin( String json ) {
		LoginResponse loginResponse = null;
		try {
			JSONObject jo = JSONObject.parseObject( json );
			// fastjson's value getters fill absent keys with defaults: a reply of {"success":true}
			// gives userId 0, nickname null and the other booleans false.
			loginResponse = new LoginResponse( jo.getIntValue( "userId" ), jo.getString( "nickname" ), jo.getBooleanValue( "userActive" ),
					jo.getString( "phone" ), jo.getBooleanValue( "bannedToPost" ), jo.getString( "userAvatar" ), jo.getString( "msg" ), jo.getBooleanValue( "success" ), jo.getIntValue( "status" ) );
			Logger.log( "LoginParser>>解析后", loginResponse.toString() );
		} catch ( JSONException e ) {
			// Only JSONException is caught, so a reply that fails to parse returns null, while
			// other runtime exceptions reach the caller.
			e.printStackTrace();
		}
		return loginResponse;
	}


	@Override
	public BaseResponse parse( String json ) {
		return parseLogin( json );
	}

}
