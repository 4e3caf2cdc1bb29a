/*
 * Stand-in for the SmartTurbo ad SDK's entry point, which no registry serves: it shows no ads and
 * starts no AppsFlyer, it only records what MyApp started.
 */
package sdk.core;

import android.app.Application;

public final class SmartTurboApplication {
    public static SmartTurboSettings settings;
    public static boolean appsFlyerStarted;

    private SmartTurboApplication() {
    }

    public static void startup(Application application, SmartTurboSettings smartTurboSettings) {
        settings = smartTurboSettings;
    }

    public static void appsFlyerInit(Application application) {
        appsFlyerStarted = true;
    }
}
