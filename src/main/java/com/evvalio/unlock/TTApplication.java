/*
 * On each onCreate, builds the static SharedPreferences accessor over the provider's sp URI, then
 * runs the database helper's tpad_funlocker import and initializes MakeMoneyShowLogic, in that
 * order.
 */
package com.evvalio.unlock;

import android.app.Application;

import com.evvalio.unlock.logic.MakeMoneyShowLogic;
import com.evvalio.unlock.model.ormLite.DailyLockerOrmLiteHelper;
import com.evvalio.unlock.model.processData.ProcessDataContentProvider;
import com.tpad.common.model.processData.ProcessDataSPOperator;

/**
 * function: 应用入口
 */
public class TTApplication extends Application {

    /**
     * Null until onCreate first runs; each later onCreate replaces it with a new accessor.
     */
    private static ProcessDataSPOperator processDataSPOperator = null;

    public static ProcessDataSPOperator getProcessDataSPOperator() {
        return processDataSPOperator;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        processDataSPOperator = new ProcessDataSPOperator(this, ProcessDataContentProvider.STRING_SP_URI);
        DailyLockerOrmLiteHelper.getInstance(this).importTpad_funlockerDb();
        MakeMoneyShowLogic.getInstance().init();
    }
}
