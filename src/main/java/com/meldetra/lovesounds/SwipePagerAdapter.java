/*
 * Pager adapter with one page per entry of MainActivity.soundIds. Each page inflates
 * activity_swiping and shows the image at the same index in imageIds. Tapping the image restarts
 * SoundService with the matching sound through a PageClickListener. Picasso then loads the same
 * image, fitted and centered inside, with loading and error placeholders. Pages are the inflated
 * root views, which destroyItem and isViewFromObject cast to RelativeLayout.
 */
package com.meldetra.lovesounds;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class SwipePagerAdapter extends PagerAdapter
{
	LayoutInflater inflater;
	Context context;
	
	final MainActivity mainActivity;

	public SwipePagerAdapter(MainActivity activity, MainActivity context)
	{
		super();

		this.mainActivity = activity;
		
		inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context = context;
	}

	@Override
	public int getCount()
	{
		// imageIds must have at least as many entries as soundIds, or instantiateItem fails at the
		// last positions.
		return MainActivity.soundIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		View view = inflater.inflate(R.layout.activity_swiping, container, false);

		ImageView image = view.findViewById(R.id.imageView);
		
		image.setImageResource(MainActivity.imageIds[position]);

		image.setOnClickListener(new PageClickListener(this, position));

		RequestCreator request = Picasso.with(mainActivity).load(MainActivity.imageIds[position]).placeholder(R.raw.loading_large).error(R.raw.error).centerInside();

		request.fit();

		request.into(image);

		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((RelativeLayout) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == ((RelativeLayout) object);
	}
}
