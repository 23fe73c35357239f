/*
 * Carries fifteen values through one all-field constructor: an int type, a news id, subject and
 * brief, a cDate string, document, parent and post ids, a cName, a feedback id held as a String, a
 * reply subject and brief, post text, poster and post time.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class Message extends BaseResponse{

	private static final long serialVersionUID = 2319663839741456184L;
	public int type;//0,1,2,3
	public int newsId;
	public String newsSubject;
	public String newsBrief;
	public String cDate;
	public int docId;
	
	public int parentId;
	public int postId;
	public String cName;
	
	/**
	 * Kept as a String while the other ids in this class are ints, so it must be compared with
	 * equals rather than ==.
	 */
	public String feedbackId;
	public String replySubject;
	public String replyBrief;
	public String postText;
	
	public String poster;
	public String postTime;
	
	/**
	 * Because there is no no-argument constructor, every Message must be built with all fifteen
	 * values; ones that do not apply still need a placeholder such as 0 or null.
	 */
	public Message(int type, int newsId, String newsSubject, String newsBrief,
			String cDate, int docId, int parentId, int postId, String cName,
			String feedbackId, String replySubject, String replyBrief,
			String postText, String poster, String postTime) {
		super();
		this.type = type;
		this.newsId = newsId;
		this.newsSubject = newsSubject;
		this.newsBrief = newsBrief;
		this.cDate = cDate;
		this.docId = docId;
		this.parentId = parentId;
		this.postId = postId;
		this.cName = cName;
		this.feedbackId = feedbackId;
		this.replySubject = replySubject;
		this.replyBrief = replyBrief;
		this.postText = postText;
		this.poster = poster;
		this.postTime = postTime;
	}

	@Override
	public String toString() {
		return "Message [type=" + type + ", newsId=" + newsId
				+ ", newsSubject=" + newsSubject + ", newsBrief=" + newsBrief
				+ ", cDate=" + cDate + ", docId=" + docId + ", parentId="
				+ parentId + ", postId=" + postId + ", cName=" + cName
				+ ", feedbackId=" + feedbackId + ", replySubject="
				+ replySubject + ", replyBrief=" + replyBrief + ", postText="
				+ postText + ", poster=" + poster + ", postTime=" + postTime
				+ "]";
	}
	
}
