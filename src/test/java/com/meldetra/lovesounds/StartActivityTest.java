/*
 * Tests the start screen. Its three buttons open the store search, the store page of this package
 * and the grid. A first back shows a toast and a second one closes the screen. Both the start and
 * grid screens ask for READ_MEDIA_IMAGES with request code 786 and close with a "permission
 * denied" toast when it is refused.
 */
package com.meldetra.lovesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void buttonsOpenStoreAndGrid() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.moreAppsButton.performClick();
        Intent more = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:meldetra", more.getDataString());

        start.rateUsButton.performClick();
        assertEquals("market://details?id=com.meldetra.lovesounds",
                shadowOf(start).getNextStartedActivity().getDataString());

        // The grid replaces the start screen rather than stacking on it, so the start screen must
        // be finishing.
        start.appStartButton.performClick();
        assertEquals(GridActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        start.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());

        // The second press follows at once, so it falls inside the exit window.
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void deniedMediaPermissionClosesStartAndGrid() {
        // GridActivity is checked too because it makes the same permission request itself.
        Activity[] screens = {
                Robolectric.buildActivity(StartActivity.class).setup().get(),
                Robolectric.buildActivity(GridActivity.class).setup().get()};
        for (Activity screen : screens) {
            // Both screens ask while being created, so the request is read from the shadow without
            // any click.
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            assertEquals(786, request.requestCode);
            assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

            // A granted result must leave the screen open. The same screen then gets a denied
            // result, which must close it.
            screen.onRequestPermissionsResult(786, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertFalse(screen.isFinishing());

            screen.onRequestPermissionsResult(786, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(screen.isFinishing());
            // The toast text is compared ignoring case.
            assertTrue(ShadowToast.getTextOfLatestToast().equalsIgnoreCase("permission denied"));
        }
    }
}
