/*
 * Serializable article summary holding document and folder ids, a title, a brief, a cDate string,
 * a view count, a list of image strings and a readed flag.
 */
package com.zenberex.unbank.bean.entity;

import java.io.Serializable;
import java.util.List;

public class PhoneArticle implements Serializable{
	private static final long serialVersionUID = -53711691168028496L;
	public int docId;
	public int folderId;
	public String docTitle;
	public String docBrief;
	public String cDate;
	public int docViews;
	/**
	 * Serializing a PhoneArticle also serializes this list, so it must hold a serializable List
	 * implementation; it is null after the no-argument constructor.
	 */
	public List<String> images;
	public boolean readed;
	
	public PhoneArticle(){
		
	}

	public PhoneArticle(int docId, int folderId, String docTitle,
			String docBrief, String cDate, int docViews, List<String> images, boolean readed) {
		super();
		this.docId = docId;
		this.folderId = folderId;
		this.docTitle = docTitle;
		this.docBrief = docBrief;
		this.cDate = cDate;
		this.docViews = docViews;
		this.images = images;
		this.readed = readed;
	}

	@Override
	public String toString() {
		return "PhoneArticle [docId=" + docId + ", folderId=" + folderId
				+ ", docTitle=" + docTitle + ", docBrief=" + docBrief
				+ ", cDate=" + cDate + ", docViews=" + docViews + ", images="
				+ images + ", readed=" + readed + "]";
	}
	
}
