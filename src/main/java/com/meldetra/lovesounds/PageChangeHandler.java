/*
 * Keeps the sound screen's title and playing sound in step with the pager while it is swiped.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class PageChangeHandler  implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    private final ViewPager pager;

    PageChangeHandler(MainActivity activity,ViewPager pager) {

        this.activity = activity;
        this.pager = pager;
    }

    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Runs on every scroll frame, so the service is stopped and restarted many times per swipe. It
     * uses pager.getCurrentItem() rather than position, so the sound changes once the current item
     * does.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        activity.stopService(new Intent(activity,
                SoundService.class));
        activity.titleView.setText(activity.getResources().getString(R.string.app_name) + "-"
                + pager.getCurrentItem());
        MainActivity.currentSound = MainActivity.soundIds[pager.getCurrentItem()];
        activity.startService(new Intent(activity.getApplicationContext(),
                SoundService.class));

    }
    public void onPageSelected(int position){

    }
}
