/*
 * Pages through image paths. instantiateItem inflates one page, passes a URL built by
 * CommonMethod.downloadImg to the image loader, adds the page to the container and returns the
 * page itself as the key. isViewFromObject therefore compares by identity, and destroyItem removes
 * that same view.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情顶部图片轮播：每页一张商品图片。
 */
public class Adapter_Comm_ViewPager extends PagerAdapter {

	private Context mContext;
	private List<String> mAdList = new ArrayList<String>();
	private ImageLoader imageLoader;

	public Adapter_Comm_ViewPager(Context context, List<String> adList) {
		mContext = context;
		// A null list keeps the empty default, which gives zero pages.
		if (adList != null) {
			mAdList = adList;
		}
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}

	@Override
	public int getCount() {
		return mAdList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_comm_viewpager_image, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.header_imageview);
		imageLoader.displayImage(CommonMethod.downloadImg(mAdList.get(position), 800), imageView,
				ImageLoaderUtil.createDisplayCommodityImgOperatons());
		// The page has to be added here, because the pager does not attach views on its own.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view that instantiateItem returned, so the cast holds.
		container.removeView((View) object);
	}
}
