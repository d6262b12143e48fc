/*
 * Plays and manages the one sound chosen in the grid. onCreate copies GridActivity.selectedIndex,
 * sets currentSound from soundIds and starts SoundService, which reads that static to build its
 * player. A ViewPager opened at the same index lets the user swipe, and PageChangeHandler restarts
 * the service with the new page's sound. Save and share act on the pager's current item. From
 * Android 6 it sends the user to the system write-settings screen if that access is missing, and
 * back stops playback and shows an interstitial if one has loaded.
 */
package com.meldetra.lovesounds;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

    static int selectedIndex;
    /**
     * Static so that SoundService.onStart can read it; it must hold a raw resource id before each
     * startService call.
     */
    static int currentSound;


    /**
     * Indexed by grid position and pager page, so its 30 entries must cover every position
     * GridActivity.imageIds offers.
     */
    static final int[] soundIds = {R.raw.music1,R.raw.music2,
            R.raw.music3, R.raw.music4,
            R.raw.music5, R.raw.music6,
            R.raw.music7, R.raw.music8,
            R.raw.music9, R.raw.music10,
            R.raw.music11, R.raw.music12,
            R.raw.music13, R.raw.music14,
            R.raw.music15, R.raw.music16,
            R.raw.music17, R.raw.music18,
            R.raw.music19, R.raw.music20,
            R.raw.music21, R.raw.music22,
            R.raw.music23, R.raw.music24,
            R.raw.music25, R.raw.music26,
            R.raw.music27, R.raw.music28,
            R.raw.music29, R.raw.music30,};


    int iconIds[] = {R.drawable.ic_launcher};
    protected static final String mediaPath  = null;

    /**
     * Starts with a slash; SaveClickListener appends it to its save path as the app's own
     * subfolder.
     */
    String appFolder;

    TextView titleView;
    Button saveButton, shareButton, ringtoneButton;
    private InterstitialAd interstitial;
    /**
     * Taken once when the activity is built, by the same version rule as SetRingtoneListener's
     * scan; copyResource writes under its media/audio folder.
     */
    File storageDir= Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) : Environment.getExternalStorageDirectory();
    /**
     * Set to 1 when onCreate opens the write-settings screen.
     */
    int writeSettingsFlag=0;
    boolean canWrite=true;


    static Integer[] imageIds = {
            R.drawable.ao1,
            R.drawable.ao2,
            R.drawable.ao3,
            R.drawable.ao4,
            R.drawable.ao5,
            R.drawable.ao6,
            R.drawable.ao7,
            R.drawable.ao8,
            R.drawable.ao9,
            R.drawable.ao10,
            R.drawable.ao11,
            R.drawable.ao12,
            R.drawable.ao13,
            R.drawable.ao14,
            R.drawable.ao15,
            R.drawable.ao16,
            R.drawable.ao17,
            R.drawable.ao18,
            R.drawable.ao19,
            R.drawable.ao20,
            R.drawable.ao1,
            R.drawable.ao2,
            R.drawable.ao3,
            R.drawable.ao4,
            R.drawable.ao5,
            R.drawable.ao6,
            R.drawable.ao7,
            R.drawable.ao8,
            R.drawable.ao9,
            R.drawable.ao10,



    };


/**
 * Copies a raw resource into storageDir/media/audio/ring.mp3. The copy is skipped when a file
 * named ring.mp3 exists relative to the working directory, and open, read and write failures are
 * only logged.
 */
protected void copyResource(int resId)
{

    Log.i("Test", "Setup::copyResources");
    InputStream in = getApplicationContext().getResources().openRawResource(resId);

File file = new File("ring.mp3");
    if(!file.exists()){
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(storageDir + "/media/audio/","ring.mp3"));
            // Streams in 1024-byte chunks and writes only the bytes read, so a 2500-byte resource
            // is written as 1024, 1024 and 452.
            byte[] buff = new byte[1024];
            int read = 0;

            while ((read = in.read(buff, 0, buff.length)) != -1)
            {
                out.write(buff, 0, read);
            }
        } catch (FileNotFoundException e) {
            Log.i("Test", "Setup::copyResources - "+e.getMessage());
        } catch (IOException e) {
            Log.i("Test", "Setup::copyResources - "+e.getMessage());
        } finally {
            // out stays null when the FileOutputStream could not be opened, hence the check; a
            // failure on close is ignored.
            try {
                in.close();
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }
}

    @Override
    public void onBackPressed() {

        // Playback stops before leaving, whichever way back goes.
        stopService(new Intent(MainActivity.this,
                SoundService.class));
        // The interstitial was loaded in onCreate. If it is ready, AdClosedListener opens the grid
        // once the ad closes; otherwise the grid opens at once.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {

            Intent intent = new Intent(this, GridActivity.class);
            startActivity(intent);
            finish();

        }
    }



    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.screenmain);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             // canWrite is checked on both the activity and the application context. Only when
             // both say no is the user sent to the settings screen, with request code 200.
             canWrite = Settings.System.canWrite(this);
            if(!canWrite && !Settings.System.canWrite(getApplicationContext())){
                writeSettingsFlag=1;
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,Uri.parse("package:" + getPackageName()));
                Toast.makeText(getApplicationContext(), "Please, allow system settings for ringtone set ", Toast.LENGTH_LONG).show();
                startActivityForResult(intent, 200);
            }

        }


        // Loaded now so that it may be ready by the time back is pressed.
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.interstial_ad_unit_id));
        interstitial.loadAd(new AdRequest.Builder().build());

        interstitial.setAdListener(new AdClosedListener(this));

        selectedIndex = GridActivity.selectedIndex;
        titleView = findViewById(R.id.text);
        // For example, selectedIndex 4 gives the title "<app name>-4".
        titleView.setText(getResources().getString(R.string.app_name) + "-" + selectedIndex);
        appFolder = "/" + getResources().getString(R.string.app_name);
        // Must be set before the startService below, since SoundService.onStart creates its player
        // from currentSound.
        currentSound = soundIds[selectedIndex];

        startService(new Intent(getApplicationContext(),
                SoundService.class));

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SwipePagerAdapter(MainActivity.this,this));
        // Opens at the chosen item so that the pager and the playing sound match.
        viewPager.setCurrentItem(selectedIndex);

        viewPager.setOnPageChangeListener(new PageChangeHandler(this,viewPager));


        saveButton = findViewById(R.id.save);

        shareButton = findViewById(R.id.share);

        ringtoneButton = findViewById(R.id.ringtone);
        // Save and share keep the pager and read its current item when clicked, so they act on the
        // page shown rather than on selectedIndex.
        saveButton.setOnClickListener(new SaveClickListener(this, viewPager));
        shareButton.setOnClickListener(new ShareClickListener(this,viewPager));
        ringtoneButton.setOnClickListener(new SetRingtoneListener(this, viewPager));

    }



}
