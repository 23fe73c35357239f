/*
 * Plain holder, neither Serializable nor a BaseResponse, for a report entry with ints id and rid,
 * a name, a reportDescf string, a price, a category name and an imageurl string.
 */
package com.zenberex.unbank.bean.entity;

public class Report{

	public int id;
	public int rid;
	public String reportName;
	public String reportDescf;
	/**
	 * The price is stored as text, so it must be parsed before any arithmetic or numeric
	 * comparison.
	 */
	public String price;
	public String categoryName;
	public String imageurl;
	
	public Report(){
		
	}

	public Report(int id, int rid, String reportName, String reportDescf,
			String price, String categoryName, String imageurl) {
		super();
		this.id = id;
		this.rid = rid;
		this.reportName = reportName;
		this.reportDescf = reportDescf;
		this.price = price;
		this.categoryName = categoryName;
		this.imageurl = imageurl;
	}

	@Override
	public String toString() {
		return "Report [id=" + id + ", rid=" + rid + ", reportName="
				+ reportName + ", reportDescf=" + reportDescf + ", price="
				+ price + ", categoryName=" + categoryName + ", imageurl="
				+ imageurl + "]";
	}	
	
}
