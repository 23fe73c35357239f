/*
 * Returns hot words as strings with the msg/success/status outcome and a start int, which toString
 * also prints.
 */
package com.zenberex.unbank.bean;

import java.util.List;

public class HotWordResponse extends BaseResponse {

	private static final long serialVersionUID = -7106443967904008785L;
	public List<String> hotWords;
	public String msg;
	public boolean success;
	public int status;
	public int start;

	/**
	 * Leaves hotWords null and start at 0, so callers must assign the list before iterating it.
	 */
	public HotWordResponse() {
	}

	public HotWordResponse(List<String> hotWords, String msg, boolean success,
			int status, int start) {
		this.hotWords = hotWords;
		this.msg = msg;
		this.success = success;
		this.status = status;
		this.start = start;
	}

	@Override
	public String toString() {
		return "HotWordResponse [hotWords=" + hotWords + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + ", start="
				+ start + "]";
	}
}
