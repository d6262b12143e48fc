/*
 * Click handler for the start screen: each click starts a view intent on a market search URI,
 * launched through the StartActivity it holds.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener
{
    final StartActivity activity;

    MoreAppsClickListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Opens the store's list of the publisher's apps.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:meldetra")));
    }
}
