/*
 * Shares one SharedPreferences file across processes: a URI the supplied UriMatcher maps to code 1
 * is served, and for any other URI query and insert return null. query answers with a one-column
 * "value" cursor, insert writes each ContentValues entry by its type, and delete and update return
 * 0 without touching the file.
 */
package com.tpad.common.model.processData;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Map;

/**
 * function: 多进程数据内容提供者的基类; sp/# 读写名为 spName 的 SharedPreferences, selection 是要读的 key
 */
public class BaseProcessDataContentProvider extends ContentProvider {

    private static final int CODE_SP = 1;

    private final UriMatcher uriMatcher;
    private final String authority;
    private final String spName;

    public BaseProcessDataContentProvider(UriMatcher uriMatcher, String authority, String spName) {
        this.uriMatcher = uriMatcher;
        this.authority = authority;
        this.spName = spName;
    }

    private SharedPreferences getSP() {
        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uriMatcher.match(uri) != CODE_SP) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // Taking the value from getAll keeps its stored type, Boolean, Long or String; a missing
        // key leaves the cursor empty rather than null.
        Object value = getSP().getAll().get(selection);
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/" + authority;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != CODE_SP) {
            return null;
        }
        SharedPreferences.Editor editor = getSP().edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else {
                // Other types, e.g. Integer 5 or Double 1.5, are stored as the text "5" or "1.5";
                // a null value becomes putString(key, null), which SharedPreferences treats as
                // removing the key.
                editor.putString(entry.getKey(), value == null ? null : value.toString());
            }
        }
        // apply updates memory at once and writes the file asynchronously.
        editor.apply();
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
