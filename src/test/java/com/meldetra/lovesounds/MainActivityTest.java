/*
 * Robolectric tests of the sound screen: playback through SoundService, pager swipes and image
 * taps that change the sound, and the save, share and ringtone actions and the write-settings
 * check. The static fields GridActivity.selectedIndex and MainActivity.currentSound carry the
 * choice between the grid, the activity and the service, so tests set them before building.
 * Helpers start the service the activity requested, fake a swipe and find the page on screen.
 * Other helpers compare copied files byte for byte with the raw resources.
 */
package com.meldetra.lovesounds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void knowEverySound() {
        // Gives every data source a 1000 ms length and no prepare delay, so the shadow player can
        // prepare and play whichever raw sound the service picks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The index is set before setup because MainActivity reads it while being created: open(3)
     * gives the title lovesounds-3.
     */
    static MainActivity open(int position) {
        GridActivity.selectedIndex = position;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the service that the app asked for, as Android would. */
    static SoundService runService() {
        // Robolectric only records that a service was requested, so this checks the request named
        // SoundService. It then creates the service and delivers one start command with flags 0
        // and startId 1.
        assertEquals(SoundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        return Robolectric.buildService(SoundService.class).create().startCommand(0, 1).get();
    }

    /** Drags the pager a page to the left and draws frames, as Android does, until it settles. */
    static void swipeLeft(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // Fakes a finger moving from x=300 to x=50 in 50 px steps, a 250 px drag to the left that
        // the pager reads as a move to the next page.
        for (int x = 250; x >= 50; x -= 50) {
            // time += 20 spaces the events 20 ms apart, so the velocity tracker sees 50 px per 20
            // ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time += 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        // Twenty 16 ms frames, about 320 ms, let the scroller settle. computeScroll is called by
        // hand because nothing is drawn.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** The image of the page the pager shows. */
    static View shownImage(ViewPager pager) {
        // The page on screen is the child whose left edge equals the pager's scroll offset, while
        // pages kept off screen sit at other offsets.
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

        // Started services are cleared and currentSound is reset to 0, so the asserts after the
        // tap see only its effect: soundIds[4] is set again and the service is started anew.
        shadowOf(main).clearStartedServices();
        MainActivity.currentSound = 0;
        shownImage(pager).performClick();
        assertEquals(MainActivity.soundIds[4], MainActivity.currentSound);
        assertEquals(SoundService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        // Each getNextStoppedService call pops one entry, so the loop ends once the queue is
        // empty.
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

    /**
     * Marks the WRITE_SETTINGS app-op for this uid and package as errored, the state these tests
     * use for a missing write-settings grant.
     */
    static void denyWriteSettings() {
        shadowOf((AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), "com.meldetra.lovesounds",
                        AppOpsManager.MODE_ERRORED);
    }

    /**
     * Expected bytes come straight from the raw resource for that position, soundIds[position].
     */
    static byte[] sound(int position) throws IOException {
        return RuntimeEnvironment.getApplication().getResources()
                .openRawResource(MainActivity.soundIds[position]).readAllBytes();
    }

    /**
     * Saved sounds are expected in lovesounds/ inside this folder, and the ringtone as ring.mp3.
     */
    static File audioFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "media/audio");
    }

    @Test
    public void withoutWriteSettingsGrantSendsUserToSettings() {
        denyWriteSettings();
        MainActivity main = open(0);
        // Opening alone, with no click, should ask for the manage-write-settings screen with
        // request code 200.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(200, settings.requestCode);
    }

    @Test
    public void saveCopiesThePagesSoundIntoTheAppFolder() throws IOException {
        // Two positions check that the file name follows the position, e.g. 5 gives
        // lovesounds/sound5.mp3.
        for (int position : new int[]{2, 5}) {
            open(position).saveButton.performClick();
            File saved = new File(audioFolder(), "lovesounds/sound" + position + ".mp3");
            assertArrayEquals(sound(position), Files.readAllBytes(saved.toPath()));
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // The newest broadcast must carry the saved file's path as its data, so each save must
            // send one.
            assertEquals(saved, new File(broadcasts.get(broadcasts.size() - 1).getData().getPath()));
        }
    }

    @Test
    public void shareOffersAContentUriThatReadsTheSound() throws IOException {
        MainActivity main = open(8);
        main.shareButton.performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mp3", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.meldetra.lovesounds.fileprovider", stream.getAuthority());
        // Reading through the content resolver goes through FileProvider.openFile, so this checks
        // that the URI leads back to the bytes of sound 8.
        try (InputStream shared = main.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(sound(8), shared.readAllBytes());
        }
    }

    @Test
    public void ringtoneIsCopiedScannedAndSetAsDefault() throws IOException {
        MainActivity main = open(6);
        main.ringtoneButton.performClick();

        File ring = new File(audioFolder(), "ring.mp3");
        // Only the copy at ring.mp3 may be handed to the media scanner.
        assertEquals(Collections.singleton(ring.getPath()), ShadowMediaScannerConnection.getSavedPaths());
        assertArrayEquals(sound(6), Files.readAllBytes(ring.toPath()));

        // The media scanner answers with the content URI it gave the file.
        Uri scanned = Uri.parse("content://media/external/audio/media/61");
        // The test reports scan completion itself, through a RingtoneScanListener built around the
        // ringtone button's click listener. It then expects the scanned URI as the default
        // ringtone.
        new RingtoneScanListener((SetRingtoneListener) shadowOf(main.ringtoneButton).getOnClickListener())
                .onScanCompleted(ring.getPath(), scanned);
        assertEquals(scanned, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void ringtoneWithoutWriteSettingsGrantClosesAndCopiesNothing() {
        denyWriteSettings();
        MainActivity main = open(6);
        main.ringtoneButton.performClick();
        // Without the grant, the tap must close the screen before anything is copied or scanned.
        assertTrue(main.isFinishing());
        assertFalse(new File(audioFolder(), "ring.mp3").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
