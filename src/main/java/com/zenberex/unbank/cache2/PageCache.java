/*
 * Holds a static page history, a list of Integer-to-String maps shared across the whole process,
 * plus a tag string.
 */
package com.zenberex.unbank.cache2;

import java.util.ArrayList;
import java.util.HashMap;

public class PageCache {
	public static ArrayList<HashMap<Integer, String>> pageHistory = new ArrayList<HashMap<Integer, String>>();
	public static String fromPageTag="fromPage";

}
