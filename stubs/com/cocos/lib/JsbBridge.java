// Stand-in for the Cocos engine's script bridge (the engine is not served): the script side is
// android.util.Log, one line with the callback id and the payload.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    public static final String TAG = "JsbBridge";

    public static void sendToScript(String callbackId, String payload) {
        Log.i(TAG, callbackId + " " + payload);
    }
}
