/*
 * One shared instance writes each printf call as a single timestamped line; isLogSwitch only
 * reports Config.DEBUG, and printf does not consult it.
 */
package com.evvalio.unlock.utils;

import android.os.Environment;
import android.util.Log;

import com.evvalio.constants.Config;
import com.evvalio.unlock.enumobj.LogType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * function: 把日志追加到外部存储中的日志文件
 */
public class LogUtils {

    private static final LogUtils instance = new LogUtils();

    public static LogUtils getInstance() {
        return instance;
    }

    public static boolean isLogSwitch() {
        return Config.DEBUG;
    }

    public void printf(String fileName, String tag, String title, LogType type, String text) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName + ".txt");
        // Append mode keeps earlier lines, and the writer is closed even if write throws.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + type + " " + tag + " " + title + ": " + text + "\n");
        } catch (IOException e) {
            // Write failures go only to logcat; callers never see them.
            Log.e("LogUtils", "printf", e);
        }
    }
}
