/*
 * Serves pages from a caller-given fragment list by index; the list is held by reference, so the
 * caller's later changes reach the pager.
 */
package cn.lorvaria.snakeeatbattlbox.adapter;

import android.support.v4.app.*;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList<Fragment> fragmentList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
