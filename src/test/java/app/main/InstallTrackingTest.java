/*
 * Checks that AppState.onCreate, which Robolectric runs when it creates the application, stores a
 * UUID under the PrefsKeys file and key and hands it to AppsFlyerLib before init and start, and
 * that a second onCreate reuses the stored id.
 */
package app.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.appsflyer.AppsFlyerLib;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackingTest {
    /**
     * AppsFlyerLib logs one line per call under its tag, so the log messages give the call order.
     */
    private static List<String> sdkCalls() {
        return ShadowLog.getLogsForTag(AppsFlyerLib.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void firstLaunchStoresIdAndLaterLaunchReusesIt() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(PrefsKeys.INSTANCE.getFileName(), Context.MODE_PRIVATE);
        String id = prefs.getString(PrefsKeys.INSTANCE.getKeyName(), "");
        // Throws IllegalArgumentException, failing the test, when the stored id is not a UUID
        // string.
        UUID.fromString(id);
        List<String> expected = Arrays.asList("setCustomerUserId " + id, "init", "start");
        assertEquals(expected, sdkCalls());

        ShadowLog.clear();
        app.onCreate();
        assertEquals(id, prefs.getString(PrefsKeys.INSTANCE.getKeyName(), ""));
        assertEquals(expected, sdkCalls());
    }
}
