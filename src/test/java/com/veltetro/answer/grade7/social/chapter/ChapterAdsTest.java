/*
 * Drives Chapter1 and every other chapter screen under Robolectric and checks the banner and the
 * interstitial shown on Back. Ad loads post their answer to the main looper, so each test idles
 * the looper to let them answer. Host.goOffline makes those loads answer onError instead.
 */
package com.veltetro.answer.grade7.social.chapter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltetro.answer.grade7.social.Host;
import com.veltetro.answer.grade7.social.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner and the interstitial on Back, through a real chapter screen. */
@RunWith(RobolectricTestRunner.class)
public class ChapterAdsTest {
    /** Opens Chapter1 and lets the banner's load answer. */
    private static Chapter1 openChapter() throws Exception {
        // Installs a Picasso that answers no page URL, so the screen's image loads fail without
        // reaching the internet.
        Host.servePages(Collections.emptyMap());
        Chapter1 chapter = Robolectric.buildActivity(Chapter1.class).setup().get();
        // Runs the posted banner load, whose onAdLoaded puts the banner view into bannerId.
        shadowOf(chapter.getMainLooper()).idle();
        return chapter;
    }

    @Test
    public void bannerPlaceholderShowsInTheBannerContainer() throws Exception {
        FrameLayout banner = openChapter().findViewById(R.id.bannerId);

        assertEquals(1, banner.getChildCount());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void backShowsTheInterstitialThenClosesTheScreenAndTakesTheBannerDown() throws Exception {
        Chapter1 chapter = openChapter();
        FrameLayout banner = chapter.findViewById(R.id.bannerId);

        chapter.onBackPressed();
        // The interstitial load is only posted, so the screen must still be open right after Back.
        assertFalse(chapter.isFinishing());
        // Runs the load. show() reports the ad shown and then dismissed at once, and the test
        // expects the screen to finish and the banner view to be gone.
        shadowOf(chapter.getMainLooper()).idle();

        assertTrue(chapter.isFinishing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void offlineBackClosesTheScreenThroughTheLoadErrorWithNoBannerShown() throws Exception {
        // With no active network, both the banner load and the interstitial load answer onError.
        Host.goOffline();
        Chapter1 chapter = openChapter();
        FrameLayout banner = chapter.findViewById(R.id.bannerId);
        assertEquals(0, banner.getChildCount());

        chapter.onBackPressed();
        shadowOf(chapter.getMainLooper()).idle();

        assertTrue(chapter.isFinishing());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void backPressedAgainWhileTheAdLoadsShowsOneAdAndFinishesOnceOnEveryScreen() throws Exception {
        Host.servePages(Collections.emptyMap());
        // Number -1 names the base Chapter class itself, and 0 to 37 name the numbered ones, 39
        // screens in all.
        for (int number = -1; number <= 37; number++) {
            String name = Chapter.class.getName() + (number < 0 ? "" : number);
            Activity chapter = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                    .setup().get();
            shadowOf(chapter.getMainLooper()).idle();

            chapter.onBackPressed();
            chapter.onBackPressed();
            // Runs only the first posted load, which shows the ad and finishes the screen.
            shadowOf(chapter.getMainLooper()).runOneTask();
            assertTrue(name, chapter.isFinishing());
            shadowOf(chapter).resetIsFinishing();
            // After the flag is cleared, idling runs anything the second press queued. A screen
            // that finishes a second time fails here, and the failure names its class.
            shadowOf(chapter.getMainLooper()).idle();

            assertFalse(name, chapter.isFinishing());
        }
    }
}
