/*
 * Gson helpers sharing one Gson: isGoodJson checks that text parses to non-null JSON, and loadAs
 * maps JSON onto a class.
 */
package com.tpad.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static boolean isGoodJson(String json) {
        try {
            return json != null && !JsonParser.parseString(json).isJsonNull();
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static <T> T loadAs(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
