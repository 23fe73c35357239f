/*
 * Carries one reply's text, cName and cDate with the msg/success/status outcome. Like the other
 * responses it extends BaseResponse, so it serializes the same way.
 */
package com.zenberex.unbank.bean;

public class ReplyDetail extends BaseResponse {
	
	
	private static final long serialVersionUID = -589874052738614724L;
	
	public String replyText;
	public String cName;
	public String cDate;
	public String msg;
	public boolean success;
	public int status;
	/**
	 * @param replyText
	 * @param cName
	 * @param cDate
	 * @param msg
	 * @param success
	 * @param status
	 */
	public ReplyDetail(String replyText, String cName, String cDate,
			String msg, boolean success, int status) {
		super();
		// Strings are stored as given, and null values print as null in toString.
		this.replyText = replyText;
		this.cName = cName;
		this.cDate = cDate;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}
	@Override
	public String toString() {
		return "ReplyDetail [replyText=" + replyText + ", cName=" + cName
				+ ", cDate=" + cDate + ", msg=" + msg + ", success=" + success
				+ ", status=" + status + "]";
	}
	

}
