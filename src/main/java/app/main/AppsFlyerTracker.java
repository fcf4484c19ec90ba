/*
 * Gives the install a persistent random id and reports it to the AppsFlyer SDK. init must run
 * before trackInstall, because appsFlyer stays null until then and every SDK call below is skipped
 * while it is. The id is read and written through PrefsHelper in the file named by PrefsKeys. The
 * SDK key and the null-check messages come from CryptoUtil.decryptSafe.
 */
package app.main;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.UUID;

import app.util.NullChecks;
import app.crypto.CryptoUtil;

public final class AppsFlyerTracker {
    private AppsFlyerLib appsFlyer;
    public static final PrefsHelper prefsHelper = new PrefsHelper(null);

    public final void init() {
        appsFlyer = getAppsFlyer();
    }

    public final void trackInstall(Context context) {
        NullChecks.checkNotNullWithCaller(context, decryptTag("7b0c1bbf1af49871ec9500b996da7ab0"));
        String instId = getPref(prefsHelper,context,keyNameOf(PrefsKeys.INSTANCE),"");
        // The default "" marks a missing id. A new UUID is then generated and stored, so later
        // launches reuse the same id.
        if (instId != null && (instId.length() == 0)) {
            instId = randomUuid().toString();
            checkNotNullWithSuffix(instId,decryptLabel("a75ab4b4be0766b270238b9fbc606a92171388fb19aeb13617c07531e499181d"));
            // Uses the same key as the read above, since keyNameOf also returns getKeyName.
            setPref(prefsHelper,context,PrefsKeys.INSTANCE.getKeyName(), instId);
        }
		if (appsFlyer != null) {
            appsFlyer.setCustomerUserId(instId);
        }
        if (appsFlyer != null) {
            // If the key fails to decrypt, decryptSafe hands the SDK an empty string rather than
            // throwing.
            appsFlyer.init(decryptSetting("eb7a3261e2623188775d5580c73deafb0433a4b223b72e100e51fc43816691eb"), null, context);
        }
        if (appsFlyer != null) {
            appsFlyer.start(context);
        }
    }

    public static String getPref(PrefsHelper helper, Context context, String key, String defValue) {
        return PrefsHelper.getPrefValue(helper,context,key,defValue);
    }

    public static void setPref(PrefsHelper helper, Context context, String key, String value) {
        PrefsHelper.setPrefValue(helper,context,key,value);
    }

    public static String decryptSetting(String s) {
        return CryptoUtil.decryptSafe(s);
    }

    public static String decryptTag(String s) {
        return CryptoUtil.decryptSafe(s);
    }

    public static String decryptLabel(String s) {
        return CryptoUtil.decryptSafe(s);
    }

    public AppsFlyerTracker() {
    }

    public static AppsFlyerLib getAppsFlyer() { return AppsFlyerLib.getInstance(); }
    public static String keyNameOf(PrefsKeys p) { return p.getKeyName(); }
    public static void checkNotNullWithSuffix(Object obj, String message) { NullChecks.checkNotNullWithSuffix(obj,message); }
    public static UUID randomUuid() { return UUID.randomUUID(); }
}
