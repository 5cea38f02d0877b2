/*
 * Lets the user choose which named prices a commodity uses by editing a text list of names. The
 * incoming p_list is joined into stringContent and shown in the edit box. A text watcher keeps
 * stringContent equal to the box, and tapping a non-fixed price in the grid appends its name. The
 * grid is filled by WebUtil_CommodityMultiPriceList, which calls back into
 * on_GetMultiPriceListSuccess or on_GetMultiPriceListFailde. Confirming in the action bar splits
 * the text into a new p_list, returns it with RESULT_OK and finishes.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_MultiPriceGridView;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Price;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiPriceList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiPriceList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 多价格配置界面
 *
 */
public class Activity_Commodity_MultiPrice extends Activity_Base implements Interface_GetMultiPriceList {

	private final int CODE_COMM_CODE = 1001;

	@ViewInject(R.id.gridview_comm_multi_price)
	private GridView gridview_comm_multi_price;

	@ViewInject(R.id.ev_content)
	private EditText et_content;

	private WebUtil_CommodityMultiPriceList webUtil_commodityMultiPriceList;
	private CustomerControl_ProgressBar progress;

	private Adapter_Comm_MultiPriceGridView adapter_comm_multiPriceGridView;
	private List<String> p_list = new ArrayList<>();
	private List<Price> p_all = new ArrayList<>();

	/**
	 * 价格名称，逗号分隔
	 */
	private StringBuffer stringContent = new StringBuffer();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_multiprice);
		ViewUtils.inject(this);

		// context is set to this before the web utility, progress bar and dialogs use it.
		context = this;

		// May be null when the caller sends no list; getcontent and saveOrUpdate both allow for
		// that.
		p_list = (List<String>)getIntent().getSerializableExtra("p_list");

		webUtil_commodityMultiPriceList = new WebUtil_CommodityMultiPriceList(context, this);

		setActionBar();

		initConteols();
	}



	private void initConteols() {

		// getcontent appends into stringContent, so it runs only once, before the watcher is
		// attached; for example, p_list [a, b] gives "a,b".
		et_content.setText(getcontent());

		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Replaces the buffer with the whole text on every edit, so typed changes and
				// setText calls both leave stringContent equal to the box.
				stringContent.setLength(0);
				stringContent.append(s.toString());
			}
		});

		// The progress dialog must exist before the request is sent, because both callbacks
		// dismiss it.
		showProgressbar();

		TreeMap<String, Object> option_condition = new TreeMap<String, Object>();

		//添加分页选项
		option_condition.put("limit", 50);
		option_condition.put("skip", 0);
		//添加排序选项
		option_condition.put("sort", "addtime");

		webUtil_commodityMultiPriceList.onGetMultiPriceDetaile(option_condition);

		adapter_comm_multiPriceGridView = new Adapter_Comm_MultiPriceGridView(context);

		gridview_comm_multi_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes p_all directly; this matches the grid because p_all and the
				// adapter are filled from the same single load.
				Price price = p_all.get(position);
				if (!price.isFixed()){
					// contains is a substring test on the whole text, so a name found inside
					// another listed name is not appended. For example, with "a,b" in the box,
					// tapping c gives "a,b,c", and setText then fires the watcher, which rewrites
					// the buffer to the same text.
					if (!stringContent.toString().contains(price.getName())){
						stringContent.append(",");
						stringContent.append(price.getName());
						et_content.setText(stringContent.toString());
					}
				}
			}
		});

	}

	private String getcontent(){

		if(p_list != null && p_list.size() > 0) {
			for(int i=0; i<p_list.size(); i++) {
				stringContent.append(p_list.get(i));
				if(i!=p_list.size()-1) {
					stringContent.append(",");
				}
			}
		}

		return stringContent.toString();
	}
	
	private void setActionBar() {

		//获取ActionBar
		ActionBar actionBar = getActionBar();
		//显示自定义的view，需要加上此句启动
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		//设置自定义的view样式
		actionBar.setCustomView(R.layout.layout_actionbar);

		// Back finishes without setResult, so the caller receives no data.
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Activity_Commodity_MultiPrice.this.finish();

			}
		});

		TextView textView_title = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textView_title.setText(R.string.comm_select_price);


		Button button_operation2 = (Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		button_operation2.setText(R.string.ok);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				saveOrUpdate();

			}
		});
	}


	private void saveOrUpdate() {
		if (p_list == null) {
			p_list = new ArrayList<>();
		}
		// The incoming list is cleared and refilled, so the two built-in names always come first
		// and any repeat of them in the text is skipped.
		p_list.clear();
		p_list.add("成本价");
		p_list.add("零售价");
		// Full-width commas are turned into ASCII commas before splitting; for example, "a，b,成本价"
		// splits into a, b and 成本价, which yields the two built-in names followed by a and b.
		String[] spilit = stringContent.toString().replace("，", ",").split(",");
		for(int i = 0; i < spilit.length; i++) {
			// Skips names already present and pieces that CheckEmptyUtils reports as empty,
			// keeping the order in which names first appear.
			if(! p_list.contains(spilit[i])
					&& ! CheckEmptyUtils.isEmpty(spilit[i])) {
				p_list.add(spilit[i]);
			}
		}

		Intent intent = new Intent();
		intent.putExtra("p_list", (Serializable)p_list);
		setResult(RESULT_OK, intent);
		finish();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void on_GetMultiPriceListSuccess(List<Price> price) {

		progress.dismiss();

		// p_all grows with each success, while the adapter is given only this batch.
		p_all.addAll(price);
		adapter_comm_multiPriceGridView.setData(price);
		// The adapter is attached only after data arrives, so the grid stays empty until then.
		gridview_comm_multi_price.setAdapter(adapter_comm_multiPriceGridView);

	}



	@Override
	public void on_GetMultiPriceListFailde(String errorMessage) {
		progress.dismiss();

		showAlertDialog_SingleModel(errorMessage);
	}

	private void showProgressbar() {
		//初始化进度等待框
		if (progress == null) {
			// Created once and reused; later calls only show it again.
			progress = CustomerControl_ProgressBar.create(context, getResources().getString(R.string.wait), false, null);
		}


		progress.show_p();
	}

	//提示框-单一模式
	private void showAlertDialog_SingleModel(String mesage) {
		final CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(mesage).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}

}
