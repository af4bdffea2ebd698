/*
 * Declares the multi-process data provider's authority and URI prefixes and hands a matcher for
 * them to the base provider.
 */
package com.evvalio.unlock.model.processData;

import android.content.UriMatcher;

import com.tpad.common.model.processData.BaseProcessDataContentProvider;

/**
 * function: 多进程数据内容提供者
 */
public class ProcessDataContentProvider extends BaseProcessDataContentProvider {

    public static final String AUTHORITY = "com.tpad.change.unlock.content.yi2jian4suo3ping2.ProcessDataContentProvider";

    public static final String STRING_SP_URI = "content://" + AUTHORITY + "/sp/";

    public static final String STRING_DB_URI = "content://" + AUTHORITY + "/db/";

    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, "sp/#", 1);
        URI_MATCHER.addURI(AUTHORITY, "db/#", 2);
    }

    public ProcessDataContentProvider() {
        super(URI_MATCHER, AUTHORITY, "sp_content_provider");
    }
}
