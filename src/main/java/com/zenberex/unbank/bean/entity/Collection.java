/*
 * Serializable holder for a document id, its title, its brief text and a cDate string; the
 * constructor copies all four values and toString prints them for logging.
 */
package com.zenberex.unbank.bean.entity;

import java.io.Serializable;

public class Collection implements Serializable{
	public int docId;
	public String docTitle;
	public String docBrief;
	public String cDate;
	public Collection(int docId, String docTitle, String docBrief, String cDate) {
		super();
		this.docId = docId;
		this.docTitle = docTitle;
		this.docBrief = docBrief;
		this.cDate = cDate;
	}
	@Override
	public String toString() {
		return "Collection [docId=" + docId + ", docTitle=" + docTitle
				+ ", docBrief=" + docBrief + ", cDate=" + cDate + "]";
	}
	
	
}
