// Stand-in for the AppsFlyer SDK, an ad-attribution service whose library cannot be had here: each
// call only logs one line with android.util.Log saying what it received.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String id) {
        Log.i(TAG, "setCustomerUserId " + id);
    }

    public void init(String devKey, Object listener, Context context) {
        Log.i(TAG, "init");
    }

    public void start(Context context) {
        Log.i(TAG, "start");
    }
}
