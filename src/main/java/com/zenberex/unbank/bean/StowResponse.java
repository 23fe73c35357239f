/*
 * Returns a list of Collection entries with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.Collection;

import java.util.List;

public class StowResponse extends BaseResponse {

	private static final long serialVersionUID = -7627345005054308799L;
	public List<Collection> collections;
	public String msg;
	public boolean success;
	public int status;

	

	
	public StowResponse(List<Collection> collections, String msg, boolean success,
			int status) {
		super();
		// Stores the caller's list by reference. With no no-arg constructor, every instance gets
		// all four values at creation.
		this.collections = collections;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}




	@Override
	public String toString() {
		return "StowResponse [collections=" + collections + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}
}
