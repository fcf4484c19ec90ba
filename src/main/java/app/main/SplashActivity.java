/*
 * A Cocos launch activity that shows a splash image over the game view and manages the requested
 * screen orientation. onCreate first finishes a duplicate launch through shouldSkipSplash. If
 * AppState.flag is not yet set, it then initialises CCHelper, adds the splash view and sets the
 * flag. applyOrientationAsync and hideSplashView post work to the UI thread through the activity
 * field, so they do nothing until onCreate has set it. orientationState is shared by
 * applyOrientation and onConfigurationChanged to skip requests that would change nothing.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brazil.dinheiroslots.R;
import com.cocos.lib.CCHelper;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;

import app.util.NullChecks;
import app.crypto.CryptoUtil;

public final class SplashActivity extends CocosActivity {
	private SplashActivity activity;
    private ImageView splashView;
    /**
     * Starts at -1, which matches no case, so the first request always applies. Later values are
     * the Configuration constants ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE, or 3.
     */
    private int orientationState = -1;
	
	// Finishes this instance when it is not the task root and its launch intent matches the checked category and action.
	private final boolean shouldSkipSplash() {
        try {
            // A task-root instance is never finished here, so the first launch always proceeds.
            // Any exception, including a null intent caught by the check below, returns false, and
            // the activity then continues normally.
            if (isTaskRootOf(this)) return false;
            Intent intent = getLaunchIntent(this);
            NullChecks.checkNotNullWithSuffix(intent, CryptoUtil.decryptSafe("b1ef094e5f4a1cbb452c1372a1a41966"));
            String action = intent.getAction();
            if (!intent.hasCategory(decryptString("36a76e143b2494fb761e458ff44f6fbff803ae08e0d83111c7d91cafc2fce07a7aa7558c0a93a930055169f365469e03")) || !NullChecks.nullSafeEquals(CryptoUtil.decryptSafe("f079a80fe8ad817aa064ad82451835e1faa208f6c4d617ce3f4c70a69ffd5b25"), action)) return false;
            // Finishing happens only when both the category and the action match. Returning true
            // makes onCreate stop before it touches shared state.
            finishActivity(this);
            return true;
        } catch (Exception ignored) { return false; }
    }
	
	@Override
    protected void onStart() {
        super.onStart();
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldSkipSplash()) return;
        // When the flag is already set, activity stays null on this instance, so its orientation
        // and hide requests do nothing.
        if (AppState.flag.isInitialized()) return;
		this.activity = this;
		CocosHelper.setKeepScreenOn(true);
        CCHelper.getInstance().init(this);
		createSplashView();
		// The flag is set only after the splash view is added, so an exception above leaves it
		// unset.
		setAppStateFlag(AppState.flag, true);
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        isTaskRootOf(this);
    }

	public static String decryptString(String str) {
		return CryptoUtil.decryptSafe(str);
	}

    /**
     * Requires activity to be set first, as onCreate does. The image fills the parent in both
     * dimensions and is centred without scaling.
     */
    private final void createSplashView() {
        splashView = new ImageView(this.activity);
        if (this.splashView != null) {
			setImageResourceOf(this.splashView, R.drawable.splash_bg);
			this.splashView.setScaleType(ImageView.ScaleType.CENTER);
		}
        if (this.activity != null) {
			this.activity.addContentView(this.splashView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
    }


    public static void setImageResourceOf(ImageView view, int resId) { view.setImageResource(resId); }

    public static Intent getLaunchIntent(Activity target) { return target.getIntent(); }

    public static void checkNotNull(Object obj) { NullChecks.checkNotNull(obj); }

    public static boolean isTaskRootOf(Activity target) { return target.isTaskRoot(); }
    public static void setAppStateFlag(AppStateFlag flag, boolean value) { flag.setInitialized(value); }

    public static void finishActivity(Activity target) { target.finish(); }


    public final void applyOrientationAsync(boolean landscape) {
		// true maps to code 1 (landscape) and false to code 2 (portrait). For example,
		// applyOrientationAsync(true) ends with orientationState set to ORIENTATION_LANDSCAPE.
		final int orientation = landscape ? 1 : 2;
		SplashActivity host = this.activity;
        if (host != null) {
			host.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Runs later on the UI thread, where activity and orientationState are read
					// again. Both fields are therefore used on the UI thread.
					applyOrientation(orientation);
				}
			});
        }
    }

    // 1 requests sensor landscape, 2 sensor portrait, 3 the user's orientation; repeats are skipped
    private final int applyOrientation(int code) {
		SplashActivity host = this.activity;
        if (host == null) {
			// Every branch returns 0, so the result carries no information for callers.
			return 0;
		}
        switch (code) {
            case 1:
                // orientationState holds Configuration orientation values, so this case compares
                // and stores ORIENTATION_LANDSCAPE.
                if (this.orientationState != Configuration.ORIENTATION_LANDSCAPE) {
                checkNotNull(host);
                host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.orientationState = Configuration.ORIENTATION_LANDSCAPE;
                }
                return 0;
            case 2:
                if (this.orientationState != Configuration.ORIENTATION_PORTRAIT) {
                host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                this.orientationState = Configuration.ORIENTATION_PORTRAIT;
                }
                return 0;
            case 3:
                if (this.orientationState != 3) {
                NullChecks.checkNotNull(host);
                host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                this.orientationState = 3;
                }
                return 0;
            default:
                return 0;
        }
    }

	/**
	 * The view is hidden, not removed. View.GONE also frees its layout space.
	 * splashView is read again when the posted task runs.
	 */
	public final void hideSplashView() {
        if (this.splashView != null) {
			SplashActivity host = this.activity;
            if (host != null) {
				host.runOnUiThread(new Runnable() {
					@Override
					public final void run() {
						// Because splashView is read when the task runs, a view replaced in the
						// meantime is the one that gets hidden.
						if (splashView != null) {
							ImageView view = splashView;
							NullChecks.checkNotNull(view);
							view.setVisibility(View.GONE);
						}
					}
				});
            }
        }
    }

	@Override
	public void onLowMemory() {
        super.onLowMemory();
	}


    @Override
    public void setRequestedOrientation(final int requestedOrientation) {
            super.setRequestedOrientation(requestedOrientation);
    }


	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A null configuration throws here, before the superclass handles the change.
        NullChecks.checkNotNullWithCaller(newConfig, CryptoUtil.decryptSafe("cae1ab985e977b9897eb77edbfe8707b"));
		super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are copied. Any other value keeps the previous
        // state, so a repeated request may still be skipped.
        int newOrientation = newConfig.orientation;
        // For example, after the user rotates to landscape, orientationState becomes
        // ORIENTATION_LANDSCAPE, so a later applyOrientation(1) is skipped.
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE || newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.orientationState = newOrientation;
        }
    }
}
