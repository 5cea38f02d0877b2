/*
 * Abstract base for chart fragments. On attach it casts the host activity to the listener
 * interface and reads an optional "map" argument. After the activity is created it hands the
 * fragment's root view to that listener. Subclasses supply the view and respond to searches or
 * time ranges, while helper methods build JSON filter strings, show a wait bar or one-button
 * dialog, and walk the view tree to wire chart controls to the listener. onAttach must run before
 * any helper that uses context or fragmentListener.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomLineChart;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {
	public static final String SEARCHINFO = "searchInfo";
	public static final String S_TIME = "s_time";
	public static final String E_TIME = "e_time";
	public static final String CURRENTTIME_TYPENAME = "currentTimeTypeName";
	public static final String ISCANCHANGEFORM = "ISCANCHANGEFORM";
	public static final String DEFAULT = "default";
	/**
	 * Set to true in onStart and never reset in this class.
	 */
	public boolean initSuccess;
	public Map<String, Object> map;
	public Activity context;
	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	public boolean isReachTop = true;
	public CustomerControl_ProgressBar progress;
	public interface FragmentChartValueClickListener {
		public void chartValueClickListener(String chartType, String value,
				Map<String, Object> map);
		public void chartFormChangeListener(Map<String, Object> map);
		public void back();
		public void finished(View view);
		
	}

	public FragmentChartValueClickListener fragmentListener;

	public String getFragmentChartTypeName() {
		return "";
	}

	public abstract void onSearchOrSetTime(String order_No, int eStatus,
			String timeTypeName, long s, long e);

	public boolean isReachTop() {
		return isReachTop;
	}
	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException unless the host activity implements
		// FragmentChartValueClickListener, so every host must implement it.
		fragmentListener = (FragmentChartValueClickListener) activity;
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Arguments are optional; without them, or without a "map" entry, map stays null.
			map = (Map<String, Object>) bundle.getSerializable("map");
		}
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onStart() {
		super.onStart();
		initSuccess = true;
		LogUtils.e("BaseFragment === " + this.getClass().getName());
	}

	public void showProgressbar() {

		// The shown bar is kept in progress; context must already have been set by onAttach.
		progress = CustomerControl_ProgressBar.show(context, getResources()
				.getString(R.string.wait), false, null);
	}

	public void showSingleDialog(String message) {

		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(
				getResources().getString(R.string.ok)).create().show();
	}

	/**
	 * True only when e - s exceeds one day as returned by DateUtils.getDaysToSec(1), so s and e
	 * must use that unit; a span of exactly one day gives false.
	 */
	public boolean isMoreThanOne(long s, long e) {
		long quanty = e - s;
		return quanty > DateUtils.getDaysToSec(1) ? true : false;
	}

	public String getFilter(String filter, String opertator, Object value) {
		String fiterStr = "";
		JSONArray jsonArray = new JSONArray();
		Filters f = new Filters(filter, opertator, value);
		jsonArray.put(f);
		try {
			// Gson serialises the org.json JSONArray object by reflection, and that object keeps
			// its items in a field named "values". Reading "values" therefore returns the filter
			// array as a string. On JSONException the empty string is returned.
			JSONObject o = new JSONObject(new Gson().toJson(jsonArray));
			fiterStr = o.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fiterStr;
	}

	/**
	 * Works like getFilter but puts all given filters into one array; calling it with no filters
	 * yields an empty array string.
	 */
	public String getAndFilter(Filters... filters) {
		String fiterStr = "";
		JSONArray jsonArray = new JSONArray();
		for (Filters f : filters) {
			jsonArray.put(f);
		}
		try {
			JSONObject o = new JSONObject(new Gson().toJson(jsonArray));
			fiterStr = o.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fiterStr;
	}

	public String getOrFilter(List<Filters>... liFilters) {
		String fiterStr = "";
		List<List<Filters>> list_moFilters = new ArrayList();
		for (List<Filters> lf : liFilters) {
			list_moFilters.add(lf);
		}
		JSONArray jsonarr = new JSONArray();
		// All lists go into a single Or_Search object, so the result is a one-element array
		// wrapping it.
		Or_Search oSearch = new Or_Search(list_moFilters);
		jsonarr.put(oSearch);
		try {
			JSONObject o = new JSONObject(new Gson().toJson(jsonarr));
			fiterStr = o.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fiterStr;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View view = getView();
		if (fragmentListener != null) {
			// Passes the root view to the host; the view is null if onCreateView returned null.
			fragmentListener.finished(view);
		}
	}

	/**
	 * Collects the back icon of every CustomPieChart and CustomLineChart below view, attaching
	 * fragmentListener to each chart along the way.
	 */
	public List<ImageView> getbackImageViews(View view) {
		List<ImageView> imageViews = new ArrayList<ImageView>();
		getImageViews(view, imageViews);
		return imageViews;
	}

	private void getImageViews(View view, List<ImageView> imageViews) {
		// The view passed in is never tested as a chart itself. Chart types are checked before the
		// ViewGroup case, so a chart's own children are not searched.
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				if (child instanceof CustomPieChart) {// 找到 返回图标

					((CustomPieChart) child).setListener(fragmentListener);
					imageViews.add(((CustomPieChart) child).getBackImageView());

				} else if (child instanceof CustomLineChart) {// 找到 返回图标

					((CustomLineChart) child).setListener(fragmentListener);
					imageViews.add(((CustomLineChart) child)
							.getBackImageView());
				} else if (child instanceof ViewGroup) {
					getImageViews(child, imageViews);
				}
			}

		}
	}
}
