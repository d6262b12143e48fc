/*
 * Click handler for one pager page: it stops SoundService, stores the page's sound id in the
 * static MainActivity.currentSound, then starts the service again.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.view.View;

class PageClickListener implements View.OnClickListener
{
    private final int position;
    final SwipePagerAdapter adapter;


    PageClickListener(SwipePagerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.mainActivity.stopService(new Intent(adapter.mainActivity, SoundService.class));

        // The id is stored before startService, so it is already in place when the service starts
        // again.
        MainActivity.currentSound = MainActivity.soundIds[position];

        adapter.mainActivity.startService(new Intent(adapter.mainActivity.getApplicationContext(), SoundService.class));
    }
}
