/*
 * Describes one recommended app with an int id, a name, a description, and two strings named img
 * and link. All five are set by the only constructor, so creating one requires every value.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class RecommendApp extends BaseResponse{

	private static final long serialVersionUID = 3631183675238246022L;
	public int appId;
	public String appName;
	public String appDesc;
	public String img;
	public String link;
	public RecommendApp(int appId, String appName, String appDesc, String img,
			String link) {
		super();
		this.appId = appId;
		this.appName = appName;
		this.appDesc = appDesc;
		this.img = img;
		this.link = link;
	}
	@Override
	public String toString() {
		return "RecommendApp [appId=" + appId + ", appName=" + appName
				+ ", appDesc=" + appDesc + ", img=" + img + ", link=" + link
				+ "]";
	} 
	
}
