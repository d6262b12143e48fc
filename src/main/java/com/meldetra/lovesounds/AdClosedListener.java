/*
 * When the interstitial shown from the sound screen is closed, opens the picture grid and finishes
 * the sound screen so that back does not return to it.
 */
package com.meldetra.lovesounds;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final MainActivity activity;
    AdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent i = new Intent(activity, GridActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
