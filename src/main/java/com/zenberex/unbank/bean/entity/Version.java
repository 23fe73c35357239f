/*
 * Response holding a message string, an int status and an appVersion string on top of
 * BaseResponse; all three must be supplied because only the full constructor exists.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class Version extends BaseResponse{

	private static final long serialVersionUID = -405748844314464036L;
	public String msg;
	public int status;
	public String appVersion;
	
	public Version(String msg, int status, String appVersion) {
		super();
		this.msg = msg;
		this.status = status;
		this.appVersion = appVersion;
	}

	@Override
	public String toString() {
		return "Version [msg=" + msg + ", status=" + status + ", appVersion="
				+ appVersion + "]";
	}
	
}
