// Stand-in for the Cocos engine's activity (the engine is not served): it only hands itself to
// GlobalObject, so the project's code runs without the engine.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
    }
}
