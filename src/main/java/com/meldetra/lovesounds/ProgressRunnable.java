/*
 * Worker loop that raises the splash activity's progress by one every 60 ms until it reaches 100.
 * After each step it posts a ProgressUpdater through the activity's handler.
 */
package com.meldetra.lovesounds;

class ProgressRunnable implements Runnable
{
    final SplashActivity activity;

    ProgressRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Starting from 0, this takes 100 steps, about six seconds; an interrupt only prints its
        // trace and the loop goes on.
        while (activity.progress < 100)
        {
            activity.progress += 1;

            try
            {
                Thread.sleep(60);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            activity.handler.post(new ProgressUpdater(this));
        }
    }
}
