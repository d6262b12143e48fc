/*
 * Drives the splash screen from interstitial ad events. A loaded ad is shown, and closing it hides
 * the progress views and opens StartActivity. A failed load hides the views and hands off to
 * DelayedStartThread, which opens StartActivity after three seconds.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener
{
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        activity.progressBar.setVisibility(View.GONE);

        activity.layout.setVisibility(View.GONE);

        activity.startActivity(new Intent(activity, StartActivity.class));

        activity.finish();

        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        activity.progressBar.setVisibility(View.GONE);

        activity.layout.setVisibility(View.GONE);

        new DelayedStartThread(this).start();

        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded()
    {
        // The activity shows the ad, and onAdClosed then continues the flow.
        activity.showInterstitial();
    }
}
