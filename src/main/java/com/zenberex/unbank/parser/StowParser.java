/*
 * Turns the collections reply into a StowResponse: each entry of the docs array becomes a
 * Collection with id, title, brief and date, and the top-level msg, success and status are
 * attached. parse delegates to parseStow.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.StowResponse;
import com.zenberex.unbank.bean.entity.Collection;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏解析类
 */

public class StowParser extends BaseParser {

	/**
	 * 获取源json解析
	 * 
	 * @param json
	 * @return StowResponse 对象
	 */
	public StowResponse parseStow( String json ) {
		StowResponse stowResponse = null;
		// A null string returns null at once; an empty one is still handed to parseObject.
		if ( json != null ) {
			try {
				JSONObject jo = JSONObject.parseObject( json );
				List<Collection> collections = new ArrayList<Collection>();
				JSONArray array = jo.getJSONArray( "docs" );
				// Without a docs array the list stays empty and a response is still built.
				if ( array != null && array.size() > 0 ) {
					for ( int i = 0; i < array.size(); i++ ) {
						JSONObject jObject = array.getJSONObject( i );
						// An entry lacking docId yields 0, so {"docTitle":"a"} becomes
						// Collection(0, "a", null, null).
						int docId = jObject.getIntValue( "docId" );
						String docTitle = jObject.getString( "docTitle" );
						String docBrief = jObject.getString( "docBrief" );
						String cDate = jObject.getString( "cDate" );
						Collection collection = new Collection( docId, docTitle, docBrief, cDate );
						collections.add( collection );
					}
				}
				String msg = jo.getString( "msg" );
				boolean success = jo.getBooleanValue( "success" );
				int status = jo.getIntValue( "status" );
				stowResponse = new StowResponse( collections, msg, success, status );
				Logger.log( "StowParser>>response解析后", stowResponse.toString() );
			} catch ( JSONException e ) {
				// A JSONException anywhere, even inside the loop, leaves the result null; other
				// exceptions escape.
				e.printStackTrace();
			}
		}
		return stowResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseStow( json );
	}

}
