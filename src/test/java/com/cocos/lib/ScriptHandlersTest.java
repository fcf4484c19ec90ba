/*
 * Drives the CCHelper entry points that the script side calls and reads their answers back from
 * the JsbBridge log. Each test first launches a SplashActivity with AppState.flag cleared, so the
 * splash view exists and CCHelper holds the activity. Handlers that change views or orientation
 * are checked only after the main looper is idled, and each answer is read as the newest JsbBridge
 * log line.
 */
package com.cocos.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import app.crypto.CryptoUtil;
import app.main.AppState;
import app.main.PrefsKeys;
import app.main.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScriptHandlersTest {
    private SplashActivity activity;

    @Before
    public void launch() {
        AppState.flag.setInitialized(false);
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * JsbBridge logs each reply as the callback id, one space, then the payload, and only the
     * newest line is read, so this must run right after the handler it checks. For example, id
     * "h1" and the line h1 "" give the payload "" (a JSON empty string).
     */
    private static String reply(String callbackId) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(JsbBridge.TAG);
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line.startsWith(callbackId + " "));
        return line.substring(callbackId.length() + 1);
    }

    private static JsonObject replyObject(String callbackId) {
        return JsonParser.parseString(reply(callbackId)).getAsJsonObject();
    }

    /**
     * Builds the one-property JSON argument that orientation takes; the key comes from CryptoUtil
     * rather than being written out, and the value is a JSON boolean.
     */
    private static String landscape(boolean value) {
        JsonObject arg = new JsonObject();
        arg.addProperty(CryptoUtil.decryptSafe("20970b3f45c6bf0d2cbb41a71de3071c"), value);
        return arg.toString();
    }

    @Test
    public void hideSplashHidesViewAndReplies() {
        CCHelper.hideSplash("h1", "");
        // The view change is checked only after pending main-looper tasks have run.
        shadowOf(Looper.getMainLooper()).idle();
        View splash = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.GONE, splash.getVisibility());
        // The payload is the JSON string literal "", two quote characters, not an empty payload.
        assertEquals("\"\"", reply("h1"));
    }

    @Test
    public void orientationRequestsSensorLandscapeOrPortrait() {
        CCHelper.orientation("o1", landscape(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("\"\"", reply("o1"));
        CCHelper.orientation("o2", landscape(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("\"\"", reply("o2"));
    }

    @Test
    public void repeatIsSkippedUntilConfigurationChanges() {
        // Same value twice with no configuration change in between: the second request must not
        // reapply landscape, so the test's own UNSPECIFIED survives the idle.
        CCHelper.orientation("o1", landscape(true));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        CCHelper.orientation("o2", landscape(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        Configuration portrait = new Configuration(activity.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // A configuration change clears the remembered request, so the same landscape value is
        // applied again.
        activity.onConfigurationChanged(portrait);
        CCHelper.orientation("o3", landscape(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void isdebugRepliesFalse() {
        // The reply is read with no looper idle, so isdebug must answer at once.
        CCHelper.isdebug("d1", "");
        assertFalse(replyObject("d1").get(CryptoUtil.decryptSafe("f152afcad8b1abfd7d65ae31e3070d58")).getAsBoolean());
    }

    @Test
    public void getDataRepliesPackageSdkAndStoredVersion() {
        String versionKey = CryptoUtil.decryptSafe("0bfd2d7e99989e75608fd2b5c43b5f37");
        CCHelper.getData("g1", "");
        JsonObject data = replyObject("g1");
        assertEquals(activity.getPackageName(), data.get(CryptoUtil.decryptSafe("8566dddd90d977e6e7151231293fb10d")).getAsString());
        assertTrue(data.get(CryptoUtil.decryptSafe("82201c4ebfc9876e3ec2a50cd3c3c90d")).getAsString().endsWith(Integer.toString(Build.VERSION.SDK_INT)));
        // With nothing stored under the PrefsKeys version key, the reply carries an empty string,
        // not null or a missing field.
        assertEquals("", data.get(versionKey).getAsString());

        // commit() writes synchronously, so the next getData already sees "7".
        activity.getSharedPreferences(PrefsKeys.INSTANCE.getFileName(), Context.MODE_PRIVATE).edit().putString(PrefsKeys.INSTANCE.getStVer(), "7").commit();
        CCHelper.getData("g2", "");
        assertEquals("7", replyObject("g2").get(versionKey).getAsString());
    }

    @Test
    public void appVersionRepliesVersion() {
        CCHelper.app_version("v1", "");
        assertEquals(CryptoUtil.decryptSafe("e4efe488928da2b63d0fba56a5f3262e"),
                replyObject("v1").get(CryptoUtil.decryptSafe("eb17dac0f7ac002fda0b7696ff606331")).getAsString());
    }
}
