/*
 * Plain holder for one advert entry: an id, a title, an int type, a content string, an int target,
 * an image string and a brief. Unlike most classes in this package it neither extends BaseResponse
 * nor implements Serializable, so it cannot be passed where either of those types is required.
 */
package com.zenberex.unbank.bean.entity;

public class HomePagerImage {
	public int advertId;
	public String advertTitle;
	public int advertType;
	public String advertContent;
	public int target;
	public String image;
	public String docBrief;
	
	public HomePagerImage(){
		
	}
	
	public HomePagerImage(int advertId, String advertTitle, int advertType, String advertContent, int target, String image, String docBrief){
		super();
		this.advertId = advertId;
		this.advertTitle = advertTitle;
		this.advertType = advertType;
		this.advertContent = advertContent;
		this.target = target;
		this.image = image;
		this.docBrief = docBrief;
	}

	@Override
	public String toString() {
		return "HomePagerImage [advertId=" + advertId + ", advertTitle="
				+ advertTitle + ", advertType=" + advertType
				+ ", advertContent=" + advertContent + ", target=" + target
				+ ", image=" + image + ", docBrief=" + docBrief + "]";
	}	

}
