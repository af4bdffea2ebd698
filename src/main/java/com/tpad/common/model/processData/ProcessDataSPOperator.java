/*
 * Uses one fixed URI, the given prefix plus 1, for every call. Writes become a single
 * ContentResolver insert; reads query with the key as selection and return column 0 of the first
 * row, or the default when the cursor is null or empty, closing the cursor either way.
 */
package com.tpad.common.model.processData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * function: 经 ContentProvider 读写多进程共享的 SharedPreferences
 */
public class ProcessDataSPOperator {

    private final Context context;
    private final Uri spUri;

    /**
     * @param spUriPrefix 以 "/sp/" 结尾的 URI, 后面接一个数字才能匹配 sp/#
     */
    public ProcessDataSPOperator(Context context, String spUriPrefix) {
        this.context = context;
        this.spUri = Uri.parse(spUriPrefix + "1");
    }

    public void putValue(String key, long value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        batchPutValue(values);
    }

    public void putValue(String key, boolean value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        batchPutValue(values);
    }

    public void batchPutValue(ContentValues values) {
        context.getContentResolver().insert(spUri, values);
    }

    public long getValueByKey(String key, long defaultValue) {
        try (Cursor cursor = query(key)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        }
    }

    public boolean getValueByKey(String key, boolean defaultValue) {
        try (Cursor cursor = query(key)) {
            // The value comes back as text and is parsed, so a stored Boolean true reads as true,
            // while any other text, e.g. "spring", gives false, not the default.
            return cursor != null && cursor.moveToFirst() ? Boolean.parseBoolean(cursor.getString(0)) : defaultValue;
        }
    }

    private Cursor query(String key) {
        return context.getContentResolver().query(spUri, null, key, null, null);
    }
}
