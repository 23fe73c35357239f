/*
 * Child comment of the type stored in PhoneComment.children. It repeats the parent's id, name,
 * cDate, text, like count, post id and avatar fields, but has no liked flag and no children of its
 * own, so nesting stops at one level.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class SubPhoneComment extends BaseResponse {

	private static final long serialVersionUID = -793112297627821522L;
	public int cId;
	public String cName;
	public String cDate;
	public String postText;
	public int like;
	public int postId;
	public String userAvatar;
	
	/**
	 * This is the only constructor, so all seven values are required.
	 */
	public SubPhoneComment(int cId, String cName, String cDate,
			String postText, int like, int postId, String userAvatar) {
		super();
		this.cId = cId;
		this.cName = cName;
		this.cDate = cDate;
		this.postText = postText;
		this.like = like;
		this.postId = postId;
		this.userAvatar = userAvatar;
	}

	@Override
	public String toString() {
		return "SubPhoneComment [cId=" + cId + ", cName=" + cName + ", cDate="
				+ cDate + ", postText=" + postText + ", like=" + like
				+ ", postId=" + postId + ", userAvatar=" + userAvatar + "]";
	} 
	
}
