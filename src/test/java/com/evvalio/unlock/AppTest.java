/*
 * Robolectric tests of TTApplication's startup effects, mostly checked in the shared preferences
 * file: the first-open time is kept, values round-trip with their types, the old tpad_funlocker
 * database is imported then deleted, and the make-money and ad flags follow the three-day rule and
 * the packing_config parameter.
 */
package com.evvalio.unlock;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDebug;
import android.net.Uri;

import com.evvalio.unlock.logic.MakeMoneyShowLogic;
import com.evvalio.unlock.model.ormLite.DailyLockerOrmLiteHelper;
import com.evvalio.unlock.model.processData.ProcessDataContentProvider;
import com.tpad.common.model.processData.ProcessDataSPOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * 24 × 3600 × 1000 = 86,400,000 ms, computed in long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private final TTApplication app = (TTApplication) RuntimeEnvironment.getApplication();
    /**
     * Captured at construction; tests that rerun onCreate fetch it again, since onCreate replaces
     * the static accessor.
     */
    private final ProcessDataSPOperator sp = TTApplication.getProcessDataSPOperator();

    /**
     * Reads the file directly to see each stored value's Java type.
     */
    private Map<String, ?> stored() {
        return app.getSharedPreferences("sp_content_provider", Context.MODE_PRIVATE).getAll();
    }

    @Test
    public void startStoresFirstOpenTimeOnce() {
        long first = sp.getValueByKey("first_open_time", 0L);
        assertTrue(first > 0);
        // Moving it back a day and rerunning onCreate checks that startup keeps an existing value.
        sp.putValue("first_open_time", first - DAY);
        app.onCreate();
        assertEquals(first - DAY, TTApplication.getProcessDataSPOperator().getValueByKey("first_open_time", 0L));
    }

    @Test
    public void valuesComeBackThroughTheProvider() {
        sp.putValue("long", 5L);
        sp.putValue("bool", true);
        // A mixed batch: the Boolean and Long keep their types, and the String is stored as text.
        ContentValues values = new ContentValues();
        values.put("bool2", false);
        values.put("long2", 7L);
        values.put("text", "x");
        sp.batchPutValue(values);
        assertEquals(5L, sp.getValueByKey("long", 0L));
        assertTrue(sp.getValueByKey("bool", false));
        assertFalse(sp.getValueByKey("bool2", true));
        assertEquals(7L, sp.getValueByKey("long2", 0L));
        assertEquals("x", stored().get("text"));
        // Absent keys give an empty cursor, so the defaults 9 and true return.
        assertEquals(9L, sp.getValueByKey("absent", 9L));
        assertTrue(sp.getValueByKey("absent", true));
        // The DB URI plus 1 is expected to get null.
        Cursor db = app.getContentResolver().query(Uri.parse(ProcessDataContentProvider.STRING_DB_URI + "1"), null, "text", null, null);
        assertNull(db);
    }

    @Test
    public void startImportsTheOldDatabaseOnce() {
        assertFalse(stored().containsKey("lock_on"));
        File file = new File("/data/data/com.tpad.change.unlock.content.yi2jian4suo3ping2/databases/tpad_funlocker.db");
        file.getParentFile().mkdirs();
        // With only a Key column, startup is expected to keep this file and close it.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE tpad_funlocker_attrinfo (Key TEXT)");
        db.execSQL("INSERT INTO tpad_funlocker_attrinfo VALUES ('lock_on')");
        db.close();
        app.onCreate();
        assertTrue(file.exists());
        for (SQLiteDebug.DbStats stats : SQLiteDebug.getDatabaseInfo().dbStats) {
            assertNotEquals(file.getPath(), stats.dbName);
        }
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("DROP TABLE tpad_funlocker_attrinfo");
        // With Key and Value columns the rows import: "true" and "false" become Booleans, and
        // other text stays a String.
        db.execSQL("CREATE TABLE tpad_funlocker_attrinfo (Key TEXT, Value TEXT)");
        String[][] rows = {{"lock_on", "true"}, {"sound", "false"}, {"theme", "spring"}, {"name", ""}};
        for (String[] row : rows) {
            db.execSQL("INSERT INTO tpad_funlocker_attrinfo VALUES (?, ?)", row);
        }
        db.close();
        app.onCreate();
        assertEquals(true, stored().get("lock_on"));
        assertEquals(false, stored().get("sound"));
        assertEquals("spring", stored().get("theme"));
        assertEquals("", stored().get("name"));
        // After an import the old file is deleted.
        assertFalse(file.exists());
    }

    @Test
    public void ormDatabaseOpensAtVersionFive() {
        DailyLockerOrmLiteHelper helper = DailyLockerOrmLiteHelper.getInstance(app);
        assertEquals("db_jone", helper.getDatabaseName());
        assertEquals(5, helper.getWritableDatabase().getVersion());
    }

    @Test
    public void threeDaysShowAllElseFlagsDecide() {
        MakeMoneyShowLogic logic = MakeMoneyShowLogic.getInstance();
        sp.putValue("first_open_time", System.currentTimeMillis() - 3 * DAY);
        assertTrue(logic.isOpenedThreeDayOrMore() && logic.isShowAd() && logic.isShowMakeMoney());
        // 2.6 days (DAY * 26 / 10 = 224,640,000 ms) also counts as three days.
        sp.putValue("first_open_time", System.currentTimeMillis() - DAY * 26 / 10);
        assertTrue(logic.isOpenedThreeDayOrMore());
        // At one day the rule is off, so the flags decide: the stored ad flag shows ads.
        sp.putValue("first_open_time", System.currentTimeMillis() - DAY);
        sp.putValue(MakeMoneyShowLogic.KEY_SHOW_AD_FLAG, true);
        assertFalse(logic.isOpenedThreeDayOrMore());
        assertTrue(logic.isShowAd());
        assertFalse(logic.isShowMakeMoney());
    }

    private boolean[] showFlags(String config) {
        // Sets the packing_config parameter where OnlineConfigAgent reads it; commit writes it
        // synchronously.
        app.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString("packing_config", config).commit();
        boolean[] shown = new boolean[2];
        // Expects the callback to run before the call returns; otherwise shown stays all false.
        MakeMoneyShowLogic.getInstance().getShowMakeMoneyFlag(app, (showMakeMoney, showAd) -> {
            shown[0] = showMakeMoney;
            shown[1] = showAd;
        });
        return shown;
    }

    @Test
    public void packingConfigForThisBuildDecidesAndIsStored() {
        // Another versionCode, truncated JSON and an empty parameter keep both shown and store no
        // ad flag.
        String[] others = {"{\"sogou\":{\"versionCode\":486,\"SHOW_MAKE_MONEY\":false}}", "{\"sogou\":", ""};
        for (String config : others) {
            assertArrayEquals(new boolean[]{true, true}, showFlags(config));
            assertFalse(stored().containsKey(MakeMoneyShowLogic.KEY_SHOW_AD_FLAG));
        }
        // versionCode 487, treated as this build's, decides the result, and both flags are stored.
        String config = "{\"sogou\":{\"versionCode\":487,\"SHOW_MAKE_MONEY\":false,\"SHOW_AD\":true}}";
        assertArrayEquals(new boolean[]{false, true}, showFlags(config));
        assertEquals(false, stored().get(MakeMoneyShowLogic.KEY_SHOW_MAKE_MONEY_FLAG));
        assertEquals(true, stored().get(MakeMoneyShowLogic.KEY_SHOW_AD_FLAG));
    }
}
