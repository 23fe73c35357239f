/*
 * Returns a page of CommentRecoder posts with a totalCount and the msg/success/status outcome.
 * Only the five-argument constructor exists.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.CommentRecoder;

import java.util.List;

public class CommentResponse extends BaseResponse {

	private static final long serialVersionUID = -5530374587153075620L;
	
	public List<CommentRecoder> posts;
	public int totalCount;
	public String msg;
	public boolean success;
	public int status;

	public CommentResponse(List<CommentRecoder> posts, int totalCount, String msg,
			boolean success, int status) {
		// Keeps the list passed in rather than a copy, so a null list or later edits carry
		// through.
		this.posts = posts;
		this.totalCount = totalCount;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "CommentResponse [posts=" + posts + ", totalCount=" + totalCount + ", msg="
				+ msg + ", success=" + success + ", status=" + status + "]";
	}
}
