/*
 * Level tag that LogUtils.printf writes into each log line.
 */
package com.evvalio.unlock.enumobj;

public enum LogType {
    INFO
}
