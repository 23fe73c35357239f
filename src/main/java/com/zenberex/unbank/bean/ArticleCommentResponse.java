/*
 * Holds one page of PhoneComment entries for article docId, with totalCount and the
 * msg/success/status outcome. toString prints the list through each element's own toString.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.PhoneComment;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentResponse extends BaseResponse {
	private static final long serialVersionUID = 8463040496727540196L;
	public List<PhoneComment> posts;
	public int docId;
	public int totalCount;
	public String msg;
	public boolean success;
	public int status;

	public ArticleCommentResponse() {
		// Starts posts as an empty list, so this form can be filled or iterated without a null
		// check.
		posts = new ArrayList<PhoneComment>();
	}

	public ArticleCommentResponse(List<PhoneComment> posts, int docId, int totalCount,
			String msg, boolean success, int status) {
		// Stores the caller's list itself rather than a copy, so a null or later-edited list
		// carries through.
		this.posts = posts;
		this.docId = docId;
		this.totalCount = totalCount;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "ArticleCommentResponse [posts=" + posts + ", docId=" + docId
				+ ", totalCount=" + totalCount + ", msg=" + msg + ", success="
				+ success + ", status=" + status + "]";
	}
	
	
	
	

	

}
