/*
 * Robolectric tests of where SplashScreen goes after launch, and of how a Remote Config answer can
 * hold it on a forced-update dialog. Each test resets the preferences, and tearDown clears the
 * server property so that later fetches fail as they do offline. launchAfterFetching writes the
 * server's JSON to a temporary file and waits until the fetched values are active. Only after that
 * does it launch the splash, so the launch reads the new values. Time is moved forward with
 * idleFor to check the two-second delay before the next screen starts.
 */
package com.renvolin.smartcharge;

import static com.renvolin.smartcharge.AppTestSupport.await;
import static com.renvolin.smartcharge.AppTestSupport.click;
import static com.renvolin.smartcharge.AppTestSupport.freshPrefs;
import static com.renvolin.smartcharge.AppTestSupport.idleFor;
import static com.renvolin.smartcharge.AppTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import app.config.RemoteConfigInitializer;

import com.renvolin.smartcharge.activity.IntroActivity;
import com.renvolin.smartcharge.activity.MainActivity;
import com.renvolin.smartcharge.activity.SplashScreen;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        freshPrefs();
    }

    @After
    public void tearDown() {
        // Without this, a later test would still fetch from a file that a temporary folder has
        // already deleted.
        System.clearProperty("smartcharge.remoteconfig.url");
    }

    private SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    private DialogFragment forceUpdateDialog(SplashScreen splash) {
        // Idling for zero runs the work already posted to the main looper, so a dialog shown from
        // a post exists before it is looked up.
        idleFor(0);
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ForceUpdatePopupDialogFragment");
    }

    @Test
    public void firstLaunchGoesToTheIntroAfterTwoSecondsThenToTheMainScreen() {
        SplashScreen splash = launch();
        // At 1900 ms no screen has started yet; the next 100 ms reach the two-second mark and
        // start IntroActivity.
        idleFor(1900);
        assertNull(nextStartedActivity());
        idleFor(100);
        assertEquals(IntroActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Once IntroShow is stored as true, the same two-second wait leads to MainActivity instead
        // of the intro.
        freshPrefs().editor.putBoolean("IntroShow", true).apply();
        launch();
        idleFor(2000);
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    // the server's answer is fetched and activated, and the next launch acts on it
    private SplashScreen launchAfterFetching(String json) throws Exception {
        File server = folder.newFile("remote_config.json");
        Files.write(server.toPath(), json.getBytes("UTF-8"));
        System.setProperty("smartcharge.remoteconfig.url", server.toURI().toString());
        RemoteConfigInitializer initializer = new RemoteConfigInitializer();
        // The wait ends once the fetched "true" is the active value, which shows that the fetch
        // and the activation on the background thread have both finished.
        assertTrue(await(() -> initializer.remoteConfig.getBoolean("force_update_required")));
        return launch();
    }

    @Test
    public void forcedUpdateBlocksTheSplashAndOffersTheStoreOrQuitting() throws Exception {
        // With force_update_current_version set to "4", the launch must show the dialog that
        // cannot be dismissed.
        SplashScreen splash = launchAfterFetching("{\"force_update_required\": \"true\", \"force_update_current_version\": \"4\"}");
        DialogFragment dialog = forceUpdateDialog(splash);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());

        click(dialog.getDialog().findViewById(R.id.update_button));
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.renvolin.smartcharge", store.getDataString());

        // Three seconds is past the usual two-second delay, so starting nothing here shows the
        // dialog holds the splash in place.
        idleFor(3000);
        assertNull(nextStartedActivity());
        click(dialog.getDialog().findViewById(R.id.quit_button));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionThreeDoesNotForceAnUpdate() throws Exception {
        // The same answer with "3" as the version shows no dialog, and the usual move to the intro
        // follows.
        SplashScreen splash = launchAfterFetching("{\"force_update_required\": \"true\", \"force_update_current_version\": \"3\"}");
        assertNull(forceUpdateDialog(splash));
        idleFor(2000);
        assertEquals(IntroActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDefaultsStandWhenTheServerCannotBeRead() throws Exception {
        // The URL points to a file that does not exist, so opening it throws and the fetch fails.
        System.setProperty("smartcharge.remoteconfig.url", new File(folder.getRoot(), "missing.json").toURI().toString());
        RemoteConfigInitializer initializer = new RemoteConfigInitializer();
        idleFor(500);
        assertFalse(initializer.remoteConfig.getBoolean("force_update_required"));
        // After the failed fetch the values stay at false and "3", which are the values read when
        // nothing fetched has been activated.
        assertEquals("3", initializer.remoteConfig.getString("force_update_current_version"));
    }
}
