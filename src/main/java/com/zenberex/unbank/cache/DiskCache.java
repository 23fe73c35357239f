/*
 * Lazily created single instance managing the picture folder on external storage. Creating it
 * trims the folder: when its PNG files pass 10 MB or less than 10 MB is free, the oldest entries
 * by modification time are deleted. deleteRecursively removes a whole tree, which quit() uses.
 */
package com.zenberex.unbank.cache;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;

public class DiskCache {
    private static DiskCache instance = null;

    private DiskCache() {
        trimCache(getCacheDirectory());
    }

    public static DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }

    public String getCacheDirectory() {

        File file = Environment.getExternalStorageDirectory();
        if (file != null) {
            // When no external storage directory is available, "/mnt/sdcard" is returned as the
            // fallback.
            return file.getAbsolutePath() + "/" + "unbank/pic";
        } else {
            return "/mnt/sdcard";
        }
    }

    /**
     * 当前存储空间不足，进行清理
     */
    private boolean trimCache(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        // A missing or unlistable folder counts as success, and nothing is trimmed.
        if (files == null) {
            return true;
        }

        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return false;
        }

        int dirSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains(".png")) {
                dirSize += files[i].length();
            }
        }

        if (dirSize > 1024 * 1024 * 10 || 10 > getAvailableSpaceMb()) {
            // 清除40%缓存
            int removeCount = (int) ((0.40 * files.length) + 1);

            // 根据最近最久未使用算法排序
            Arrays.sort(files, new FileModifiedComparator(this));

            // 删除文件
            CacheLogger.log("清理缓存文件");
            for (int i = 0; i < removeCount && i < files.length; i++) {
                if (files[i].getName().contains(".png")) {
                    files[i].delete();
                }
            }
        }

        // 检测空间是否足够
        if (getAvailableSpaceMb() > 10) {
            return true;
        }

        return false;
    }

    /**
     * 取SD卡可用空间
     */
    private int getAvailableSpaceMb() {
        final StatFs stats = new StatFs(Environment
                .getExternalStorageDirectory().getPath());
        // Multiplies as double so that blocks times block size cannot overflow int, then truncates
        // the result to whole MB.
        return (int) ((stats.getAvailableBlocks() * (double) stats
                .getBlockSize()) / 1024 / 1024);
    }

    /**
     * A file is deleted directly. A directory is emptied depth-first before it is deleted itself.
     * A path that is neither is left alone.
     */
    public void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }

        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null || files.length == 0) {
                fileOrDirectory.delete();
                return;
            }
            for (File child : files) {
                deleteRecursively(child);
            }
            fileOrDirectory.delete();
        }
    }
}
