package com.melsalix.cubanacan;

import android.app.Activity;
import android.content.Intent;

import com.melsalix.cubanacan.presentation.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher entry's splash logs the session in on the stand-in server, then opens
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void splashLogsInAndOpensMainActivity() throws Exception {
        CubanacanApplication app = (CubanacanApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // waitFor idles the main looper in 100 ms steps for up to 20 s, failing with "timed out"
        // if nothing is started.
        StandInServerRule.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(app.sessionInstance.getSession().getToken());
        assertNotNull(app.sessionInstance.getConfiguration());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Only prints, so the test passes here unless building MainActivity or reading its action
        // bar title throws.
        System.out.println("Shown after the splash: " + main.get().getClass().getSimpleName()
                + " \"" + main.get().getSupportActionBar().getTitle() + "\"");
    }
}
