/*
 * Holds process-wide static state: the current activity, a debug code, an external directory path
 * and two Base64 texts. getUrlStr and getMmpStr decode the stored text with Base64.NO_WRAP on each
 * call and build a String with the platform default charset, returning null while nothing is set;
 * getMmpNewStr returns the stored text undecoded.
 */
package com.cocos.lib;

import android.app.Activity;
import android.util.Base64;

public class GlobalObject {

    private static Activity sActivity = null;
    /**
     * Stays 0 until setDebugCode is called.
     */
    private static int debugCode = 0;
    private static String urlStr = null;
    private static String mmpStr = null;

    private static String externalDir = null;

    public static Activity getActivity() {
        return GlobalObject.sActivity;
    }

    public static void setActivity(Activity activity) {
        GlobalObject.sActivity = activity;
    }

    public static int getDebugCode() {
        return GlobalObject.debugCode;
    }

    public static void setDebugCode(int debugCode) {
        GlobalObject.debugCode = debugCode;
    }

    public static String getUrlStr() {
        String encodedUrl = urlStr;
        if (encodedUrl == null) {
            return null;
        }
        byte[] bytes = decodeBase64Alt(encodedUrl, Base64.NO_WRAP);
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    public static void setURLStr(String urlStr) {
        GlobalObject.urlStr = urlStr;
    }

    public static String getMmpStr() {
        String encodedMmp = mmpStr;
        if (encodedMmp == null) {
            return null;
        }
        byte[] bytes = decodeBase64(encodedMmp, Base64.NO_WRAP);
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * Returns the stored encoded text, or null when unset.
     */
    public static String getMmpNewStr() {
        return mmpStr;
    }

    /**
     * setFStr, setAStr and setBStr all write the same mmpStr field, so whichever ran last decides
     * what getMmpStr and getMmpNewStr return.
     */
    public static void setFStr(String mmpStr) {
        GlobalObject.mmpStr = mmpStr;
    }

    public static void setAStr(String mmpStr) {
        GlobalObject.mmpStr = mmpStr;
    }

    public static void setBStr(String mmpStr) {
        GlobalObject.mmpStr = mmpStr;
    }

    public static String getExternalDir() {
        return externalDir;
    }

    public static void setExternalDir(String externalDir) {
        GlobalObject.externalDir = externalDir;
    }

    public static byte[] decodeBase64Alt(String urlStr, int flags) {
        return Base64.decode(urlStr, flags);
    }

    public static byte[] decodeBase64(String mmpStr, int flags) {
        return Base64.decode(mmpStr, flags);
    }
}
