/*
 * Holds a word with a long date value on top of BaseResponse; the empty constructor leaves word
 * null and date zero until they are assigned.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class History extends BaseResponse{

	private static final long serialVersionUID = 4703881861399412521L;
	
	public String word;
	public long date;
	
	public History(){
		
	}
	
	public History(String word, long date) {
		super();
		this.word = word;
		this.date = date;
	}

	@Override
	public String toString() {
		return "History [word=" + word + ", date=" + date + "]";
	}
	
}
