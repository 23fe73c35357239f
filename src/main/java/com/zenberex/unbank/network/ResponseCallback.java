package com.zenberex.unbank.network;

/**
 * 连接完成后回调接口
 *
 */
public interface ResponseCallback<T> {

	/**
	 * A null result means the request failed. The response holds the raw body only when the result
	 * is non-null.
	 */
	public default void onResult(T result, String response) {
		onResponse(result, response);
	}

	/**
	 * Most callbacks implement this name; onResult hands the result on to it.
	 */
	public default void onResponse(T result, String response) {
	}

}
