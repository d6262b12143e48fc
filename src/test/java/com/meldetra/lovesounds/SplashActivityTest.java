/*
 * Tests the splash screen against the InterstitialAd under stubs, whose loadAd posts onAdLoaded to
 * the main looper. Success should start StartActivity and finish, after which back starts nothing,
 * and the bar should fill to 100. A reported failure should open the start screen no sooner than
 * three seconds later and hide the bar.
 */
package com.meldetra.lovesounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void loadedAdClosesIntoStartScreenAndBarFills() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // setup idles the main looper, so the posted onAdLoaded has already run by now.
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        splash.onBackPressed();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Progress is pushed to 90 so the polling, up to 80 rounds of 100 ms, sees 100 within
        // about 8 seconds.
        splash.progress = 90;
        for (int tries = 0; tries < 80 && splash.progressBar.getProgress() < 100; tries++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(100, splash.progressBar.getProgress());
    }

    @Test
    public void failedAdOpensStartScreenAfterThreeSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drops the start already queued by the successful load, so the next started activity
        // comes from the failure path.
        shadowOf(splash).clearNextStartedActivities();
        long failed = System.currentTimeMillis();
        // The failure is reported by hand because the stub InterstitialAd only ever reports
        // success.
        new SplashAdListener(splash).onAdFailedToLoad(3);

        Intent next = null;
        // The looper is never idled here, so the start must come from real elapsed time. Polling
        // stops after 6 seconds, and the check below needs at least 3000 ms.
        while (next == null && System.currentTimeMillis() - failed < 6000) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }

        assertTrue(System.currentTimeMillis() - failed >= 3000);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(splash.progressBar.isShown());
    }
}
