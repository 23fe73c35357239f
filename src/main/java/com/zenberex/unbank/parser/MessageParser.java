/*
 * Parses the message centre reply into a MessageResponse that holds one Message per entry of the
 * list array plus the reply's msg, success and status. Each entry's fifteen fields are read by key
 * and passed by position to the Message constructor, so their order must match that constructor's
 * parameters. Any failure yields null rather than an exception.
 */
package com.zenberex.unbank.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.bean.BaseResponse;
import com.zenberex.unbank.bean.MessageResponse;
import com.zenberex.unbank.bean.entity.Message;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心解析类
 */

public class MessageParser extends BaseParser {

	public MessageResponse parseMessages( String json ) {
		MessageResponse messageResponse = null;
		// Null or empty input skips parsing and returns null without raising an exception.
		boolean b = StringUtil.isNotEmpty( json );
		try {
			if ( b ) {
				JSONObject jo = JSONObject.parseObject( json );
				String msg = jo.getString( "msg" );
				boolean success = jo.getBooleanValue( "success" );
				int status = jo.getIntValue( "status" );
				JSONArray array = jo.getJSONArray( "list" );
				List<Message> messages = new ArrayList<Message>();
				// A missing or empty list still yields a response, with an empty message list.
				if ( array != null && array.size() > 0 ) {
					for ( int i = 0; i < array.size(); i++ ) {
						JSONObject jObject = array.getJSONObject( i );
						// Missing keys read as defaults: an entry {"type":2} becomes a Message
						// with type 2, the other ints 0 and every string null.
						int type = jObject.getIntValue( "type" );
						int newsId = jObject.getIntValue( "newsId" );
						String newsSubject = jObject.getString( "newsSubject" );
						String newsBrief = jObject.getString( "newsBrief" );
						String cDate = jObject.getString( "cDate" );
						int docId = jObject.getIntValue( "docId" );
						int parentId = jObject.getIntValue( "parentId" );
						int postId = jObject.getIntValue( "postId" );
						String cName = jObject.getString( "cName" );
						String feedbackId = jObject.getString( "feedbackId" );
						String replySubject = jObject.getString( "replySubject" );
						String replyBrief = jObject.getString( "replyBrief" );
						String postText = jObject.getString( "postText" );
						String poster = jObject.getString( "poster" );
						String postTime = jObject.getString( "postTime" );
						Message message = new Message( type, newsId, newsSubject, newsBrief, cDate, docId, parentId, postId, cName,
								feedbackId, replySubject, replyBrief, postText, poster, postTime );
						messages.add( message );
					}
				}
				messageResponse = new MessageResponse( messages, msg, success, status );
				Logger.log( "messageParser", messageResponse.toString() );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			// The response is assigned only after the loop, so this reset matters when the log
			// call after it throws; the caller then gets null rather than the built response.
			messageResponse = null;
		}
		return messageResponse;
	}

	@Override
	public BaseResponse parse( String json ) {
		return parseMessages( json );

	}
}
