/*
 * Tests SoundService's player. Ringing and off-hook call states reported by TelephonyManager pause
 * it, and a second start command releases the earlier player and plays a new one. Each test first
 * gives the shadow player info for every source so the sound can play.
 */
package com.meldetra.lovesounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {
    @Test
    public void ringingOrActiveCallPausesPlayback() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Opening MainActivity with index 1 sets the current sound and requests the service that
        // runService then starts.
        MainActivityTest.open(1);
        SoundService service = MainActivityTest.runService();
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        assertTrue(service.player.isPlaying());

        // The next assert expects the pause without any looper idling.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.player.isPlaying());

        // Playback is restarted by hand so the off-hook case starts from a playing state.
        service.player.start();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(service.player.isPlaying());
    }

    @Test
    public void startingAgainReleasesTheEarlierPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The service reads the static currentSound, so the test sets it directly instead of
        // opening MainActivity.
        MainActivity.currentSound = MainActivity.soundIds[1];
        ServiceController<SoundService> service = Robolectric.buildService(SoundService.class).create().startCommand(0, 1);
        MediaPlayer first = service.get().player;

        // After a second start with startId 2, the first player must be in END, the state
        // release() leaves it in.
        service.startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(service.get().player.isPlaying());
    }
}
