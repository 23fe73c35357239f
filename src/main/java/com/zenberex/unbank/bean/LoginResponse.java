/*
 * Describes a logged-in user (id, nickname, active flag, phone, posting ban and avatar) plus the
 * msg/success/status outcome. One nine-argument constructor sets every field, and toString prints
 * them all in declaration order, phone included.
 */
package com.zenberex.unbank.bean;

public class LoginResponse extends BaseResponse {

	private static final long serialVersionUID = 2459006500008334098L;
	public int userId;
	public String nickname;
	public boolean userActive;
	public String phone;
	public boolean bannedToPost;
	public String userAvatar;
	/**
	 * Hides BaseResponse.msg, so the value set here is not seen through a BaseResponse reference.
	 */
	public String msg;
	public boolean success;
	public int status;

	/**
	 * @param userId
	 * @param nickname
	 * @param userActive
	 * @param phone
	 * @param bannedToPost
	 * @param userAvatar
	 * @param msg
	 * @param success
	 * @param status
	 */
	public LoginResponse(int userId, String nickname, boolean userActive,
			String phone, boolean bannedToPost, String userAvatar, String msg,
			boolean success, int status) {
		this.userId = userId;
		this.nickname = nickname;
		this.userActive = userActive;
		this.phone = phone;
		this.bannedToPost = bannedToPost;
		this.userAvatar = userAvatar;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "LoginResponse [userId=" + userId + ", nickname=" + nickname
				+ ", userActive=" + userActive + ", phone=" + phone
				+ ", bannedToPost=" + bannedToPost + ", userAvatar="
				+ userAvatar + ", msg=" + msg + ", success=" + success
				+ ", status=" + status + "]";
	}

}
