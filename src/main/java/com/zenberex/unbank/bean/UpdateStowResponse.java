/*
 * An outcome-only reply to a collection update. msg, success and status are set together or left
 * at null, false and 0.
 */
package com.zenberex.unbank.bean;

public class UpdateStowResponse extends BaseResponse {

	private static final long serialVersionUID = -7627345005054308799L;

	public String msg;
	public boolean success;
	public int status;

	public UpdateStowResponse() {
	}

	public UpdateStowResponse(String msg, boolean success, int status) {
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "StowResponse [msg=" + msg + ", success=" + success + ", status="
				+ status + "]";
	}
}
