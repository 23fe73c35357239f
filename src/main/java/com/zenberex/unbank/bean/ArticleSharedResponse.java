/*
 * A serializable reply that adds only a loginflag string to BaseResponse.
 */
package com.zenberex.unbank.bean;

public class ArticleSharedResponse extends BaseResponse {

	private static final long serialVersionUID = 46846813548435165L;

	public String loginflag;

	public ArticleSharedResponse() {

	}

}
