/*
 * Rebuilds a PaidReport from a Parcel by reading two strings in the order writeToParcel wrote
 * them; reordering either side swaps Text and imageUrl.
 */
package com.zenberex.unbank.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

class PaidReportCreator implements Parcelable.Creator<PaidReport> {

	@Override
	public PaidReport createFromParcel(Parcel source) {
		PaidReport report = new PaidReport();
		report.Text = source.readString();
		report.imageUrl = source.readString();
		
		return report;
	}

	@Override
	public PaidReport[] newArray(int size) {
		return null;
	}
		
}
