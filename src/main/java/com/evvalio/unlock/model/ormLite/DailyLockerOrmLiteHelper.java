/*
 * Gives one shared ORMLite helper for a versioned database and imports settings left in another
 * package's SQLite database into the process-shared preferences. importTpad_funlockerDb reads
 * every Key/Value row of the attribute table and turns "true"/"false" strings into booleans. It
 * writes all rows in one batch, then deletes the source file so the import is not repeated.
 */
package com.evvalio.unlock.model.ormLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.evvalio.unlock.TTApplication;
import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.model.db.ormlite.BaseOrmLiteHelper;

import java.io.File;

/**
 * function: 多锁屏的 ORM 数据库
 */
public class DailyLockerOrmLiteHelper extends BaseOrmLiteHelper {

    /**
     * Created on the first getInstance call with the context passed then; later calls return the
     * same helper and ignore their context.
     */
    private static DailyLockerOrmLiteHelper instance = null;

    private static final String TAG = DailyLockerOrmLiteHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "db_jone";
    private static final int DATABASE_VERSION = 5;

    private DailyLockerOrmLiteHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
                                     int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    public static DailyLockerOrmLiteHelper getInstance(Context context) {
        if(instance == null) {
            instance = new DailyLockerOrmLiteHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        super.onCreate(database, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        super.onUpgrade(database, connectionSource, oldVersion, newVersion);
    }

    /**
     * 导入多锁屏的数据库中的数据
     * tpad_funlocker.db
     */
    public void importTpad_funlockerDb()
    {
        // This is an absolute path inside another package's data directory; when the file is
        // missing the method only logs.
        String path = "/data/data/com.tpad.change.unlock.content.yi2jian4suo3ping2/databases/tpad_funlocker.db";

        File dbFile = new File(path);

        if (dbFile.exists()) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                ContentValues contentValues = new ContentValues();
                // The file was checked to exist first, so this opens the existing database rather
                // than creating an empty one.
                db = SQLiteDatabase.openOrCreateDatabase(path, null);
                cursor = db.rawQuery("SELECT * FROM tpad_funlocker_attrinfo", null);
                while (cursor.moveToNext()) {
                    // ContentValues.put replaces an earlier entry, so when a Key appears in
                    // several rows, the last row wins.
                    String Key = cursor.getString(cursor.getColumnIndex("Key"));
                    String Value = cursor.getString(cursor.getColumnIndex("Value"));

                    Log.e(TAG, "tpad_funlocker_attrinfo>>Key: " + Key + ", Value: " + Value);

                    // Only the exact lowercase strings "true" and "false" become booleans, so for
                    // example "TRUE" or "1" stays a string.
                    if (!TextUtils.isEmpty(Value)) {
                        if (Value.equals("true")) {
                            contentValues.put(Key, true);
                        } else if (Value.equals("false")) {
                            contentValues.put(Key, false);
                        } else {
                            contentValues.put(Key, Value);
                        }
                    } else {
                        // Null or empty values are stored unchanged.
                        contentValues.put(Key, Value);
                    }
                }
                // An empty table writes nothing, but the file is still deleted below.
                if(contentValues.size()>0){
                    TTApplication.getProcessDataSPOperator().batchPutValue(contentValues);
                }
                cursor.close();
                db.close();
                // The source file is deleted after import so the data is imported only once; an
                // exception before here keeps the file, and the catch closes the cursor and db.
                dbFile.delete();
            } catch (Exception e) {
                // On any failure the source file stays in place, so a later call retries the whole
                // import.
                Log.e(TAG, "importTpad_funlockerDb", e);
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        } else {
            Log.e(TAG, "Tpad_funlockerDb不存在");
        }
    }
}
