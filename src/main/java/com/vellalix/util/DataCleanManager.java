/*
 * Sums file sizes under a directory recursively, turns a byte count into text, and deletes
 * everything inside a directory while keeping the directory itself.
 */
package com.vellalix.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存目录的大小统计与清理
 */
public class DataCleanManager {

	/** 目录（或文件）的总字节数 */
	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			// listFiles gives null for a plain file or an unreadable directory, so a file reports
			// its own length and anything else reports 0.
			return file.isFile() ? file.length() : 0;
		}
		for (File f : files) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	/** 字节数格式化为 B / KB / MB / GB */
	public static String getFormatSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		String[] units = { "KB", "MB", "GB", "TB" };
		double value = size;
		int i = -1;
		// Example: 1536 divides once to 1.5, printed "1.50KB"; the bound keeps i at TB or below
		// for very large sizes.
		while (value >= 1024 && i < units.length - 1) {
			value /= 1024;
			i++;
		}
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
	}

	/** 删除目录下的全部文件 */
	public static void cleanCustomCache(String filePath) {
		deleteFiles(new File(filePath));
	}

	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Subdirectories are emptied first, because a directory is deleted only once it is
				// empty.
				deleteFiles(f);
			}
			f.delete();
		}
	}
}
