/*
 * Adds up the byte lengths of a file or of every file under a directory, recursing into
 * subdirectories, then scales the total to the chosen unit, rounded to two decimals.
 */
package com.zenberex.unbank.util;

import java.io.File;

/**
 * 文件或目录大小，单位：1 B，2 KB，3 MB，4 GB
 */
public class FileSizeUtil {

	public static double getSize(String path, int unitType) {
		// Divides by 1024^(unitType-1), then rounds to hundredths: 1536 bytes with unitType 2
		// gives 1.5.
		return Math.round(getBytes(new File(path)) / Math.pow(1024, unitType - 1) * 100) / 100.0;
	}

	private static long getBytes(File file) {
		File[] files = file.listFiles();
		// A null listing means a plain file or a missing path, whose length is 0. An empty
		// directory gives 0 from the loop.
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += getBytes(f);
		}
		return size;
	}
}
