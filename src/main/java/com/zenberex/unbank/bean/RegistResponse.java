/*
 * Reports the userId from a registration together with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

public class RegistResponse extends BaseResponse {

	private static final long serialVersionUID = 4241295237382071991L;
	
	public int userId;
	public String msg;
	public boolean success;
	public int status;

	public RegistResponse(int userId, String msg,
			boolean success, int status) {
		super();
		// userId is an int and cannot be null, so every caller must pass some number, even when
		// success is false.
		this.userId = userId;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "RegistResponse [userId=" + userId + ", msg=" + msg + ", success=" + success
				+ ", status=" + status + "]";
	}
}
