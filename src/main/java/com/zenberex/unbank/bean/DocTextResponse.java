/*
 * Carries a document's text with the msg/status/success outcome.
 */
package com.zenberex.unbank.bean;

public class DocTextResponse extends BaseResponse {

	private static final long serialVersionUID = 7294646109818415233L;
	
	public String text;
	public String msg;
	public int status;
	public boolean success;
	/**
	 * @param text
	 * @param msg
	 * @param status
	 * @param success
	 */
	public DocTextResponse(String text, String msg, int status, boolean success) {
		// The argument order is status before success, unlike most sibling responses. The types
		// differ, so a swapped call fails to compile.
		this.text = text;
		this.msg = msg;
		this.status = status;
		this.success = success;
	}
	@Override
	public String toString() {
		return "DocTextResponse [text=" + text + ", msg=" + msg + ", status="
				+ status + ", success=" + success + "]";
	}
	

}
