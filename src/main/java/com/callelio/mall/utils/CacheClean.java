/*
 * Reports and clears the app's external files and external cache directories through a lazily
 * created singleton. getCacheSize sums file lengths recursively and formats the total with
 * getFormatSize, while deleteCache removes both trees.
 */
package com.callelio.mall.utils;

import com.callelio.mall.base.App;

import java.io.File;
import java.math.BigDecimal;

/**
 * Des:清除缓存工具类
 */
public class CacheClean {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private volatile static CacheClean uniqueInstance = null;

    //判断是否采用单例模式,双重判断获取单例模式对象
    private CacheClean() {}

    public static CacheClean getInstance() {
        if (uniqueInstance == null) {
            synchronized (CacheClean.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new CacheClean();
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * 获得缓存
     */
    public String getCacheSize() {
        File filesDir = App.getContext().getExternalFilesDir(null);
        File cacheDir = App.getContext().getExternalCacheDir();
        long size = 0;
        size += getFileSize(filesDir);
        size += getFileSize(cacheDir);
        return getFormatSize(size);
    }

    /**
     * 删除外部文件目录和外部缓存目录
     */
    public void deleteCache() {
        deleteFiles(App.getContext().getExternalFilesDir(null));
        deleteFiles(App.getContext().getExternalCacheDir());
    }

    /**
     * 删除文件
     */
    private void deleteFiles(File file) {
        if (file == null) {
            return;
        }
        // Children are deleted first because a directory can only be removed once empty; the top
        // directories are deleted as well.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFiles(f);
            }
        }
        file.delete();
    }

    /**
     * 获取文件大小
     */
    private long getFileSize(File file) {
        long size = 0;
        // A null directory, which getExternalFilesDir can return, throws here and counts as 0
        // bytes.
        try {
            File[] files = file.listFiles();
            for (File f : files) {
                size = size+(f.isDirectory()?getFileSize(f):f.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小并返回格式化字符串
     */
    private String getFormatSize(double size) {
        // Divides by 1024 until the value is under one unit and rounds half-up to two decimals:
        // 1536 bytes gives "1.50KB", while 500 bytes prints as "500.0Byte" because size is a
        // double.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return Utils.numberFormat(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return Utils.numberFormat(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return Utils.numberFormat(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return Utils.numberFormat(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
