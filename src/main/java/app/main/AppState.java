package app.main;

import android.app.Application;

/**
 * The application object named in the manifest. It keeps itself in instance and starts install
 * tracking.
 */
public class AppState extends Application {
    public static AppState instance;
    // Set once the first SplashActivity has finished its setup in this process.
    public static final AppStateFlag flag = new AppStateFlag();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppsFlyerTracker tracker = new AppsFlyerTracker();
        tracker.init();
        tracker.trackInstall(this);
    }

    public Application getApplication() {
        return this;
    }
}
