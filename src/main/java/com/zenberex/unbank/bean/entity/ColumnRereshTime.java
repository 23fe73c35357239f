/*
 * Pairs an int folderId with a long time value on top of BaseResponse; the no-argument constructor
 * leaves both at zero so they can be filled in afterwards.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class ColumnRereshTime extends BaseResponse{

	private static final long serialVersionUID = 8978287270073674090L;
	public int folderId;
	public long time;
	public ColumnRereshTime(){
		
	}
	public ColumnRereshTime(int folderId, long time) {
		super();
		this.folderId = folderId;
		this.time = time;
	}
	@Override
	public String toString() {
		return "ColumnRereshTime [folderId=" + folderId + ", time=" + time
				+ "]";
	}
	
}
