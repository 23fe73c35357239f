/*
 * Returns a code string with the msg/success/status outcome, all set in one constructor call.
 */
package com.zenberex.unbank.bean;

public class AuthCodeResponse extends BaseResponse {

	private static final long serialVersionUID = 2047566759229117766L;
	
	public String code;
	public String msg;
	public boolean success;
	public int status;

	public AuthCodeResponse(String code, String msg, boolean success,
			int status) {
		super();
		// This String code hides BaseResponse's int code, so the inherited field is left untouched
		// here.
		this.code = code;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "AuthCodeResponse [code=" + code + ", msg=" + msg + ", success="
				+ success + ", status=" + status + "]";
	}

	
	
}
