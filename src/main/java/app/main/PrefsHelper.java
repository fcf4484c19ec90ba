/*
 * Static wrappers route to one private read and one private write. Both open the single file named
 * by PrefsKeys.INSTANCE in MODE_PRIVATE, so every key lives in that file. Reads go getPrefValue,
 * then getValue, then readPref. Writes go setPrefValue, then writePref. The helper argument must
 * not be null, because both paths call instance methods on it.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

import runtime.checks.util.ConstructorMarker;

/**
 * Reads and writes strings in one preferences file named by PrefsKeys.
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    /**
     * The marker is ignored, so passing null, as AppsFlyerTracker does, is accepted.
     */
    public PrefsHelper(ConstructorMarker marker) {
        this();
    }

    private final String readPref(Context context, String key, String defaultValue) {
        SharedPreferences prefs = getSharedPrefs(context, PrefsKeys.INSTANCE.getFileName(), Context.MODE_PRIVATE);
        return getString(prefs,key,defaultValue);
    }

    private final void writePref(Context context, String key, String value) {
        SharedPreferences prefs =
                context.getSharedPreferences(getPrefsFile(PrefsKeys.INSTANCE), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes to storage on the calling thread before returning. Its boolean result is
        // not checked.
        putString(editor,key,value).commit();
    }

    public static String getValue(final PrefsHelper prefsHelper, final Context context, final String key, final String defaultValue) {
        return prefsHelper.readPref(context, key, defaultValue);
    }

    public static String getPrefsFile(final PrefsKeys defaultKeys) {
        return defaultKeys.getFileName();
    }

    public static SharedPreferences getSharedPrefs(final Context context, final String fileName, final int mode) {
        return context.getSharedPreferences(fileName, mode);
    }

    public static SharedPreferences.Editor putString(final SharedPreferences.Editor editor, final String key, final String value) {
        return editor.putString(key, value);
    }

    public static final String getPrefValue(PrefsHelper helper, Context context, String key, String defValue) {
        return getValue(helper, context, key, defValue);
    }

    public static final void setPrefValue(PrefsHelper helper, Context context, String key, String value) {
        helper.writePref(context, key, value);
    }

    /**
     * Returns defValue when the key is absent. A non-string value stored under the key makes
     * getString throw ClassCastException.
     */
    public static String getString(final SharedPreferences prefs, final String key, final String defValue) {
        return prefs.getString(key, defValue);
    }
}
