/*
 * Returns hot province names as a list of strings with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

import java.util.List;

public class HotProvinceResponse extends BaseResponse {

	private static final long serialVersionUID = 6223610710346617585L;
	public List<String> hotProvinces;
	public String msg;
	public boolean success;
	public int status;

	/**
	 * Unlike the responses that preset an empty list, this leaves hotProvinces null until it is
	 * assigned.
	 */
	public HotProvinceResponse() {

	}

	public HotProvinceResponse(List<String> hotProvinces, String msg,
			boolean success, int status) {
		this.hotProvinces = hotProvinces;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "HotProvinceResponse [topicList=" + hotProvinces + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
