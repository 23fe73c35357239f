/*
 * Lists RecommendApp entries with the msg/success/status outcome. There is no no-arg constructor,
 * so every instance is built with all four values.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.RecommendApp;

import java.util.List;

public class MoreAppResponse extends BaseResponse {

	private static final long serialVersionUID = -6216794656524657853L;
	public List<RecommendApp> apps;
	public String msg;
	public boolean success;
	public int status;

	public MoreAppResponse(List<RecommendApp> apps, String msg, boolean success,
			int status) {
		// Keeps the list reference exactly as passed.
		this.apps = apps;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "MoreAppResponse [apps=" + apps + ", msg=" + msg + ", success="
				+ success + ", status=" + status + "]";
	}

}
