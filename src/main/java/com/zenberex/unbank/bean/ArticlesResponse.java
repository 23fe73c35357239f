/*
 * Wraps a list of PhoneArticle docs with a totalCount and the msg/success/status outcome. There is
 * no no-arg constructor, so every field is set at creation.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.PhoneArticle;

import java.util.List;

public class ArticlesResponse extends BaseResponse {

	private static final long serialVersionUID = -2643501088766098969L;
	public List<PhoneArticle> docs;
	public int totalCount;
	public String msg;
	public boolean success;
	public int status;

	public ArticlesResponse(List<PhoneArticle> docs, int totalCount, String msg,
			boolean success, int status) {
		// Keeps the given list by reference, and a null list prints as null in toString.
		this.docs = docs;
		this.totalCount = totalCount;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "ArticlesResponse [docs=" + docs + ", totalCount=" + totalCount
				+ ", msg=" + msg + ", success=" + success + ", status="
				+ status + "]";
	}
}
