/*
 * Carries a list of Report entries with the msg/success/status outcome.
 */
package com.zenberex.unbank.bean;

import com.zenberex.unbank.bean.entity.Report;

import java.util.List;

public class ReportSetResponse extends BaseResponse {

	private static final long serialVersionUID = 6627969999563169982L;

	public List<Report> reports;
	public String msg;
	public boolean success;
	public int status;

	/**
	 * Leaves reports null, so an instance built this way needs the list assigned before it is
	 * iterated.
	 */
	public ReportSetResponse() {

	}

	public ReportSetResponse(List<Report> reports, String msg, boolean success,
			int status) {
		this.reports = reports;
		this.msg = msg;
		this.success = success;
		this.status = status;
	}

	@Override
	public String toString() {
		return "ReportSetResponse [reports=" + reports + ", msg=" + msg
				+ ", success=" + success + ", status=" + status + "]";
	}
}
