/*
 * Records one message by its document, news and reply ids, a postTime string and an int type, with
 * four int constants from 0 to 3 offered as type values.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class ReadedMessage extends BaseResponse{

	private static final long serialVersionUID = -1068255969657453824L;
	public static final int NEWS = 0;
	public static final int DOC = 1;
	public static final int REPLY = 2;
	public static final int POST = 3;
	
	public int docId;
	public int newsId;
	public int replyId;
	public String postTime;
	/**
	 * Nothing checks this against NEWS, DOC, REPLY or POST, so any int can be stored.
	 */
	public int type;
	
	public ReadedMessage(){
		
	}

	public ReadedMessage(int docId, int newsId, int replyId, String postTime,
			int type) {
		super();
		this.docId = docId;
		this.newsId = newsId;
		this.replyId = replyId;
		this.postTime = postTime;
		this.type = type;
	}

	@Override
	public String toString() {
		return "ReadedMessage [docId=" + docId + ", newsId=" + newsId
				+ ", replyId=" + replyId + ", postTime=" + postTime + ", type="
				+ type + "]";
	}

	
}
