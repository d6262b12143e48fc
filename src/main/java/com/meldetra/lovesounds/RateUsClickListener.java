/*
 * Click handler that launches, through its StartActivity, a view intent on a market URI ending in
 * the package name, e.g. details?id=com.meldetra.lovesounds.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsClickListener implements View.OnClickListener
{
    final StartActivity activity;

    RateUsClickListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the store's page of this app.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
