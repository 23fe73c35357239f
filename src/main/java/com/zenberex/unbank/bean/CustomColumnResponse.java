/*
 * An outcome-only reply for a custom column action. The empty constructor leaves msg, success and
 * status at null, false and 0; the other sets all three together.
 */
package com.zenberex.unbank.bean;

public class CustomColumnResponse extends BaseResponse {


	private static final long serialVersionUID = 7031291568445461841L;
	public String msg;
	public boolean success;
	public int status;

	public CustomColumnResponse() {
	}

	public CustomColumnResponse(String msg, boolean success, int status) {
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "CustomColumnResponse [msg=" + msg + ", success=" + success
				+ ", status=" + status + "]";
	}
}
