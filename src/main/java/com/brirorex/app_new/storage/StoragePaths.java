package com.brirorex.app_new.storage;

import com.brirorex.app_new.utils.FileUtils;

import java.io.File;

/**
 * 存储路径
 */
public class StoragePaths {
    /**
     * 应用存放数据的文件夹名称
     */
    public static final String APP_DIR_NAME = "brirorex";

    /**
     * 应用文件夹路径后缀
     */
    public static final String APP_DIR_SUFFIX = APP_DIR_NAME + File.separator;

    /**
     * 应用文件夹路径
     */
    public static final String APP_DIR_PATH = FileUtils.getStorageRoot() + File.separator + APP_DIR_SUFFIX;
}
