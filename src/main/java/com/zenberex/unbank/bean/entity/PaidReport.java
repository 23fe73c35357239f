/*
 * Parcelable pair of a text and an image url; writeToParcel writes Text and then imageUrl, and
 * PaidReportCreator reads them back in that same order.
 */
package com.zenberex.unbank.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PaidReport implements Parcelable {

	public String Text;
	public String imageUrl;

	public PaidReport() {

	}

	public PaidReport(String text, String imageUrl) {
		super();
		Text = text;
		this.imageUrl = imageUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "PaidReort [Text=" + Text + ", imageUrl=" + imageUrl + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Text);
		dest.writeString(imageUrl);
	}

	/**
	 * Android finds the unparceling factory through a public static field named CREATOR, so this
	 * field's name and modifiers must stay as they are.
	 */
	public static final Creator<PaidReport> CREATOR = new PaidReportCreator();

}
