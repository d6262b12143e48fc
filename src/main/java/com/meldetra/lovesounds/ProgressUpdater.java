/*
 * Runnable posted to the splash handler that copies the activity's progress value into its
 * progress bar when it runs, not when it is posted.
 */
package com.meldetra.lovesounds;

class ProgressUpdater implements Runnable
{
    final ProgressRunnable parent;

    ProgressUpdater(ProgressRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        parent.activity.progressBar.setProgress(parent.activity.progress);
    }
}
