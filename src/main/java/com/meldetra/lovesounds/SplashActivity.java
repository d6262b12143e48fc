/*
 * Shows a splash screen with a white, half-height progress bar, starts a ProgressRunnable on a
 * background thread, and loads an interstitial ad that showInterstitial displays once loaded. Back
 * presses are ignored while it is shown.
 */
package com.meldetra.lovesounds;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {
    ProgressBar progressBar;
    int progress = 0;
    /**
     * Created while the activity is built on the main thread, so it is tied to that thread's
     * looper.
     */
    Handler handler = new Handler();
    RelativeLayout layout;
    AdRequest adRequest;
    private InterstitialAd interstitial;

    public void showInterstitial() {
        // Does nothing if the ad has not loaded yet.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed() {

    }



    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_splash);

        progressBar = findViewById(R.id.pb);
        layout = findViewById(R.id.relativelayout);

        progressBar.getProgressDrawable().setColorFilter(Color.WHITE,
                PorterDuff.Mode.SRC_IN);
        progressBar.setScaleY(0.5f);

        progress = 0;
        new Thread(new ProgressRunnable(this)).start();

        adRequest = new AdRequest.Builder()
                .build();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(
                R.string.interstial_ad_unit_id));

        interstitial.loadAd(adRequest);
        progressBar.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        // A second InterstitialAd replaces the first in the field and loads again. Only this
        // second one gets SplashAdListener, and it is the one showInterstitial checks.
        interstitial = new InterstitialAd(SplashActivity.this);
        interstitial.setAdUnitId(getResources().getString(
                R.string.interstial_ad_unit_id));

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new SplashAdListener(this));

    }




}
