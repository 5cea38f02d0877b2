/*
 * Shows the detail of a combo marketing activity whose id comes from the intent. initData fetches
 * the activity on an IO thread and delivers it on the main thread. The untyped content is rebuilt
 * as Content_Combos when the type is "combos". fillData then sets the name and price and adds one
 * inflated view per group, each filled with product rows by fillChildView. Amounts from the server
 * are in hundredths and are divided by 100 before display.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Content_Combos;
import com.galrolin.merchantForAndroid.entity.GroupItem;
import com.galrolin.merchantForAndroid.entity.GroupProItem;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

public class Activity_Combos_Detail extends Activity_Base {

	@BindView(R.id.tv_activity_name)
	public TextView tvActivityName;

	@BindView(R.id.ll_combos_content)
	public LinearLayout llCombosContent;

	@BindView(R.id.tv_combos_price)
	public TextView tvCombosPrice;

	private String activityId;

	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_combos_detail);
		ButterKnife.bind(this);

		activityId = getIntent().getStringExtra("activityid");
		// The custom action-bar layout must be installed here before setActionBar runs, because
		// setActionBar looks up views inside getCustomView().
		this.actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.layout_actionbar);
		}
		setActionBar();
		initData();
	}

	private void setActionBar() {
		TextView tv_title = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		tv_title.setText(getResources().getString(R.string.combos_detail));
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(view -> finish());
	}

	private void initData() {
		DataManager dataManager = DataManager.getInstance();
		TreeMap<String, Object> map = new TreeMap<>();
		map.put("activityid", activityId);
		// Limits the response to the listed fields; the id is passed both as an argument and in
		// the map.
		map.put("fields", "activityid,activity_num,status,type,content,name,memo");

		dataManager.getActivityDetail(activityId, map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new HttpObserver<MarketActivity>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Error code 28200 gets a message saying the activity was deleted; all
						// other errors go to the shared API error handler.
						if (((ApiException) e).getErrorCode() == 28200) {
							showDialog("活动已被删除");
						} else {
							ApiErrorHelper.handleCommonError(context, e);
						}
					}

					@Override
					public void onNext(Result<MarketActivity> marketActivityResult) {
						super.onNext(marketActivityResult);
						MarketActivity marketActivity = marketActivityResult.getData();
						Object o = marketActivity.getContent();
						// Content arrives as a generic parsed object, so it is written back to
						// JSON and parsed again as Content_Combos to get typed groups.
						String content = new Gson().toJson(o);
						if ("combos".equals(marketActivity.getType())) {
							Content_Combos obj = new Gson().fromJson(content, Content_Combos.class);
							marketActivity.setContent(obj);
						}
						fillData(marketActivity, marketActivity.getProducts());
					}
				});
	}

	@SuppressLint("SetTextI18n")
	private void fillData(MarketActivity marketActivity, Map<String, Product> products) {
		// Expects the content to have been turned into Content_Combos in onNext.
		Content_Combos content = (Content_Combos) marketActivity.getContent();
		tvActivityName.setText(marketActivity.getName());
		// The combo price is stored in hundredths, so 2550 is shown as 25.5 before formatting.
		tvCombosPrice.setText(CommonMethod.formatToString(CommonMethod.div(content.getPrice(), 100)));
		for (int i = 0; i < content.getGroups().size(); i++) {
			// One group view is inflated per group and appended to the content layout in group
			// order.
			View view = LayoutInflater.from(this).inflate(R.layout.layout_set_meal_item, null);
			GroupItem item = content.getGroups().get(i);
			String des = getCombinationDes(item);
			//需要填充的内容
			TextView tvHeadInfo = view.findViewById(R.id.tv_head_info);
			TextView tvCombinationDes = view.findViewById(R.id.tv_combination_des);
			LinearLayout productInfo = view.findViewById(R.id.ll_product_info);

			tvHeadInfo.setText(item.getName());
			tvCombinationDes.setText(des);

			fillChildView(products, content, i, productInfo);

			llCombosContent.addView(view);
		}

	}

	/**
	 * Builds the group subtitle from its type. "fix" means all products are included. For
	 * "choose", the product count and the chosen quantity are filled in, e.g. 3 products and num
	 * 200 give 3 and 2. "total" shows num divided by 100. Any other type yields an empty string.
	 */
	private String getCombinationDes(GroupItem item) {
		String des = "";
		if ("fix".equals(item.getType())) {
			des = getResources().getString(R.string.combos_contains_all);
		} else if ("choose".equals(item.getType())) {
			String string = getResources().getString(R.string.combos_select);
			des = String.format(string, item.getProducts().size(), (int) CommonMethod.div(item.getNum(), 100));
		} else if ("total".equals(item.getType())) {
			String string = getResources().getString(R.string.combos_contains_total);
			des = String.format(string, CommonMethod.div(item.getNum(), 100));
		}
		return des;
	}

	@SuppressLint("SetTextI18n")
	private void fillChildView(Map<String, Product> products, Content_Combos content, int i, LinearLayout productInfo) {
		// Each product in group i is looked up by id in the products map returned with the
		// activity.
		for (int j = 0; j < content.getGroups().get(i).getProducts().size(); j++) {
			GroupProItem groupPro = content.getGroups().get(i).getProducts().get(j);
			Product product = products.get(groupPro.getProductid());
			View productView = LayoutInflater.from(this).inflate(R.layout.layout_set_meal_product_item, null);

			TextView tvProductName = productView.findViewById(R.id.tv_product_name);
			TextView tvProductPrice = productView.findViewById(R.id.tv_product_price);
			TextView tvProductNum = productView.findViewById(R.id.tv_product_num);
			StringBuilder builder = getSpecificationUnit(product);
			// With a specification or unit present, the name is shown as "name(extra)". The name
			// is in the normal style and the parenthesized part in the hint style, so the spans
			// split at the name's length.
			if (!CheckEmptyUtils.isEmpty(builder.toString())) {
				String string = product.getCommodity_name() + "(" + builder.toString() + ")";
				Spannable WordtoSpan = new SpannableString(string);
				WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.normal_text_style), 0, product.getCommodity_name().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				WordtoSpan.setSpan(new TextAppearanceSpan(context, R.style.hint_text_style), product.getCommodity_name().length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvProductName.setText(WordtoSpan, TextView.BufferType.SPANNABLE);
			} else {
				tvProductName.setText(product.getCommodity_name());
			}
			// Shows the price stored under the "零售价" (retail price) key, divided by 100.
			tvProductPrice.setText(CommonMethod.formatToString(CommonMethod.div(product.getPrices().get("零售价"), 100)));
			// A "total" group shows a ceiling, "不大于" (not more than), taken from the group's num
			// rather than a per-product count.
			if ("total".equals(content.getGroups().get(i).getType())) {
				tvProductNum.setText("不大于" + CommonMethod.formatToString(CommonMethod.div(content.getGroups().get(i).getNum(), 100)));
			} else {
				// For unit type 0 the count is the raw num divided by 100. Other unit types go
				// through CommonMethod.div and formatCommNumToString, so 150 is shown as 1.5.
				if (product.getCommodity_unit().getType() == 0) {
					tvProductNum.setText("×" + groupPro.getNum() / 100);
				} else {
					tvProductNum.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(groupPro.getNum(), 100)));
				}
			}
			productInfo.addView(productView);
		}
	}

	@NonNull
	private StringBuilder getSpecificationUnit(Product product) {
		// Specifications are flattened with a comma separator and combined with the unit name.
		String speci = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
		String un = product.getCommodity_unit().getName();
		StringBuilder builder = new StringBuilder();
		// Gives only the unit, only the specification, or "spec/unit", e.g. "red,L/pcs". An empty
		// result makes fillChildView show the bare name.
		if (CheckEmptyUtils.isEmpty(speci) && !CheckEmptyUtils.isEmpty(un)) {
			builder.append(un);
		} else if (!CheckEmptyUtils.isEmpty(speci) && CheckEmptyUtils.isEmpty(un)) {
			builder.append(speci);
		} else if (!CheckEmptyUtils.isEmpty(speci) && !CheckEmptyUtils.isEmpty(un)) {
			builder.append(speci).append("/").append(un);
		}
		return builder;
	}

	/**
	 * 弹出提示框
	 *
	 * @param str 提示内容
	 */
	private void showDialog(String str) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Combos_Detail.this);
		builder.setMessage(str)
				.setSingleModeWhitListener(getResources().getString(R.string.ok), (dialog, which) -> {
					dialog.dismiss();
				}).create().show();
	}
}
