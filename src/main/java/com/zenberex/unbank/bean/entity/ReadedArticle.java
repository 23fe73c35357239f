/*
 * Wraps a single document id on top of BaseResponse; the no-argument constructor leaves docId at
 * 0.
 */
package com.zenberex.unbank.bean.entity;

import com.zenberex.unbank.bean.BaseResponse;

public class ReadedArticle extends BaseResponse{

	private static final long serialVersionUID = -3349143726287119304L;
	public int docId;
	
	public ReadedArticle(){
		
	}

	public ReadedArticle(int docId) {
		super();
		this.docId = docId;
	}

	@Override
	public String toString() {
		return "ReadedArticle [docId=" + docId + "]";
	}
	
}
