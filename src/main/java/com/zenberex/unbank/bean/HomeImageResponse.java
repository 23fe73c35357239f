/*
 * Holds the HomePagerImage list for the home page with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.HomePagerImage;

import java.util.ArrayList;
import java.util.List;

public class HomeImageResponse extends BaseResponse {

	private static final long serialVersionUID = 8647839706988806275L;
	public List<HomePagerImage> imageList;
	public String msg;
	public boolean success;
	public int status;

	public HomeImageResponse() {
		// The no-arg form starts with an empty list that can be filled item by item. The
		// four-argument constructor keeps the caller's list as given.
		imageList = new ArrayList<HomePagerImage>();
	}

	public HomeImageResponse(List<HomePagerImage> imageList, String msg,
			boolean success, int status) {
		this.imageList = imageList;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "HomeImageResponse [imageList=" + imageList + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}

}
