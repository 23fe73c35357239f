/*
 * Carries a list of Message entries with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageResponse extends BaseResponse {

	private static final long serialVersionUID = -3426260566493658020L;
	public List<Message> list;
	public String msg;
	public boolean success;
	public int status;

	public MessageResponse() {
		// Starts from an empty list so the no-arg form can be filled later. The other constructor
		// stores the caller's list, null included.
		list = new ArrayList<Message>();
	}

	public MessageResponse(List<Message> list, String msg, boolean success,
			int status) {
		this.list = list;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "MessageResponse [list=" + list + ", msg=" + msg + ", success="
				+ success + ", status=" + status + "]";
	}
}
