/*
 * Carries a list of ColumnRecoder module entries with the msg/status/success outcome.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.ColumnRecoder;

import java.util.ArrayList;
import java.util.List;

public class ModuleResponse extends BaseResponse {

	private static final long serialVersionUID = 8647839706988806275L;
	public List<ColumnRecoder> moduleLists;
	public String msg;
	public int status;
	public boolean success;
	public ModuleResponse() {
		// Defaults to an empty list, unlike the responses that leave their list null.
		moduleLists=new ArrayList<ColumnRecoder>();
	}
	/**
	 * Takes status before success, the reverse of most sibling responses. Because the types
	 * differ, the compiler rejects a swapped call.
	 */
	public ModuleResponse(List<ColumnRecoder> moduleLists, String msg, int status, boolean success) {
		super();
		this.moduleLists = moduleLists;
		this.msg = msg;
		this.status = status;
		this.success = success;
	}
	
	@Override
	public String toString() {
		return "ModuleResponse [moduleLists=" + moduleLists + ", msg=" + msg
				+ ", status=" + status + ", success=" + success + "]";
	}
	
	

}
