/*
 * Gives a pager one ImageView per header, described by its title and filled through the shared
 * image cache from its litpic URL. Views are added to the container on creation and removed on
 * destruction. With infinite looping on, positions wrap over the list.
 */
package cn.lorvaria.snakeeatbattlbox.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.*;
import android.widget.ImageView;

import java.util.List;

import cn.lorvaria.snakeeatbattlbox.MainApplication;
import cn.lorvaria.snakeeatbattlbox.data.HeaderData;
import cn.trinea.android.common.util.ListUtils;

public class ImagePagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<HeaderData> headerList;
	private boolean isInfiniteLoop;

	public ImagePagerAdapter(Context context, List<HeaderData> headerList) {
		this.context = context;
		this.headerList = headerList;
	}

	@Override
	public int getCount() {
		// A null list counts as 0 pages when not looping.
		return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(headerList);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 headers, position 7 shows header 1; looping over an empty list makes
		// this modulo throw ArithmeticException.
		HeaderData header = headerList.get(position % headerList.size());
		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setContentDescription(header.title);
		MainApplication.IMAGE_CACHE.get(header.litpic, view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
}
