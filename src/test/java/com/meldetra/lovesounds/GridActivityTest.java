/*
 * Robolectric tests of the grid screen. The grid lists 30 thumbnails that load asynchronously. A
 * tap stores the tapped position in GridActivity.selectedIndex and opens the sound screen. Back
 * starts the start screen explicitly. Both paths end with the grid finishing.
 */
package com.meldetra.lovesounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridActivityTest {
    /**
     * Images are compared by their top-left pixel only, and the cast assumes the view holds a
     * BitmapDrawable by then.
     */
    static int pixel(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void showsThumbnailsAndTapOpensSoundScreen() throws Exception {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        GridView view = (GridView) grid.findViewById(R.id.imagesgrid);
        assertEquals(30, view.getAdapter().getCount());

        // Picasso decodes on its own thread and delivers in batches on the main looper.
        ImageView second = (ImageView) view.getChildAt(1);
        int thumbnail = BitmapFactory.decodeResource(grid.getResources(), R.drawable.ao2).getPixel(0, 0);
        // The decode thread runs in real time, but the main looper advances only when idled, so
        // each round sleeps 100 ms and then idles 250 ms of looper time, for at most 50 rounds or
        // about 5 seconds.
        for (int tries = 0; tries < 50 && pixel(second) != thumbnail; tries++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(thumbnail, pixel(second));

        // performItemClick goes through the grid's item click listener as a real tap would, here
        // for position 7 with id 0.
        view.performItemClick(view.getChildAt(7), 7, 0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(7, GridActivity.selectedIndex);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void backReturnsToStartScreen() {
        GridActivity grid = Robolectric.buildActivity(GridActivity.class).setup().get();
        // The expected intent names StartActivity, so the grid has to relaunch the start screen
        // itself rather than only finishing.
        grid.onBackPressed();
        assertEquals(StartActivity.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(grid.isFinishing());
    }
}
