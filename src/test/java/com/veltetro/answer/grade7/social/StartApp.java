package com.veltetro.answer.grade7.social;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a launcher would: through the manifest's
 * MAIN/LAUNCHER activity. Prints the title of every row of its list as the list's adapter binds
 * them. Run it with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity launcher = Host.startLauncher();
        for (String title : Host.listTitles(launcher)) {
            System.out.println(title);
        }
    }
}
