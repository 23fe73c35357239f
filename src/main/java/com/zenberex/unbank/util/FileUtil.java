/*
 * Empties a directory tree depth-first, keeping the top directory, or deletes a single file when
 * the path is one.
 */
package com.zenberex.unbank.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

	/**
	 * 删除目录下的全部文件和子目录，目录本身保留；路径是文件时删除该文件
	 */
	public static void deleteFiles(String dirPath) {
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		if (files == null) {
			dir.delete();
			return;
		}
		for (File f : files) {
			// The recursion empties a subdirectory first, so the delete after it can remove the
			// now-empty directory. For a plain file the recursion has already deleted it, and the
			// second delete has no effect.
			deleteFiles(f.getPath());
			f.delete();
		}
	}
}
