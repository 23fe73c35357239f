/*
 * Sends cache messages to the debug log under one fixed tag.
 */
package com.zenberex.unbank.cache;

import com.zenberex.unbank.util.Logger;

public class CacheLogger {

	private static final String TAG = "NetWorkImageView";

	public static void log(String text) {
			Logger.d(TAG, text);
	}

}
