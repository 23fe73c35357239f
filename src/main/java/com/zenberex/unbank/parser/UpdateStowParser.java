/*
 * Parses the reply to a collection update into an UpdateStowResponse by assigning its msg, success
 * and status fields directly; parse delegates to parseUpdateStow.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.UpdateStowResponse;
import com.zenberex.unbank.util.StringUtil;

/**
 * 更新收藏结果解析类
 */
public class UpdateStowParser extends BaseParser {

	/**
	 * 解析更新收藏返回结果
	 * 
	 * @param json
	 * @return UpdateStowResponse 实体类
	 */
	public UpdateStowResponse parseUpdateStow( String json ) {
		UpdateStowResponse updateStowResponse = null;
		// Null or empty input returns null without calling the parser.
		if ( StringUtil.isNotEmpty( json ) ) {
			try {
				// The object exists before parsing starts, so the catch below must clear it;
				// otherwise a failure after this line would hand back a half-filled response.
				updateStowResponse = new UpdateStowResponse();
				JSONObject jo = JSONObject.parseObject( json );
				updateStowResponse.msg = jo.getString( "msg" );
				// Absent keys leave success false and status 0.
				updateStowResponse.success = jo.getBooleanValue( "success" );
				updateStowResponse.status = jo.getIntValue( "status" );
			} catch ( Exception e ) {
				e.printStackTrace();
				updateStowResponse = null;
			}
		}
		return updateStowResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseUpdateStow( json );
	}

}
