/*
 * Turns the geocoding JSON stored on the activity into a single address string on the handler's
 * thread, then tells the activity through onAddressParsed.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.util.Logger;

class GeocodeHandler extends Handler
{
	final BaseActivity activity;
	GeocodeHandler(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		case 2:
			// Only message 2 is handled, and geocodeJson must be filled before that message is
			// sent.
			JSONArray results = JSONObject.parseObject(activity.geocodeJson).getJSONArray("results");
			// Only the first result's formatted_address is used. A missing or empty results array
			// sets the fixed fallback text instead.
			if(results != null && results.size() > 0)
			{
				JSONObject firstResult = results.getJSONObject(0);
				activity.address = firstResult.getString("formatted_address");
				Logger.debug("BaseActivity", (new StringBuilder("\u89E3\u6790\u5B8C\u6210\u540E\u7684\u5730\u7406\u4F4D\u7F6E\u5B57\u7B26\u4E32")).append(activity.address).toString());
			} else
			{
				activity.address = "\u83B7\u53D6\u5730\u7406\u4F4D\u7F6E\u4FE1\u606F\u5931\u8D25";
			}
			activity.onAddressParsed();
			break;
		default:
			break;
		}
	}
}
