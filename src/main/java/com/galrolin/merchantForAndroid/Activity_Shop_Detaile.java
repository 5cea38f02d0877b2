/*
 * Shows the current shop's details, taken from the application-wide GlobalInfo: name, type, logo,
 * phone, address, coordinates, description and subscription expiry, plus a looping image carousel
 * with dot indicators when the shop has images. initControl reads globalInfo.getShop() and fills
 * the views. It runs in onCreate and again when the edit screen returns data; after that, ifFresh
 * makes the back button report RESULT_OK. Scroll callbacks from Scroll_RatioLayout switch the
 * header bar colour depending on whether the offset has passed the carousel height measured on
 * first layout. The two inner PagerAdapters inflate one image page per list entry.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_RatioLayout;
import com.galrolin.merchantForAndroid.customerControls.loopViewPager.LoopViewPager;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the scroll and bottom listener for Scroll_RatioLayout, and as the click handler for the
 * QR-code row, the purchase button and the carousel.
 */
public class Activity_Shop_Detaile extends Activity_Base implements Scroll_RatioLayout.BottomListener,Scroll_RatioLayout.onScrollListener,View.OnClickListener{
	private Context context;
	private GlobalInfo globalInfo;
	
    @ViewInject(R.id.rv_shop_logo)
	private RelativeLayout rv_shop_logo;
	@ViewInject(R.id.rv_shop_mobile)
	private RelativeLayout rv_shop_mobile;
	@ViewInject(R.id.rv_shop_area)
	private RelativeLayout rv_shop_area;
	@ViewInject(R.id.rv_shop_acreage)
	private RelativeLayout rv_shop_acreage;
	@ViewInject(R.id.rv_shop_adress)
	private RelativeLayout rv_shop_adress;
	@ViewInject(R.id.rv_shop_longitude_latitude)
	private RelativeLayout rv_shop_longitude_latitude;
	@ViewInject(R.id.rv_shop_dis)
	private RelativeLayout rv_shop_dis;
	@ViewInject(R.id.textview_shop_name)
	private TextView textview_shop_name;
	@ViewInject(R.id.textview_shop_type)
	private TextView textview_shop_type;
	@ViewInject(R.id.textview_shop_mobile)
	private TextView textview_shop_mobile;
	@ViewInject(R.id.textview_shop_area)
	private TextView textview_shop_area;
	@ViewInject(R.id.textview_shop_adress)
	private TextView textview_shop_adress;
	@ViewInject(R.id.textview_shop_acreage)
	private TextView textview_shop_acreage;
	@ViewInject(R.id.textview_shop_longitude_latitude)
	private TextView textview_shop_longitude_latitude;
	@ViewInject(R.id.textview_shop_dis)
	private TextView textview_shop_dis;
	@ViewInject(R.id.textview_shop_outdate)
	private TextView textview_shop_outdate;
	@ViewInject(R.id.textview_purchase)
	private TextView textview_purchase;
	@ViewInject(R.id.imageview_shop_logo)
	private ImageView imageview_shop_logo;
	@ViewInject(R.id.textview_actionbar_edit_shop)
	private TextView textview_actionbar_edit_shop;
    @ViewInject(R.id.viewpager_shop)
    private LoopViewPager loopViewPager;//大图ViewPager
    @ViewInject(R.id.viewpager_pointer_shop)
	private LinearLayout ll_viewpager_pointer;//ViewPager的导航点
    @ViewInject(R.id.relativelayout_actionbar_shop)
    private RelativeLayout relativelayout_actionbar;
    @ViewInject(R.id.relativelayout_viewpager_shop)
    private RelativeLayout relativelayout_viewpager;
    @ViewInject(R.id.view_zw_shop)
    private View view_zw;
    
