/*
 * Reports an outcome (msg, success and status) along with a nickname, a userActive flag and a
 * userId, all set in one constructor.
 */
package com.zenberex.unbank.bean;

public class SubBaseResponse extends BaseResponse {
	private static final long serialVersionUID = 8212220861311671780L;
	public String msg;
	public boolean success;
	public int status;
	public String nickname;
	public boolean userActive;
	public int userId;

	public SubBaseResponse(String msg, boolean success, int status,
			String nickname, boolean userActive, int userId) {
		super();
		// The argument order puts the outcome first and the user fields last, the reverse of the
		// login response.
		this.msg = msg;
		this.success = success;
		this.status = status;
		this.nickname = nickname;
		this.userActive = userActive;
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "SubBaseResponse [msg=" + msg + ", success=" + success
				+ ", status=" + status + ", nickname=" + nickname
				+ ", userActive=" + userActive + ", userId=" + userId + "]";
	}
}
