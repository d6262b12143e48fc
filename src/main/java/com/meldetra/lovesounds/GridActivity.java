/*
 * Shows a grid of 30 pictures with a banner ad, and on start asks for a storage or image-reading
 * permission, closing the screen if it is refused. GridImageAdapter draws each cell from imageIds.
 * A tap goes through GridItemClickListener, which writes the tapped position into selectedIndex
 * before opening MainActivity. Back returns to StartActivity.
 */
package com.meldetra.lovesounds;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GridActivity extends Activity  {

    /**
     * Static handoff to MainActivity: GridItemClickListener sets it to the tapped position and
     * MainActivity.onCreate copies it, so it must be written before the sound screen starts.
     */
    public static  int selectedIndex =0;
    /**
     * Its length sets the cell count, 30 here, and positions 20 to 29 show ao1 to ao10 again. A
     * position also indexes MainActivity.soundIds, so that array needs at least this many entries.
     */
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


    private InterstitialAd interstitial = null;

    // ad request with test devices
    final AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("5554")
            .build();


    /**
     * Starts StartActivity explicitly and finishes, instead of popping back to whatever is below
     * on the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        startActivity(intent);
        finish();



    }


    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_grid);

        // Request code 786 is the one onRequestPermissionsResult checks. From Android 13 the
        // image-reading permission is asked, and below it the external write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 786);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},786);
            }
        }

        AdView adView=findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // grid layout
        GridView imagegrid = findViewById(R.id.imagesgrid);
        // The activity is passed as both owner and context; the adapter loads images with the first
        // and builds views with the second.
        final GridImageAdapter imageAdapter = new GridImageAdapter(this,this);
        imagegrid.setAdapter(imageAdapter);
        // on click listener
        imagegrid.setOnItemClickListener(new GridItemClickListener(this));


    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reads grantResults[0] only, which assumes a single permission was requested as in
        // onCreate; an interrupted request gives no results and counts as a denial.
        if (requestCode != 786 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
            finish();
        }
    }

}
