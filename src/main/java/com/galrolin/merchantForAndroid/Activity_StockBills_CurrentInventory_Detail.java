/*
 * Shows the details of one stock entry, received as the serializable "productbean" extra. setView
 * caches a label and a value TextView from each included row, and setViewData fills the labels.
 * setText then fills the values, hiding rows whose data is empty and colouring the quantity and
 * expiry date. Prices are masked unless the employee's permissions contain the same code that the
 * list screen checks. setView must run before setViewData and setText, because both use the cached
 * fields.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.StockJson;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;

import java.util.List;

/**
 * ClassName: Activity_StockBills_CurrentInventory_Detail<p>
 * 现有库存详情
 */

public class Activity_StockBills_CurrentInventory_Detail extends Activity_Base {
	private StockJson.ListBean listBean;

	private TextView tv_viriety_name;
	private TextView tv_yary_name;
	private TextView tv_name_name;
	private TextView tv_type_name;
	private TextView tv_unitprice_name;
	private TextView tv_num_name;
	private TextView tv_rukuprice_name;
	private TextView tv_kucunprice_name;
	private TextView tv_sxdate_name;
	private TextView tv_scdate_name;

	private TextView tv_viriety_data;
	private TextView tv_yary_data;
	private TextView tv_name_data;
	private TextView tv_type_data;
	private TextView tv_unitprice_data;
	private TextView tv_num_data;
	private TextView tv_rukuprice_data;
	private TextView tv_kucunprice_data;
	private TextView tv_sxdate_data;
	private TextView tv_scdate_data;
	private List<String> permissions ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_stockbills_currentinventory_detail);
		globalInfo = (GlobalInfo)getApplicationContext();
		permissions = globalInfo.getEmployee().getPermissions();
		setActionBar();

		setView();
		setViewData();

		// A missing extra leaves listBean null, and setText then fails on the first getter.
		listBean = (StockJson.ListBean) getIntent().getSerializableExtra("productbean");
		setText(listBean);
	}

	/**
	 * 设置字段条目
	 */
	private void setViewData(){
		tv_viriety_name.setText(R.string.kucun_particulars_variety);
		tv_yary_name.setText(R.string.kucun_particulars_yary);
		tv_name_name.setText(R.string.kucun_particulars_name);
		tv_type_name.setText(R.string.kucun_particulars_type);
		tv_unitprice_name.setText(R.string.kucun_particulars_unitprice);
		tv_num_name.setText(R.string.kucun_particulars_num);
		tv_rukuprice_name.setText(R.string.kucun_particulars_rukuprice);
		tv_kucunprice_name.setText(R.string.kucun_particulars_kucunprice);
		tv_scdate_name.setText(R.string.kucun_particulars_scdate);
		tv_sxdate_name.setText(R.string.kucun_particulars_sxdate);
	}

	/**
	 * findviewbyID并缓存
	 */
	private void setView(){
		//项目名称
		tv_viriety_name = findViewById(R.id.include_kucun_viriety).findViewById(R.id.tv_kucun_particulars_name);
		tv_yary_name = findViewById(R.id.include_kucun_yary).findViewById(R.id.tv_kucun_particulars_name);
		tv_type_name = findViewById(R.id.include_kucun_type).findViewById(R.id.tv_kucun_particulars_name);
		tv_unitprice_name = findViewById(R.id.include_kucun_unitprice).findViewById(R.id.tv_kucun_particulars_name);
		tv_num_name = findViewById(R.id.include_kucun_num).findViewById(R.id.tv_kucun_particulars_name);
		tv_rukuprice_name = findViewById(R.id.include_kucun_rukuprice).findViewById(R.id.tv_kucun_particulars_name);
		tv_kucunprice_name = findViewById(R.id.include_kucun_kucunprice).findViewById(R.id.tv_kucun_particulars_name);
		tv_scdate_name = findViewById(R.id.include_kucun_scdate).findViewById(R.id.tv_kucun_particulars_name);
		tv_sxdate_name = findViewById(R.id.include_kucun_sxdate).findViewById(R.id.tv_kucun_particulars_name);
		tv_name_name = findViewById(R.id.include_kucun_name).findViewById(R.id.tv_kucun_particulars_name);
		//项目内容
		tv_viriety_data = findViewById(R.id.include_kucun_viriety).findViewById(R.id.tv_kucun_particulars_data);
		tv_yary_data = findViewById(R.id.include_kucun_yary).findViewById(R.id.tv_kucun_particulars_data);
		tv_type_data = findViewById(R.id.include_kucun_type).findViewById(R.id.tv_kucun_particulars_data);
		tv_unitprice_data = findViewById(R.id.include_kucun_unitprice).findViewById(R.id.tv_kucun_particulars_data);
		tv_num_data = findViewById(R.id.include_kucun_num).findViewById(R.id.tv_kucun_particulars_data);
		tv_rukuprice_data = findViewById(R.id.include_kucun_rukuprice).findViewById(R.id.tv_kucun_particulars_data);
		tv_kucunprice_data = findViewById(R.id.include_kucun_kucunprice).findViewById(R.id.tv_kucun_particulars_data);
		tv_scdate_data = findViewById(R.id.include_kucun_scdate).findViewById(R.id.tv_kucun_particulars_data);
		tv_sxdate_data = findViewById(R.id.include_kucun_sxdate).findViewById(R.id.tv_kucun_particulars_data);
		tv_name_data = findViewById(R.id.include_kucun_name).findViewById(R.id.tv_kucun_particulars_data);
	}

	/**
	 * 向项目内容填充数据
	 * @param listBean
	 */
	private void setText(StockJson.ListBean listBean){
		tv_viriety_data.setText(listBean.getCategoryname());
		// The code row is shown only when the entry has a non-empty code.
		if(TextUtils.isEmpty(listBean.getCode()) ){
			findViewById(R.id.include_kucun_yary).setVisibility(View.GONE);
		}else{
			findViewById(R.id.include_kucun_yary).setVisibility(View.VISIBLE);
			tv_yary_data.setText(listBean.getCode());
		}
		tv_name_data.setText(listBean.getCommodity_name());
		// The specification is parsed into a comma-joined string, and its row is shown only when
		// the result is non-null and non-empty.
		String type = CommonMethod.parsJsonStringToString(listBean.getSpecification(), ",");
		if(type != null && !type.equals("")){
			findViewById(R.id.include_kucun_type).setVisibility(View.VISIBLE);
			tv_type_data.setText(type);
		}else{
			findViewById(R.id.include_kucun_type).setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(listBean.getUnitname())){
			findViewById(R.id.include_kucun_unitprice).setVisibility(View.GONE);
		}else{
			findViewById(R.id.include_kucun_unitprice).setVisibility(View.VISIBLE);
			tv_unitprice_data.setText(listBean.getUnitname());
		}
		// The colour depends on total_num, while the number shown comes from num and
		// min_unit_conversion.
		if(listBean.getTotal_num() < 0)
			tv_num_data.setTextColor(getResources().getColor(R.color.red));
		else
			tv_num_data.setTextColor(getResources().getColor(R.color.kucun_particulars_text));
		// The value handed to the formatter is CommonMethod.div of num * 100 and
		// min_unit_conversion.
		tv_num_data.setText(CommonMethod.formatCommNumToString(CommonMethod.div(listBean.getNum() * 100 , listBean.getMin_unit_conversion())));

		if(permissions.contains("131b9f90b6")){
			//这个价格是当前批次总数量的总的入库价
			tv_rukuprice_data.setText(CommonMethod.formatToString(CommonMethod.div(listBean.getPrice() , listBean.getNum())));
			tv_kucunprice_data.setText(CommonMethod.formatToString(CommonMethod.div(listBean.getPrice() , 100.0)));
		}else{
			//无进销存权限
			tv_rukuprice_data.setText("* *");
			tv_kucunprice_data.setText("* *");
		}

		tv_scdate_data.setText(CommonUtils.getDateToString(listBean.getProduce_date(), "yyyy-MM-dd"));
		// Dividing the milliseconds by 1000 gives seconds, which is the unit this code compares
		// against expir_date and notify_date.
		long nowtime = System.currentTimeMillis();
		nowtime /= 1000L;
		long expir_date = listBean.getExpir_date();
		long notify_date = listBean.getNotify_date();
		// Example: with notify 900 and expiry 1000, now = 950 turns the date yellow and now = 1001
		// turns it red. Now = 800 or exactly 1000 matches neither branch and keeps the default
		// colour.
		if(nowtime < expir_date && nowtime > notify_date){
			tv_sxdate_data.setTextColor(getResources().getColor(R.color.yellow));
		}else if(nowtime > expir_date){
			tv_sxdate_data.setTextColor(getResources().getColor(R.color.red));
		}
		// An expiry of 0 hides both the production-date and expiry rows. The expiry text is still
		// set below.
		if(expir_date == 0){
			findViewById(R.id.include_kucun_scdate).setVisibility(View.GONE);
			findViewById(R.id.include_kucun_sxdate).setVisibility(View.GONE);
		}
		tv_sxdate_data.setText(CommonUtils.getDateToString(listBean.getExpir_date(), "yyyy-MM-dd"));
	}


	private void setActionBar() {
		//设置自定义ActionBar
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView titleTextView = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		titleTextView.setText(R.string.kucun_particulars_title);
		// The back button in the custom action bar closes this screen.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
