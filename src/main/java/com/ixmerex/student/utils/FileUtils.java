package com.ixmerex.student.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具: the app's picture folder on the SD card (the folder the crop output URI names).
 */
public class FileUtils {
    public static String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/ixmerex/";

    public static boolean isFileExist(String fileName) throws IOException {
        return new File(SDPATH + fileName).exists();
    }

    public static void createSDDir(String dirName) throws IOException {
        File dir = new File(SDPATH + dirName);
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
    }
}
