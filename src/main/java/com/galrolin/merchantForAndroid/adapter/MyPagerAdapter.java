/*
 * Pages a ViewPager through a fixed list of ready-made views. Each page's key object is the view
 * itself, which is why isViewFromObject compares by identity.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成的 View 列表为页面的 PagerAdapter。
 */
public class MyPagerAdapter extends PagerAdapter {

	private List<View> viewList;

	public MyPagerAdapter(List<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		return viewList != null ? viewList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		// A view that still has a parent cannot be added to another one, since addView throws
		// IllegalStateException, so it is detached first.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in viewList and can be added back when the pager instantiates that page
		// again.
		container.removeView((View) object);
	}
}
