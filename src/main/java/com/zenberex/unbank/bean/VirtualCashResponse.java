/*
 * Carries a single int cash amount, which is 0 until assigned.
 */
package com.zenberex.unbank.bean;

public class VirtualCashResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public int cash;

}
