/*
 * Builds a MoreAppResponse from a reply whose apps array lists recommended apps, turning each
 * entry into a RecommendApp with its id, name, description, image and link. The top-level msg,
 * success and status are attached afterwards, and parse forwards to parseMoreApps.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.MoreAppResponse;
import com.zenberex.unbank.bean.entity.RecommendApp;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐应用解析器
 */
public class MoreAppParser extends BaseParser {
	/**
	 * 获取源json解析
	 * 
	 * @param json
	 * @return MoreAppResponse 对象
	 */
	public MoreAppResponse parseMoreApps( String json ) {
		MoreAppResponse moreAppResponse = null;
		// Only null is screened out here; an empty string still goes to parseObject.
		if ( json != null ) {
			try {
				JSONObject jo = JSONObject.parseObject( json );
				JSONArray array = jo.getJSONArray( "apps" );
				List<RecommendApp> recommendApps = new ArrayList<RecommendApp>();
				// A missing or empty apps array gives an empty list, not a null response.
				if ( array != null && array.size() > 0 ) {
					for ( int i = 0; i < array.size(); i++ ) {
						JSONObject jObject = array.getJSONObject( i );
						// A missing appId reads as 0 and missing strings as null.
						int appId = jObject.getIntValue( "appId" );
						String appName = jObject.getString( "appName" );
						String appDesc = jObject.getString( "appDesc" );
						String img = jObject.getString( "img" );
						String link = jObject.getString( "link" );
						RecommendApp app = new RecommendApp( appId, appName, appDesc, img, link );
						recommendApps.add( app );
					}
				}
				// These fields are read after the list, so a JSONException thrown while walking
				// the array leaves the response null.
				String msg = jo.getString( "msg" );
				boolean success = jo.getBooleanValue( "success" );
				int status = jo.getIntValue( "status" );
				moreAppResponse = new MoreAppResponse( recommendApps, msg, success, status );
				Logger.log( "MoreAppParser>>解析后response", moreAppResponse.toString() );
			} catch ( JSONException e ) {
				// Only JSONException is handled here; other exceptions propagate to the caller.
				e.printStackTrace();
			}
		}
		return moreAppResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseMoreApps( json );
	}

}
