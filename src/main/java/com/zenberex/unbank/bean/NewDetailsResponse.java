/*
 * Carries one news item's subject, text and cDate string with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

public class NewDetailsResponse extends BaseResponse {
	
	private static final long serialVersionUID = 8689688978286630362L;
	
	public String newsSubject;
	public String newsText;
	public String cDate;
	public String msg;
	public boolean success;
	public int status;
	/**
	 * @param newsSubject
	 * @param newsText
	 * @param cDate
	 * @param msg
	 * @param success
	 * @param status
	 */
	public NewDetailsResponse(String newsSubject, String newsText, String cDate,
			String msg, boolean success, int status) {
		// All three are plain strings stored as given. cDate is not parsed here, so any format
		// passes through, and toString prints the full newsText.
		this.newsSubject = newsSubject;
		this.newsText = newsText;
		this.cDate = cDate;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}
	@Override
	public String toString() {
		return "NewDetailsResponse [newsSubject=" + newsSubject
				+ ", newsText=" + newsText + ", cDate=" + cDate + ", msg="
				+ msg + ", success=" + success + ", status=" + status + "]";
	}

	
	
	
	

}
