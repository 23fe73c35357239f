/*
 * Holds one comment with its id, name, cDate, text, like count, post id, avatar string and liked
 * flag, plus a list of SubPhoneComment children. The child class repeats the same fields except
 * liked and children.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

import java.util.List;

public class PhoneComment extends BaseResponse{

	private static final long serialVersionUID = -1312650358045140253L;
	public int cId;
	public String cName;
	public String cDate;
	public String postText;
	public int like;
	public int postId;
	public String userAvatar;
	public boolean liked;
	/**
	 * Null after the no-argument constructor; toString prints the whole list, which calls each
	 * child's toString.
	 */
	public List<SubPhoneComment> children;
	
	public PhoneComment(){
		
	}

	public PhoneComment(int cId, String cName, String cDate, String postText,
			int like, int postId, String userAvatar, boolean liked,List<SubPhoneComment> children) {
		super();
		this.cId = cId;
		this.cName = cName;
		this.cDate = cDate;
		this.postText = postText;
		this.like = like;
		this.postId = postId;
		this.userAvatar = userAvatar;
		this.liked = liked;
		this.children = children;
	}

	@Override
	public String toString() {
		return "PhoneComment [cId=" + cId + ", cName=" + cName + ", cDate="
				+ cDate + ", postText=" + postText + ", like=" + like
				+ ", postId=" + postId + ", userAvatar=" + userAvatar
				+ ", liked=" + liked + ", children=" + children + "]";
	}
	
}
