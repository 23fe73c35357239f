package com.zenberex.unbank.global;

/**
 * 全局共享的页面状态
 */
public class GlobalData {

	/**
	 * 最近打开文章的来源页面
	 */
	public static String fromPage;
}
