// Stand-in for an outside online-parameter SDK, whose values come from its vendor's server, which
// can't be had here: each value is read from the SharedPreferences file "online_config" instead, ""
// when none is stored. A run or test sets a parameter by writing that file.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, "");
    }
}
