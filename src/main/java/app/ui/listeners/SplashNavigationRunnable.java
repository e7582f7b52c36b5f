package app.ui.listeners;

import android.content.Intent;

import app.config.AppPreferences;

import com.renvolin.smartcharge.activity.IntroActivity;
import com.renvolin.smartcharge.activity.MainActivity;
import com.renvolin.smartcharge.activity.SplashScreen;

import java.util.Objects;

/*
 *  After splash screen is opened,
 * If the intro activity isn't opened before, it opens.
 * If it is opened before, it opens main activity.
 */
public final class SplashNavigationRunnable implements Runnable {
    // variables
    public final SplashScreen splashScreen;

    // constructor
    public SplashNavigationRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * IntroShow is saved as true in IntroActivity.onCreate, so only launches before that reach the
     * intro.
     */
    @Override
    public final void run() {
        SplashScreen splashScreen = this.splashScreen;
        Objects.requireNonNull(splashScreen);

        // A missing flag reads as false, so a fresh install goes to the intro.
        Intent intent;

        // if the intro isn't shown yet
        if (!AppPreferences.getInstance(splashScreen).prefs.getBoolean("IntroShow", false)) {
            // the intro is opened first
            intent = new Intent(splashScreen, IntroActivity.class);
        } else {
            // The splash is finished after starting the next screen, so Back does not return to
            // it.
            intent = new Intent(splashScreen, MainActivity.class);
        }

        // starting with the new intent
        splashScreen.startActivity(intent);

        // ending the current activity
        splashScreen.finish();
    }
}
