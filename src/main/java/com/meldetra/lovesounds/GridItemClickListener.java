/*
 * Handles a tap on a grid cell by recording its position and moving to the sound screen, finishing
 * the grid.
 */
package com.meldetra.lovesounds;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridActivity activity;
    GridItemClickListener(GridActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        // Set before startActivity because MainActivity.onCreate reads it.
        GridActivity.selectedIndex = position;
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
