/*
 * Home screen with a banner ad and three buttons whose listeners get this activity. On start it
 * asks for an image-reading or storage permission and closes if that is refused. Back needs two
 * presses within two seconds to leave.
 */
package com.meldetra.lovesounds;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StartActivity extends Activity {
    Button appStartButton, moreAppsButton, rateUsButton;

    /**
     * Static, so the time of the last back press survives a new instance of this screen. Because
     * it starts at 0, the first press only shows the hint.
     */
    private static  long lastBackPress;
    private static  long  backPressInterval = 2000;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast. Another press at 11500 leaves, since 10000
        // + 2000 > 11500, while one at 12500 shows the toast again.
        if (lastBackPress + backPressInterval > System.currentTimeMillis()){
            super.onBackPressed();
        }else{
            Toast.makeText(getBaseContext(),"Press once again to exit!",
                    Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so the two-second window counts from the latest press.
        lastBackPress = System.currentTimeMillis();
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_main);

        // Same request as in GridActivity, using request code 786, which
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 786);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},786);
            }
        }

        AdView adView=findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());


        appStartButton = findViewById(R.id.ao_appstart);
        moreAppsButton = findViewById(R.id.ao_moreapps);
        rateUsButton = findViewById(R.id.ao_rateus);

        appStartButton.setOnClickListener(new StartClickListener(this));
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
        rateUsButton.setOnClickListener(new RateUsClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any other request code, a denied first result, or none (an interrupted request) closes
        // the screen.
        if (requestCode != 786 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
