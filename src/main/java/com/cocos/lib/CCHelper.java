/*
 * Answers calls from script through JsbBridge: each handler takes a callback id and an argument
 * string, does its work, and replies by sending JSON for the same callback id. getInstance creates
 * the singleton and the shared Gson that handlers serialize with, and init stores the activity;
 * handlers using gson or activity depend on those calls having run first. Keys and fixed values
 * come from CryptoUtil.decryptSafe at each call.
 */
package com.cocos.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.crypto.CryptoUtil;

import app.main.AppState;
import app.main.PrefsKeys;
import app.main.SplashActivity;

public class CCHelper {
    private static CCHelper instance = null;//单例模式
    private static Activity activity;
    private static Gson gson = null;

    /**
     * The lock is taken only while instance is null, and gson is created with the first instance,
     * so gson stays null until getInstance has run once.
     */
    public static CCHelper getInstance() {
        if (instance == null) {
            synchronized (CCHelper.class) {
                if (instance == null) {
                    instance = new CCHelper();
                    gson = new Gson();
                }
            }
        }
        return instance;
    }

    // init方法-保存Activity
    public void init(Activity activity) {
        // Writes a static field, so the latest init call sets the activity for every handler.
        this.activity = activity;

    }

    // 隐藏splash
    public static void hideSplash(String callbackId, String arg) {
        // Throws ClassCastException if init received an activity that is not a SplashActivity.
        finishSplash((SplashActivity) activity);

        // toJson("") gives a JSON string literal with no characters, two quote marks, sent as an
        // empty acknowledgement.
        String returnedData = gson.toJson("");
        JsbBridge.sendToScript(callbackId, returnedData);
    }

    /**
     * arg must be a JSON object; Gson reads true/false as Boolean, a missing key gives null that
     * throws NullPointerException when unboxed, and a non-boolean value throws ClassCastException,
     * both before the orientation changes.
     */
    public static void orientation(String callbackId, String arg) {
        // 将json字符串转换成Map
        boolean isLandscape = unboxBoolean((Boolean) getMapValue(parseJsonToMap(arg), CryptoUtil.decryptSafe("20970b3f45c6bf0d2cbb41a71de3071c")));

        // set orientation
        ((SplashActivity) activity).applyOrientationAsync(isLandscape);

        String returnedData = gson.toJson("");
        JsbBridge.sendToScript(callbackId, returnedData);
    }


    // if debug mode or release mode
    public static void isdebug(String callbackId, String arg) {
        Map<String, Object> infoMap = new HashMap<>();
        // The value is the constant FALSE, so the reply is a one-entry JSON object with false in
        // every case.
        Boolean debug = Boolean.FALSE;
        putMapEntry(infoMap, CryptoUtil.decryptSafe("f152afcad8b1abfd7d65ae31e3070d58"), debug);

        // 将Map转换成json字符串
        String returnedData = serializeToJson(gson, infoMap);
        sendToScriptText(callbackId, returnedData);
    }

    // get the app status
    public static void getData(String callbackId, String arg) {

        // 创建一个Map对象
        Map<String, Object> data = new HashMap<>();

        // 包名
        String pkgName = getPackageNameOf(AppState.instance.getApplication());
        putMapValue(data, CryptoUtil.decryptSafe("8566dddd90d977e6e7151231293fb10d"), pkgName);

        data.put(CryptoUtil.decryptSafe("fe07a4e3d765768cc658c986ebd6914d"), CryptoUtil.decryptSafe("9d0f9ec17988b42b1bc08f68bc4766a0"));

        // 系统版本
        String sdkVer = appendBuilderText(new StringBuilder(), decodeHint("81d6a05d5215184f113b2ca7ab592844")).append(Integer.toString(Build.VERSION.SDK_INT)).toString();
        // The version text is a decoded prefix followed by SDK_INT in decimal, e.g. the prefix
        // then "33" on API level 33.
        putMapItem(data, CryptoUtil.decryptSafe("82201c4ebfc9876e3ec2a50cd3c3c90d"), sdkVer);

        // An empty string stands in when nothing is stored, so this entry is always in the reply.
        String value = getStrData(getStVerKey(PrefsKeys.INSTANCE), "");
        data.put(CryptoUtil.decryptSafe("0bfd2d7e99989e75608fd2b5c43b5f37"), value);

        // 将Map转换成json字符串
        String returnedData = gson.toJson(data);
        // HashMap has no fixed iteration order, so key order in the JSON object may vary.
        JsbBridge.sendToScript(callbackId, returnedData);
    }


    public static void app_version(String callbackId, String arg) {

        // 创建一个Map对象
        Map<String, String> info = new HashMap<>();

        // The single pair is a fixed key and value, both decoded constants.
        putMapPair(info, CryptoUtil.decryptSafe("eb17dac0f7ac002fda0b7696ff606331"), CryptoUtil.decryptSafe("e4efe488928da2b63d0fba56a5f3262e"));

        // 将Map转换成json字符串
        String returnedData = toJsonString(gson, info);
        JsbBridge.sendToScript(callbackId, returnedData);
    }

    private static String getStrData(String key, String defaultValue) {
        // Needs the activity stored by init; the file name comes from PrefsKeys.INSTANCE and is
        // opened in private mode.
        SharedPreferences sharedPref = getPrefs(activity, PrefsKeys.INSTANCE.getFileName(), Context.MODE_PRIVATE);
        return sharedPref.getString(key, defaultValue);
    }

    public static void finishSplash(SplashActivity activity) {
        activity.hideSplashView();
    }

    public static String getStVerKey(PrefsKeys keys) {
        return keys.getStVer();
    }


    private static Map<String, Object> json2Map(String jsonString) {
        // A new Gson per call; the anonymous TypeToken keeps the Map<String, Object> type, so JSON
        // numbers come back as Double and nested objects as maps.
        return createGson(new GsonBuilder())
                .fromJson(jsonString, typeOf(new TypeToken<Map<String, Object>>() {
                }));
    }

    public static Map parseJsonToMap(String jsonString) {
        return json2Map(jsonString);
    }

    public static SharedPreferences getPrefs(Activity activity, String name, int mode) {
        return activity.getSharedPreferences(name, mode);
    }

    public static Gson createGson(GsonBuilder builder) {
        return builder.create();
    }

    public static Type typeOf(TypeToken typeToken) {
        return typeToken.getType();
    }


    public static void sendToScriptText(String callId, String payload) {
        JsbBridge.sendToScript(callId, payload);
    }

    public static Object getMapValue(Map map, Object key) {
        return map.get(key);
    }

    public static String serializeToJson(Gson gson, Object value) {
        return gson.toJson(value);
    }

    public static String decodeHint(String text) {
        return CryptoUtil.decryptSafe(text);
    }

    public static String getPackageNameOf(Application app) {
        return app.getPackageName();
    }

    public static String toJsonString(Gson gson, Object value) {
        return gson.toJson(value);
    }

    public static Object putMapValue(Map map, Object key, Object val) {
        return map.put(key, val);
    }

    public static StringBuilder appendBuilderText(StringBuilder sb, String text) {
        return sb.append(text);
    }

    public static Object putMapEntry(Map map, Object key, Object val) {
        return map.put(key, val);
    }

    public static Object putMapPair(Map map, Object key, Object value) {
        return map.put(key, value);
    }

    public static Object putMapItem(Map map, Object key, Object val) {
        return map.put(key, val);
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public static boolean unboxBoolean(Boolean value) {
        return value;
    }
}
