/*
 * Shows the current shop's images full screen in a ViewPager, with one label for the selected page
 * number and one for the total count. onCreate injects views, wires the click handlers and
 * installs a page listener through MyPagar. It then replaces the pager's adapter with an
 * Adapter_TeDe_ViewPager over globalInfo.getShop().getImages(), and the listener stays in place
 * across that swap. Tapping either layout or an image closes the screen, while the delete text
 * opens a confirmation dialog.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.adapter.MyPagerAdapter;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Shop;

import java.util.ArrayList;
import java.util.List;

public class TeaDetailsActivity extends Activity_Base implements View.OnClickListener{
	private Context context;
	@ViewInject(R.id.linear_shop_da_tu)
	private LinearLayout linear_shop_da_tu;
	@ViewInject(R.id.text_shop_detele)
	private TextView text_shop_detele;
	@ViewInject(R.id.vp_shop_da_tu)
	private ViewPager vp_shop_da_tu;
	@ViewInject(R.id.tv_da_shu)
	private  TextView tv_da_shu;
	@ViewInject(R.id.tv_shu)
	private  TextView tv_shu;
	@ViewInject(R.id.linear_shop_delete)
	private LinearLayout linear_shop_delete;
	private List<String> permissions;
	private GlobalInfo globalInfo;
	private Shop shop;
	ArrayList<View> viewList = new ArrayList<View>();
	private int listImages;
	private ImageLoader imageLoader;
	private boolean clickable = true;
	//进度条
	private CustomerControl_ProgressBar progressBar;
	private List<String> mAdList = new ArrayList<String>();
	private ArrayList<View> mAdView = new ArrayList<View>();
	private Adapter_TeDe_ViewPager adapter_teDe_viewPager = new Adapter_TeDe_ViewPager(context, mAdList);
	private boolean delete = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_da);
		
		// Injection must come before the setOnClickListener calls below, which would otherwise be
		// made on null fields.
		ViewUtils.inject(this);
		context = this;
		
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		
		permissions = globalInfo.getEmployee().getPermissions();
		
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		
		linear_shop_da_tu.setOnClickListener(this);
		linear_shop_delete.setOnClickListener(this);
		text_shop_detele.setOnClickListener(this);
		MyPagar();
		shop = globalInfo.getShop();
		// Each string in the shop's image list becomes one page.
		initViewPager(shop.getImages());
	}

	private void MyPagar(){
		vp_shop_da_tu.setAdapter(new MyPagerAdapter(viewList));
		vp_shop_da_tu.setOnPageChangeListener(new PagerListener());
	}
	/**
	 * Builds a black, centred TextView showing the given number at text size 100.
	 */
	public View newView(int text) {
		TextView tv = new TextView(this);
		tv.setText(String.valueOf(text));
		tv.setTextSize(100f);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}
	private void initViewPager(List<String> list){
		Adapter_TeDe_ViewPager adapter = new Adapter_TeDe_ViewPager(context, list);
		vp_shop_da_tu.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		// Both layouts close the screen; only the delete text opens the dialog.
		switch(v.getId()){
		   case R.id.linear_shop_da_tu:
			finish();
			break;
		   case R.id.linear_shop_delete:
			finish();
			break;
		   case R.id.text_shop_detele:
			toDel();
			break;
		  default:
			break;
		}
	}
	
	private void toDel() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getResources().getString(R.string.areYouSureDelete));
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming only dismisses the dialog and toasts the zero-based index of the page
				// shown.
				int positions = vp_shop_da_tu.getCurrentItem();
				Toast.makeText(context, positions+"", Toast.LENGTH_SHORT).show();
			}
		});
		
		builder.create().show();
	}
	
	/**
	 * Pager adapter with one page per image path. getCount is the list size, so an empty list
	 * shows no pages and never touches the count label. Each page is inflated from
	 * item_shop_viewpager, and its image is loaded by the ImageLoader from ImageLoaderUtil.
	 */
	public class Adapter_TeDe_ViewPager extends PagerAdapter {
		private Context mContext;
		private List<String> mAdList = new ArrayList<String>();
		private ArrayList<View> mAdView = new ArrayList<View>();
		private ImageLoader imageLoader;
		
		public Adapter_TeDe_ViewPager(Context context, List<String> adList) {
			this.mContext = context;
			this.mAdList = adList;
			imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		}

		@Override
		public int getCount() {
			return mAdList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page's key object is the inflated view itself, because instantiateItem returns
			// that view.
			return view == object;
		}
		
		@Override
		@SuppressWarnings("deprecation")
		public Object instantiateItem(ViewGroup container, final int position) {
			final String item = mAdList.get(position);
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_viewpager, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.header_imageview_da);
			TextView view1 = (TextView) view.findViewById(R.id.text_shop_detele);
			// Each instantiated page appends one newView per image to the activity's viewList.
			for ( int i = 0; i < mAdList.size(); i ++) {
				viewList.add(newView(1));
			}
			// The count label is set to the number of images.
			if(mAdList.size() == 1){
				tv_da_shu.setText("1");
			}
			if(mAdList.size() == 2){
				tv_da_shu.setText("2");
			}
			if(mAdList.size() == 3){
				tv_da_shu.setText("3");
			}
			// For any size, the label ends up as the size in digits; for example, 5 images give
			// "5".
			if(mAdList.size() >= 4){
				tv_da_shu.setText(String.valueOf(mAdList.size()));
			}
			
			// Tapping the image closes the activity, just like the outer layouts.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			
			// The image path is appended to a fixed base address, and the display options come
			// from ImageLoaderUtil.
			imageLoader.displayImage("http://img.example/" + item, imageView, ImageLoaderUtil.createDisplayCommodityImgOperatons());
			
			mAdView.add(view);
			
			// The page must be added to the container before it is returned, because the pager
			// lays out only its children.
			container.addView(view);
			return view;
		}
		
		@Override
		public void destroyItem(android.view.ViewGroup container, int position, Object object) {
		};
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager re-create every page whenever notifyDataSetChanged is
			// called.
			return POSITION_NONE;
		}
	}
	
	/**
	 * Keeps tv_shu on the one-based number of the selected page; for example, the second page,
	 * position 1, shows "2". The scroll callbacks are ignored.
	 */
	public class PagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int pagerNum, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			
			tv_shu.setText(String.valueOf(position+1));
		}
		
	};

}
