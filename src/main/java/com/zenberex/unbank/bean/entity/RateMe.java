/*
 * Holds a message string and an int status on top of BaseResponse; both values are required
 * because there is no no-argument constructor.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class RateMe extends BaseResponse{

	private static final long serialVersionUID = 735973197095086096L;
	public String msg;
	public int status;
	public RateMe(String msg, int status) {
		super();
		this.msg = msg;
		this.status = status;
	}
	@Override
	public String toString() {
		return "RateMe [msg=" + msg + ", status=" + status + "]";
	}
	
}
