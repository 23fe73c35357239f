/*
 * Describes one home-page entry that mixes folder data (id, name, desc) with a document (id,
 * title, brief, cDate, view count), an int type, a readed flag and a list of image strings. The
 * no-argument constructor leaves images null, so readers must handle a null list as well as an
 * empty one.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

import java.util.List;

public class HomeTopic  extends BaseResponse{

	private static final long serialVersionUID = 2526847013855576242L;
	public int type;
	public int folderId;
	public String folderName;
	public String desc;
	public int docId;
	public String docTitle;
	public String docBrief;
	public String cDate;
	public int docViews;
	public boolean readed;
	public List<String> images;//String:url
	
	public HomeTopic(){
		
	}

	/**
	 * Stores the caller's images list reference as given, so later changes to that list show
	 * through this object.
	 */
	public HomeTopic(int type, int folderId, String folderName, String desc,
			int docId, String docTitle, String docBrief, String cDate,
			int docViews, boolean readed, List<String> images) {
		super();
		this.type = type;
		this.folderId = folderId;
		this.folderName = folderName;
		this.desc = desc;
		this.docId = docId;
		this.docTitle = docTitle;
		this.docBrief = docBrief;
		this.cDate = cDate;
		this.docViews = docViews;
		this.readed = readed;
		this.images = images;
	}

	@Override
	public String toString() {
		return "HomeTopic [type=" + type + ", folderId=" + folderId
				+ ", folderName=" + folderName + ", desc=" + desc + ", docId="
				+ docId + ", docTitle=" + docTitle + ", docBrief=" + docBrief
				+ ", cDate=" + cDate + ", docViews=" + docViews + ", readed="
				+ readed + ", images=" + images + "]";
	}
	
}
