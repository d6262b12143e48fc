/*
 * Background thread that waits three seconds, then opens StartActivity and finishes the splash
 * activity held by the SplashAdListener.
 */
package com.meldetra.lovesounds;

import android.content.Intent;

class DelayedStartThread extends Thread
{
    final SplashAdListener parent;

    DelayedStartThread(SplashAdListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        try
        {
            // An interrupt during this sleep skips both the start and the finish.
            sleep(3000);

            parent.activity.startActivity(new Intent(parent.activity, StartActivity.class));

            parent.activity.finish();

        }
        catch (InterruptedException e) {}
    }
}
