// Stand-in for the Cocos engine's helper (the engine is not served): only the call this project
// makes.
package com.cocos.lib;

import android.view.WindowManager;

public class CocosHelper {
    public static void setKeepScreenOn(boolean value) {
        if (value) {
            GlobalObject.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            GlobalObject.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
