/*
 * Declares no constructor, so its int count starts at 0 and its four String fields start null
 * until they are assigned.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class ModuleStatusRecoder extends BaseResponse{

	private static final long serialVersionUID = 688233832184997319L;
	
	public int count;
	public String q_price;
	public String result;
	public String s_price;
	public String y_price;
}
