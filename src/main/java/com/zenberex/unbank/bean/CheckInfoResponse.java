/*
 * Bundles a check result: Version, RateMe and Share entities, a posting ban, an avatar and a
 * new-message flag, plus the msg/success/status outcome. One constructor fills all nine fields,
 * and toString joins them through each entity's toString.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.RateMe;
import com.zenberex.unbank.bean.entity.Share;
import com.zenberex.unbank.bean.entity.Version;

public class CheckInfoResponse extends BaseResponse {
	private static final long serialVersionUID = -4511809315151314092L;
	public Version version;
	public RateMe rateMe;
	public Share share;
	public boolean bannedToPost;
	public String userAvatar;
	public boolean newMsg;
	/**
	 * This msg hides BaseResponse.msg. The constructor writes only this one, so code holding the
	 * object as BaseResponse reads the inherited field instead.
	 */
	public String msg;
	public boolean success;
	public int status;
	/**
	 * @param version
	 * @param rateMe
	 * @param share
	 * @param bannedToPost
	 * @param userAvatar
	 * @param newMsg
	 * @param msg
	 * @param success
	 * @param status
	 */
	public CheckInfoResponse(Version version, RateMe rateMe, Share share,
			boolean bannedToPost, String userAvatar, boolean newMsg,
			String msg, boolean success, int status) {
		this.version = version;
		this.rateMe = rateMe;
		this.share = share;
		this.bannedToPost = bannedToPost;
		this.userAvatar = userAvatar;
		this.newMsg = newMsg;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}
	@Override
	public String toString() {
		return "CheckInfoResponse [version=" + version + ", rateMe=" + rateMe
				+ ", share=" + share + ", bannedToPost=" + bannedToPost
				+ ",userAvatar=" + userAvatar + ", newMsg=" + newMsg + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}
	
	
	
}
