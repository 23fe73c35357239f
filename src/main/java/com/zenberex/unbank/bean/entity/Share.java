/*
 * Same shape as RateMe: a message string and an int status on top of BaseResponse, built only
 * through the two-argument constructor.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class Share extends BaseResponse{

	private static final long serialVersionUID = 1690281269622113027L;
	public String msg;
	public int status;
	
	public Share(String msg, int status) {
		super();
		this.msg = msg;
		this.status = status;
	}

	@Override
	public String toString() {
		return "Share [msg=" + msg + ", status=" + status + "]";
	}
	
}
