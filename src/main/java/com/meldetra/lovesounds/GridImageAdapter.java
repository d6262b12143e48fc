/*
 * Supplies the grid's cells, one ImageView per GridActivity.imageIds entry, reusing recycled views
 * and loading each picture asynchronously with Picasso.
 */
package com.meldetra.lovesounds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

class GridImageAdapter extends BaseAdapter {
    final GridActivity activity;
    private Context context;

    public GridImageAdapter(GridActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }


    /**
     * The count comes straight from the shared static array, so a change to imageIds changes the
     * grid with no change here.
     */
    public int getCount() {
        return GridActivity.imageIds.length;
    }

    /**
     * The click listener uses the position argument, so the null item and zero id do not affect
     * which sound opens.
     */
    public Object getItem(int position) {
        return null;
    }


    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // The grid only ever gets views made here, so a recycled view can be cast to ImageView.
        if (convertView == null) {
            imageView = new ImageView(context);

        } else {
            imageView = (ImageView) convertView;
        }
        // Loads imageIds[position] through Picasso, with place_holder while it loads
        // and error on failure.
        Picasso
                .with(activity)
                .load(
                        GridActivity.imageIds[position])
                .placeholder(R.raw.place_holder)
                .error(R.raw.error)
                .fit().centerCrop()
                .into(imageView);
        return imageView;
    }
}
