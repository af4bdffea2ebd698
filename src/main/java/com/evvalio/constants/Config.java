/*
 * Holds the compile-time debug switch that LogUtils.isLogSwitch reports to its callers.
 */
package com.evvalio.constants;

public class Config {

    public static final boolean DEBUG = false;
}
