/*
 * Holds a list of HomeTopic entries with the msg/success/status outcome. It has the same shape as
 * the home image response.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.HomeTopic;

import java.util.ArrayList;
import java.util.List;

public class HomeTopicResponse extends BaseResponse {

	private static final long serialVersionUID = 8647839706988806275L;
	public List<HomeTopic> topicList;
	public String msg;
	public boolean success;
	public int status;

	public HomeTopicResponse() {
		// Defaults to an empty list, so a response built without arguments iterates as empty
		// instead of failing on null. The full constructor stores its argument by reference.
		topicList = new ArrayList<HomeTopic>();
	}

	public HomeTopicResponse(List<HomeTopic> topicList, String msg,
			boolean success, int status) {
		this.topicList = topicList;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "HomeImageResponse [imageList=" + topicList + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