	@ViewInject(R.id.li_shop_qr_code)
	private LinearLayout li_shop_qr_code;
	@ViewInject(R.id.record_shop)
	private LinearLayout record_shop;
	@ViewInject(R.id.shop_scroll_layout)
    private Scroll_RatioLayout scroll_RatioLayout;
	private ImageLoader imageLoader;
	private List<String> listImages = new ArrayList<String>();
	/**
	 * Set once the edit screen returns with data, and never cleared. The back button then calls
	 * setResult(RESULT_OK, getIntent()) so the caller can tell the shop changed.
	 */
	private boolean ifFresh = false;
	private Shop shop;
	private List<String> permissions;
	private CustomerControl_ProgressBar progressBar;
	
	/**
	 * Recomputed on every scroll callback: true while the vertical offset is at most
	 * TOP_DISTANCE_Y.
	 */
	private boolean isInTopDistance = true;  //toolbar固定区域值的大小变化判定状态
	
	private boolean clickable = true ;
	
	/**
	 * Stays at 140 until initViewPager's one-shot layout listener replaces it with the carousel's
	 * measured height, which only happens when the shop has images.
	 */
	private int TOP_DISTANCE_Y = 140;    //toolbar固定位置是大图顶部高度
	
	/**
	 * Request code shared by onEditClick and setActionBar's edit button; onActivityResult
	 * refreshes only for this code.
	 */
	private int CODE_EDIT = 3001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_detaile);
		// Must run after setContentView, so the @ViewInject fields resolve against the inflated
		// layout; every view access below depends on it.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo)getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		// Kept for setActionBar, which shows the edit button only when a specific permission code
		// is in this list.
		permissions = globalInfo.getEmployee().getPermissions();
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		// All three views route to this activity's onClick; the carousel's id matches no case
		// there, so its click does nothing.
		li_shop_qr_code.setOnClickListener(this);
		loopViewPager.setOnClickListener(this);
		textview_purchase.setOnClickListener(this);
		initControl();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An edit screen that finishes without an intent skips the refresh. Only the presence of
		// data and the request code decide; resultCode is not examined.
		if(data==null)
			return;
		if(requestCode==CODE_EDIT){
			ifFresh = true;
			initControl();
		}
	}
	
    @OnClick(R.id.button_actionbar_back)
    private void onBackClick(View v) {
    	if(ifFresh)
    		setResult(RESULT_OK, getIntent());
    	finish();
    }
    @OnClick(R.id.button_actionbar_edit_shop)
    private void onEditClick(View v) {
		Intent intent = new Intent();
		intent.setClass(context, Activity_Shop_Edit.class);
		startActivityForResult(intent, CODE_EDIT);
    }
	
	private void initControl(){
		// Re-read on every call, so a refresh after editing shows whatever GlobalInfo holds at
		// that moment.
		shop = globalInfo.getShop();
		textview_actionbar_edit_shop.setVisibility(View.VISIBLE);
		// With at least one image, the header gets the status-bar colour and the placeholder
		// view_zw is hidden. With a null or empty list, the header turns green and the placeholder
		// shows.
		if(shop.getImages()!=null){
			if(shop.getImages().size()>0){
				relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.statusbarcolor));
				initViewPager(shop.getImages());
                view_zw.setVisibility(View.GONE);
			}else {
				relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.green_login));
				view_zw.setVisibility(View.VISIBLE);
				textview_actionbar_edit_shop.setVisibility(View.VISIBLE);
			}
		}else {
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.green_login));
            view_zw.setVisibility(View.VISIBLE);
			textview_actionbar_edit_shop.setVisibility(View.VISIBLE);
		}
        
		if (shop.getSize() != 0 ) {
			// The stored size is divided by 100 for display, e.g. 12550 becomes 125.5㎡. A size of
			// zero hides the row instead.
			float size = shop.getSize()/100f;
			rv_shop_acreage.setVisibility(View.VISIBLE);
			textview_shop_acreage.setText(size + "㎡");
		} else {
			rv_shop_acreage.setVisibility(View.GONE);
		}
		textview_shop_name.setText(shop.getShop_name());
		textview_shop_type.setText(shop.getShop_type1_name() + "-" + shop.getShop_type2_name());
		if (!CheckEmptyUtils.isEmpty(shop.getShop_logo())) {
			// The logo path and 300 go through CommonMethod.downloadImg to form the URL; an empty
			// path hides the whole logo row.
			imageLoader.displayImage(CommonMethod.downloadImg(shop.getShop_logo(), 300), imageview_shop_logo,
					ImageLoaderUtil.createDisplayShopImgOperatons());
			rv_shop_logo.setVisibility(View.VISIBLE);
		} else {
			rv_shop_logo.setVisibility(View.GONE);
		}
		
		if (!CheckEmptyUtils.isEmpty(shop.getPhone())) {
			textview_shop_mobile.setText(shop.getPhone());
		 rv_shop_mobile.setVisibility(View.VISIBLE);
		} else {
		rv_shop_mobile.setVisibility(View.GONE);
		}
		
		// The area row is hidden unconditionally; textview_shop_area is never filled.
		rv_shop_area.setVisibility(View.GONE);
		if (!CheckEmptyUtils.isEmpty(shop.getAddress())) {
			textview_shop_adress.setText(shop.getAddress());
			rv_shop_adress.setVisibility(View.VISIBLE);
		} else {
			rv_shop_adress.setVisibility(View.GONE);
		}
		
		// Checked with isNull rather than isEmpty, and the text reads elements 0 and 1, so a
		// non-null location needs at least two entries. For example, {a, b} shows "a,b".
		if (!CheckEmptyUtils.isNull(shop.getLocation())) {
			textview_shop_longitude_latitude.setText(shop.getLocation()[0]+
					","+shop.getLocation()[1]);
			rv_shop_longitude_latitude.setVisibility(View.VISIBLE);
		} else {
			rv_shop_longitude_latitude.setVisibility(View.GONE);
		}
		if (!CheckEmptyUtils.isEmpty(shop.getShopdes())) {
			textview_shop_dis.setText(shop.getShopdes());
			rv_shop_dis.setVisibility(View.VISIBLE);
		} else {
			rv_shop_dis.setVisibility(View.GONE);
		}
		
		// With images present, initViewPager runs here a second time, replacing the adapter and
		// rebuilding the dots. An empty list hides the carousel container.
		if(shop.getImages()!=null){
			if(shop.getImages().size()>0){
				initViewPager(shop.getImages());
			}else {
				relativelayout_viewpager.setVisibility(View.GONE);
			}
		}else {
			relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.green_login));
            view_zw.setVisibility(View.VISIBLE);
			textview_actionbar_edit_shop.setVisibility(View.VISIBLE);
		}
		
		
		//到期时间
		if (shop.getExpire() == 0) {
			textview_shop_outdate.setText(getText(R.string.not_buy));
			textview_shop_outdate.setTextColor(getResources().getColor(R.color.text_color));
			textview_purchase.setText(getText(R.string.buy));
		}else if(shop.getExpire()>0 && shop.getExpire()<(System.currentTimeMillis()/1000)){
			textview_shop_outdate.setTextColor(getResources().getColor(R.color.red_warn));
			textview_shop_outdate.setText(getText(R.string.out_of_date));
		    textview_purchase.setText(getText(R.string.renew));
		}else if (shop.getExpire() == -1) {
			textview_shop_outdate.setText(getText(R.string.never_expire));
			textview_shop_outdate.setTextColor(getResources().getColor(R.color.text_color));
			textview_purchase.setVisibility(View.GONE);
		}else {
			textview_shop_outdate.setText(DateUtils.parseTimeinSecToString(shop.getExpire(), 5));
			textview_shop_outdate.setTextColor(getResources().getColor(R.color.text_color));
		    textview_purchase.setText(getText(R.string.renew));
		}
	}
	
	
	/**
	 * Reveals the carousel, header and record section, hooks the scroll listeners, sets a fresh
	 * adapter over the given list, and keeps the selected dot in step with the page. Called only
	 * with a non-empty list.
	 */
	private void initViewPager(List<String> mAdList) {
		relativelayout_viewpager.setVisibility(View.VISIBLE);
        relativelayout_actionbar.setVisibility(View.VISIBLE);
        record_shop.setVisibility(View.VISIBLE);
		scroll_RatioLayout.setScrollListener(this);
	    scroll_RatioLayout.setBottomListener(this);
	    ViewTreeObserver vto2 = loopViewPager.getViewTreeObserver();  
	    // Fires on the first layout pass after this call, then unregisters itself so the height is
	    // read once. TOP_DISTANCE_Y becomes the carousel height, so the header colour switches
	    // exactly when the carousel scrolls out of view.
	    vto2.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {  
	        @Override  
	        public void onGlobalLayout() {
	        	loopViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
	            int height = loopViewPager.getHeight();
	            TOP_DISTANCE_Y = height;
	        }  
	    }); 
		 //设置viewpager
		Adapter_Shop_ViewPager aComm_ViewPager = new Adapter_Shop_ViewPager(context, mAdList);
        loopViewPager.setAdapter(aComm_ViewPager);
        loopViewPager.setBoundaryCaching(true);
        //处理顶部的dot
        initDots(mAdList.size());
        loopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Marks only the dot whose index equals the selected position. A position beyond
				// the number of dots leaves every dot unselected.
				for (int i = 0; i < ll_viewpager_pointer.getChildCount(); i++) {
					if(i==position){
						ll_viewpager_pointer.getChildAt(i).setSelected(true);
					}else {
						ll_viewpager_pointer.getChildAt(i).setSelected(false);
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
				//Nothing to do
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				//Nothing to do
			}
		}); 
	}


	// 通过数据动态设置viewpaper的点的数量
	private void initDots(int len) {
		// Clearing first keeps repeated initViewPager calls from piling up dots.
		ll_viewpager_pointer.removeAllViews();
		for (int j = 0; j < len; j++) {
			// 动态添加点
			ll_viewpager_pointer.addView(initDot());
		}
		// Needs len of at least 1; the only callers pass non-empty image lists.
		ll_viewpager_pointer.getChildAt(0).setSelected(true);//默认索引是0的dot为选中状态
	}

	// 添加点
	private View initDot() {
		// Inflated without a parent, so the dot's root layout_* attributes are ignored and
		// ll_viewpager_pointer gives it default layout params when it is added.
		return LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_comm_dot, null);
	}
	
    /**
     * Configures the platform ActionBar with a custom layout: it sets the title, adds a back
     * button that just finishes, and adds an edit button gated on permissions. The edit button
     * starts the edit screen with CODE_EDIT, the same way onEditClick does.
     */
    private void setActionBar() {
    	ActionBar actionBar = getActionBar();
    	actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    	actionBar.setCustomView(R.layout.layout_actionbar);
    	((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.shop_detaile);
    	actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity_Shop_Detaile.this.finish();
			}
		});
    	// The edit button stays hidden unless the employee's permission list contains exactly this
    	// code.
    	if(permissions.contains("84e9323ec4")){
    		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        	((Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.edit);
        	actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				Intent intent = new Intent();
    				intent.setClass(context, Activity_Shop_Edit.class);
    				startActivityForResult(intent, CODE_EDIT);
             	}
    		});
    	}
    }

	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on the view id; any id other than the QR-code row or the purchase button is
		// ignored.
		switch (v.getId()) {
		case R.id.li_shop_qr_code:
			intent =  new Intent();
			intent.setClass(context, Activity_Shop_Qr_Code.class);
			startActivity(intent);
			break;
		case R.id.textview_purchase:
			 intent = new  Intent();
			intent .setClass(context, Activity_Shop_Upgrade.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Maps the flag to a colour: the status-bar colour while within the carousel area, and green
	 * once past it.
	 */
	private void changTop(){
		  if (isInTopDistance) {
			  relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.statusbarcolor));
          } else {
        	  relativelayout_actionbar.setBackgroundColor(getResources().getColor(R.color.green_login));
          }
	}
	
	@Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // With TOP_DISTANCE_Y = 600, t = 580 keeps the status-bar colour and t = 620 turns the
        // header green.
        isInTopDistance = t <= TOP_DISTANCE_Y;
        changTop();
    }
    
	@Override
	public void onBottom() {
		
	}

	/**
	 * Switches to the large-image adapter and hides the header and record section. Tapping an
	 * image in that adapter calls initViewPager, which restores both.
	 */
	public void getViewPager(List<String> mAdList){
		record_shop.setVisibility(View.GONE);
		relativelayout_actionbar.setVisibility(View.GONE);
		loopViewPager.setVisibility(View.VISIBLE);
		Adapter_Shop_ViewPager_Da  aComm_ViewPager = new Adapter_Shop_ViewPager_Da(context, mAdList);
        loopViewPager.setAdapter(aComm_ViewPager);
	}
	
	
	/**
	 * 
	 * commViewPager
	 * 
	 */
	
	class Adapter_Shop_ViewPager extends PagerAdapter {
		
		
		/**
		 * Replaced by the constructor argument, so the adapter reads the caller's list itself;
		 * getCount reflects that list live.
		 */
		private List<String> mAdList = new ArrayList<String>();
		/**
		 * Tracks the pages currently instantiated: added in instantiateItem and removed in
		 * destroyItem.
		 */
		private ArrayList<View> mAdView = new ArrayList<View>();
		private ArrayList<View> list = new ArrayList<View>();
		private Context mContext;
		private ImageLoader imageLoader;// 图片缓存
		
		public Adapter_Shop_ViewPager(Context context, List<String> adList) {
			mContext = context;
			mAdList = adList;
			imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		}
		
		@Override
		public int getCount() {
			return mAdList.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page's key object is the page view itself, so identity is enough.
			return view == obj;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final String imageUrl = mAdList.get(position);
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_comm_viewpager, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.header_imageview);
			// Each list entry is appended to a fixed image-host prefix, so entries are paths
			// relative to that host.
			imageLoader.displayImage("http://img.shop-images.example/"+ imageUrl, imageView,
					ImageLoaderUtil.createDisplayCommodityImgOperatons());
			mAdView.add(view);
			// The page is inflated without a parent, so it must be attached to the container here
			// before being returned as its key.
			container.addView(view);
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			mAdView.remove(object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
			// instead of keeping the existing ones.
			return POSITION_NONE;//这个函数是返回是否需要改变
		}
		

	}

	/**
	 * 
	 * commViewPager
	 * 
	 */
	
	public class Adapter_Shop_ViewPager_Da extends PagerAdapter {
		
		
		private List<String> mAdList = new ArrayList<String>();
		private ArrayList<View> mAdView = new ArrayList<View>();
		private ArrayList<View> list = new ArrayList<View>();
		private Context mContext;
		private ImageLoader imageLoader;// 图片缓存
		
		public Adapter_Shop_ViewPager_Da(Context context, List<String> adList) {
			mContext = context;
			mAdList = adList;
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
		public Object instantiateItem(ViewGroup container, final int position) {
			final String imageUrl = mAdList.get(position);
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_viewpager, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.header_imageview_da);
			
			imageView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Relies on shop having been set by initControl in onCreate. This rebuilds the
					// normal carousel from the shop's current images, replacing this adapter.
					initViewPager(shop.getImages());
					Toast.makeText(mContext, "....", Toast.LENGTH_SHORT).show();
				}
			});
			
			imageLoader.displayImage("http://img.shop-images.example/"+ imageUrl, imageView,
					ImageLoaderUtil.createDisplayCommodityImgOperatons());
			mAdView.add(view);
			container.addView(view);
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			// Must mirror instantiateItem: removing from both the container and mAdView keeps the
			// two in step.
			mAdView.remove(object);
		}

		

	}
	
}
