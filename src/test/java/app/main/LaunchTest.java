/*
 * Launches SplashActivity under Robolectric and checks the first-launch setup: a full-screen
 * splash ImageView, the keep-screen-on window flag and the activity held by CCHelper. A second
 * activity in the same process must skip that setup because AppState.flag is then set. A
 * launcher-intent instance that is not its task's root must finish during create and leave the
 * flag unset.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brazil.dinheiroslots.R;
import com.cocos.lib.CCHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * AppState.flag is static and the setup only runs while it is false, so each test starts it at
     * false.
     */
    @Before
    public void resetFlag() {
        AppState.flag.setInitialized(false);
    }

    /**
     * Same action and category the launcher sends when the app is opened from its icon.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static ViewGroup content(SplashActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void launchShowsSplashOnce() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppState);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();

        ImageView splash = (ImageView) content(activity).getChildAt(0);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals(R.drawable.splash_bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // CCHelper keeps the activity in a private static field, so it is read through reflection.
        Field held = CCHelper.class.getDeclaredField("activity");
        held.setAccessible(true);
        assertSame(activity, held.get(null));

        // Built with no intent after the first launch set the flag, so its content view stays
        // empty.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, content(second).getChildCount());
    }

    @Test
    public void duplicateLauncherInstanceFinishes() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcherIntent());
        // Has to be set before create(), because the finish happens during onCreate.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        assertFalse(AppState.flag.isInitialized());
    }
}
