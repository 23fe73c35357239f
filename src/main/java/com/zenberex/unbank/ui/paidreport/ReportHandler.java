/*
 * Handles message code 1 by redrawing the grid from the shared report list and ending both refresh
 * animations; any other code is ignored.
 */
package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;

//Handler
class ReportHandler extends Handler
{

	final PaidReportFragment fragment;

	ReportHandler(PaidReportFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			fragment.adapter.notifyDataSetChanged();
			fragment.stopRefreshing();
			break;
		}
	}
}
