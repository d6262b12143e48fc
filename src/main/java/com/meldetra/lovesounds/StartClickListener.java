/*
 * Click handler that opens GridActivity and finishes StartActivity, so pressing back does not
 * return to it.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.view.View;

class StartClickListener implements View.OnClickListener
{
    final StartActivity activity;

    StartClickListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent mainIntent = new Intent(activity.getApplicationContext(), GridActivity.class);

        activity.startActivity(mainIntent);

        activity.finish();
    }
}
