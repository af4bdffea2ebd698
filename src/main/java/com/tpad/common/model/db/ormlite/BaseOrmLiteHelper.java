/*
 * Passes name, cursor factory and version straight to OrmLiteSqliteOpenHelper and leaves both
 * schema hooks empty.
 */
package com.tpad.common.model.db.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

/**
 * function: ORM 数据库的基类, 子类在 onCreate 和 onUpgrade 中建自己的表
 */
public class BaseOrmLiteHelper extends OrmLiteSqliteOpenHelper {

    public BaseOrmLiteHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                             int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    /**
     * Runs when the stored version is below databaseVersion; left empty, a file at 4 opened as 5
     * is just marked 5.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
