/*
 * Decides whether the "make money" module and ads are shown, combining an install-age rule with
 * flags saved in the process-shared preferences. init stores the first-open time once, and
 * isOpenedThreeDayOrMore measures the install age from it. isShowAd and isShowMakeMoney return
 * true from three days on; before that they fall back to their saved flags. getShowMakeMoneyFlag
 * returns early when both are already on. Otherwise it reads the online packing config, saves any
 * flags it finds and reports both values through the Callback.
 */
package com.evvalio.unlock.logic;

import android.content.Context;
import android.util.Log;

import com.evvalio.constants.Config;
import com.evvalio.unlock.TTApplication;
import com.evvalio.unlock.enumobj.LogType;
import com.evvalio.unlock.obj.PackingConfig;
import com.evvalio.unlock.utils.LogUtils;
import com.tpad.common.utils.GsonUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.json.JSONObject;

/**
 * function: 显示和隐藏 "赚钱" 的逻辑类
 */
public class MakeMoneyShowLogic {

    public static final String KEY_SHOW_AD_FLAG = "key_show_ad_flag";
    public static final String KEY_SHOW_MAKE_MONEY_FLAG = "key_show_make_money_flag";

    private static MakeMoneyShowLogic instance = null;

    public static MakeMoneyShowLogic getInstance() {
        if (instance == null)
            instance = new MakeMoneyShowLogic();
        return instance;
    }

    private MakeMoneyShowLogic() {
    }

    public void init() {
        // The value is written only while it is still 0, so later calls keep the first launch
        // time.
        if (TTApplication.getProcessDataSPOperator().getValueByKey("first_open_time", 0L) == 0L) {
            TTApplication.getProcessDataSPOperator().putValue("first_open_time", System.currentTimeMillis());
        }
    }

    /**
     * 是否打开了三天以上
     */
    public boolean isOpenedThreeDayOrMore() {
        // If init has not run, the default is the current time, which gives zero days and false.
        long first_open_time = TTApplication.getProcessDataSPOperator().getValueByKey("first_open_time", System.currentTimeMillis());

        // Elapsed days are rounded to the nearest day: 2.4 days gives (long)2.9 = 2, so false,
        // while 2.5 days gives (long)3.0 = 3, so true.
        long betweenDays = (long) ((System.currentTimeMillis() - first_open_time) / (1000.0 * 3600 * 24) + 0.5);

        Log.e("MakeMoneyShowLogic", "betweenDays: " + betweenDays);

        if (betweenDays >= 3) {
            return true;
        }
        return false;
    }

    public boolean isShowAd() {
        boolean isShow = isOpenedThreeDayOrMore();
        if (!isShow) {
            // The saved flag defaults to false, so under three days with nothing saved the result
            // is false; isShowMakeMoney follows the same rule with its own key.
            isShow = TTApplication.getProcessDataSPOperator().getValueByKey(KEY_SHOW_AD_FLAG, false);
        }
        return isShow;
    }

    /**
     * @return 是否显示 "赚钱" 模块
     */
    public boolean isShowMakeMoney() {
        boolean isShow = isOpenedThreeDayOrMore();
        if (!isShow) {
            isShow = TTApplication.getProcessDataSPOperator().getValueByKey(KEY_SHOW_MAKE_MONEY_FLAG, false);
        }
        return isShow;
    }

    public void getShowMakeMoneyFlag(final Context context, final Callback callback) {
        boolean showMake = isShowMakeMoney();
        boolean showAd = isShowAd();
        Log.e("MakeMoneyShowLogic", "showMakeMoney: " + showMake + " , showAd: " + showAd);
        // When both are already true, the remote config is not read and nothing is written.
        if (showMake && showAd) {
            if (callback != null) {
                callback.onComplete(showMake, showAd);
            }
            return;
        }
        // Both are reset to true, even if one was false. A missing, malformed or non-matching
        // config, or a parse exception, therefore reports both as shown.
        showMake = true;
        showAd = true;
        String configJson = OnlineConfigAgent.getInstance().getConfigParams(context, "packing_config");
        if (LogUtils.isLogSwitch()) {
            LogUtils.getInstance().printf("log_file_task", "\u53cb\u76df\u6253\u5305\u914d\u7f6e", "\u53cb\u76df\u6253\u5305\u914d\u7f6e", LogType.INFO, "" + configJson);
        }
        if (Config.DEBUG) {
            Log.e("\u53cb\u76df\u6253\u5305\u914d\u7f6e", "" + configJson);
        }
        if (GsonUtils.isGoodJson(configJson)) {
            try {
                JSONObject jsonObject = new JSONObject(configJson);
                String FLAVOR = "sogou";
                if (jsonObject.has(FLAVOR)) {
                    PackingConfig packingConfig = GsonUtils.loadAs(jsonObject.getString(FLAVOR), PackingConfig.class);
                    // The flags are saved and used only when the entry under the fixed flavor key
                    // parses and its version code equals the hard-coded value. The saved flags
                    // then decide later isShowAd and isShowMakeMoney calls during the first three
                    // days.
                    if (packingConfig != null && packingConfig.getVersionCode() == 487) {
                        TTApplication.getProcessDataSPOperator().putValue(MakeMoneyShowLogic.KEY_SHOW_MAKE_MONEY_FLAG, packingConfig.isSHOW_MAKE_MONEY());
                        TTApplication.getProcessDataSPOperator().putValue(MakeMoneyShowLogic.KEY_SHOW_AD_FLAG, packingConfig.isSHOW_AD());
                        showMake = packingConfig.isSHOW_MAKE_MONEY();
                        showAd = packingConfig.isSHOW_AD();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The callback may be null, in which case the result is only saved.
        if (callback != null) {
            callback.onComplete(showMake, showAd);
        }
    }

    public interface Callback {
        public void onComplete(boolean showMakeMoney, boolean showAd);
    }
}
