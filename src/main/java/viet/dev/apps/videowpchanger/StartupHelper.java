package viet.dev.apps.videowpchanger;

/**
 * Work SplashActivity runs before MainActivity opens. Nothing in the app needs it yet: every helper
 * MainActivity uses starts itself in MainActivity.onCreate.
 */
public class StartupHelper {

    public static void init() {
    }
}
