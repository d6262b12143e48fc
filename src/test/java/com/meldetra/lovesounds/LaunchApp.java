package com.meldetra.lovesounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would: launches SplashActivity, runs the main looper and launches each
 * activity the app starts, printing every screen until the start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Stops after ten seconds of looper time, so a chain that never reaches StartActivity ends
        // without failing.
        for (int second = 0; second < 10 && !(screen instanceof StartActivity); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Read from the application so that a start by any screen is seen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Built with the started intent so the next screen sees its extras.
                screen = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("Screen: " + type.getSimpleName());
            }
        }
    }
}
