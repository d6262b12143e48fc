package com.meldetra.lovesounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void knowEverySound() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static MainActivity open(int position) {
        GridActivity.selectedIndex = position;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the service that the app asked for, as Android would. */
    static SoundService runService() {
        assertEquals(SoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        return Robolectric.buildService(SoundService.class).create().startCommand(0, 1).get();
    }

    /** Drags the pager a page to the left and draws frames, as Android does, until it settles. */
    static void swipeLeft(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 250; x >= 50; x -= 50) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** The image of the page the pager shows. */
    static View shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.imageView);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void playsChosenSoundFollowsPagerAndTapsAndGoesBack() {
        MainActivity main = open(3);
        assertEquals("lovesounds-3", main.titleView.getText().toString());
        SoundService service = runService();
        assertTrue(service.player.isPlaying());
        assertEquals(MainActivity.soundIds[3], shadowOf(service.player).getSourceResId());

        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        swipeLeft(pager);
        assertEquals("lovesounds-4", main.titleView.getText().toString());
        assertEquals(MainActivity.soundIds[4], MainActivity.currentSound);

        shadowOf(main).clearStartedServices();
        MainActivity.currentSound = 0;
        shownImage(pager).performClick();
        assertEquals(MainActivity.soundIds[4], MainActivity.currentSound);
        assertEquals(SoundService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        while (shadowOf(main).getNextStoppedService() != null) {
            // drops the stops that came before back
        }
        main.onBackPressed();
        assertEquals(SoundService.class.getName(),
                shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals(GridActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutWriteSettingsGrantSendsUserToSettings() {
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), "com.meldetra.lovesounds",
                        AppOpsManager.MODE_ERRORED);
        MainActivity main = open(0);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(200, settings.requestCode);
    }
}
