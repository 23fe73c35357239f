/*
 * Carries the counts for one article: replies, ups, whether the up flag is set, and a collect
 * type, along with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

public class ArticleCommentCountResponse extends BaseResponse {

	private static final long serialVersionUID = -3654629287765908522L;
	public int docReplies;
	public int up;
	public boolean uped;
	public String msg;
	public boolean success;
	public int status;
	public int collectType;
	public ArticleCommentCountResponse() {
	}
	public ArticleCommentCountResponse(int docReplies, int up, boolean uped,
			String msg, boolean success, int status,int CollectType) {
		this.docReplies = docReplies;
		this.up = up;
		this.uped = uped;
		this.msg = msg;
		this.success = success;
		this.status = status;
		// The parameter CollectType is stored in collectType. The no-arg constructor leaves it at
		// 0.
		this.collectType=CollectType;
	}
	@Override
	public String toString() {
		return "ArticleCommentCountResponse [docReplies=" + docReplies
				+ ", up=" + up + ", uped=" + uped + ", msg=" + msg
				+ ", success=" + success + ", status=" + status
				+ ", collectType=" + collectType + "]";
	}
	
	
	

}
