/*
 * Runs the app's launch intent under Robolectric and checks three things: the first screen is
 * WelcomeScreenActivity, it starts MainActivity, and it finishes itself. Jobs.phone is called
 * before launching, and the splash is judged only by the intent it started and by its finishing
 * flag.
 */
package com.melveren.yongche.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.melveren.yongche.Jobs;
import com.melveren.yongche.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash screen opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenActivityTest {

    @Test
    public void launcherOpensTheHomeScreenAfterTheSplash() {
        Jobs.phone();
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager's launch entry, so the test follows whatever
        // the manifest declares rather than naming the splash class.
        Activity splash = Jobs.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof WelcomeScreenActivity);
        assertEquals(MainActivity.class.getName(), Jobs.next(splash).getComponent().getClassName());
        // Finishing keeps the splash off the back stack beneath the home screen.
        assertTrue(splash.isFinishing());
    }
}
