/*
 * Plain holder for one column's id and name, filled by fastjson through the empty constructor and
 * public fields, or set directly.
 */
package com.zenberex.unbank.bean.entity;

/**
 * 栏目（文件夹）记录，folderId 为 -100 的是客户端的「首页」栏目
 */
public class ColumnRecoder {
	public int folderId;
	public String folderName;

	/**
	 * fastjson 解析 folders 数组时使用
	 */
	public ColumnRecoder() {

	}

	public ColumnRecoder(int folderId, String folderName) {
		super();
		this.folderId = folderId;
		this.folderName = folderName;
	}

}
