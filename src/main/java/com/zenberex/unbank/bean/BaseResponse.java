/*
 * Serializable root of every response type. Its code starts at -10000 unless assigned.
 */
package com.zenberex.unbank.bean;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
	
	private static final long serialVersionUID = 5375804597574885028L;
	
	public int code = -10000;
	public String msg;
	
}
