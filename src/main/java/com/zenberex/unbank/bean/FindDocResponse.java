/*
 * Describes a found document by title, brief and share link, plus the msg/success/status outcome.
 * One constructor sets all six fields in declaration order.
 */
package com.zenberex.unbank.bean;

public class FindDocResponse extends BaseResponse {
	
	private static final long serialVersionUID = 3108621228730458783L;
	public String docTitle; 
	public String docBrief; 
	public String shareLink; 
	public String msg; 
	public boolean success; 
	public int status;
	/**
	 * @param docTitle
	 * @param docBrief
	 * @param shareLink
	 * @param msg
	 * @param success
	 * @param status
	 */
	public FindDocResponse(String docTitle, String docBrief, String shareLink,
			String msg, boolean success, int status) {
		this.docTitle = docTitle;
		this.docBrief = docBrief;
		this.shareLink = shareLink;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}
	
	@Override
	public String toString() {
		// String concatenation prints null fields as the text null, so this never throws on a
		// missing value.
		return "FindDocResponse [docTitle=" + docTitle + ", docBrief="
				+ docBrief + ", shareLink=" + shareLink + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

	

}
