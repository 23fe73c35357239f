/*
 * Flat record of one comment: the document it belongs to (id and title), the comment's own id and
 * text, its reply and like counts and a cDate string. It extends BaseResponse and is built only
 * through its all-field constructor, since it declares no no-argument constructor.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class CommentRecoder extends BaseResponse{
	private static final long serialVersionUID = 1422552296634017381L;
	public int docId;
	public String docTitle;
	public int postId;
	public String postText;
	public int postReplies;
	public String cDate;
	public int like;
	public CommentRecoder(int docId, String docTitle, int postId,
			String postText, int postReplies, String cDate, int like) {
		super();
		this.docId = docId;
		this.docTitle = docTitle;
		this.postId = postId;
		this.postText = postText;
		this.postReplies = postReplies;
		this.cDate = cDate;
		this.like = like;
	}
	@Override
	public String toString() {
		return "CommentRecoder [docId=" + docId + ", docTitle=" + docTitle
				+ ", postId=" + postId + ", postText=" + postText
				+ ", postReplies=" + postReplies + ", cDate=" + cDate
				+ ", like=" + like + "]";
	} 
	
}
