/*
 * Lets the user add or edit one stock batch of a product: a unit, a quantity and, when the
 * commodity has a shelf life, a production date and an expiry date. onCreate reads the product, an
 * optional existing batch and a list position from the launching intent, and initView fills the
 * form from them. Unit choice and the delete confirmation go through Commodity_BatchPresenter,
 * which answers through setUnit and delBatch. Picking either date computes the other from the
 * commodity's expire count and expire_type. onOkClick validates the form and returns the batch and
 * position on the launching intent, while delBatch returns the position with a "del" flag.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.entity.Batch;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Commodity_BatchPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_BatchView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

@Deprecated
public class Activity_Commodity_Batch extends Activity_Base implements Commodity_BatchView {
	Commodity_BatchPresenter presenter;
	Product product;
	@BindView(R.id.textview_actinbar_title) TextView textview_actinbar_title;
	@BindView(R.id.tv_right) TextView tv_right;
	@BindView(R.id.tv_comm_name) TextView tv_comm_name;
	@BindView(R.id.lv_commodity_unit) LinearLayout lv_commodity_unit;
	@BindView(R.id.tv_commodity_unit) TextView tv_commodity_unit;
	@BindView(R.id.ev_num) FontCashEditText ev_num;
	@BindView(R.id.lv_commodityProduce_date) LinearLayout lv_commodityProduce_date;
	@BindView(R.id.tv_commodityProduce_date) TextView tv_commodityProduce_date;
	@BindView(R.id.lv_commodityExpir_date) LinearLayout lv_commodityExpir_date;
	@BindView(R.id.tv_commodityExpir_date) TextView tv_commodityExpir_date;
	@BindView(R.id.tv_del) TextView tv_del;

	/**
	 * produce_date and expir_date stay 0 until a date is picked or loaded from a batch, and
	 * onOkClick treats 0 as "not set"; expire and expire_type hold the commodity's shelf-life
	 * count and its unit letter.
	 */
	long produce_date, expir_date,expire;
	String expire_type;
	Unit unit;
	/**
	 * Echoed back unchanged in both results; it is -1 when the launching intent has no "position"
	 * extra.
	 */
	int position;
	Batch batch;
	Commodity commodity;
	/**
	 * Cached from the current unit in setUn; 0 switches ev_num to cash-style input.
	 */
	int type;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_batch);
		ButterKnife.bind(this);
		// A "product" extra is required because its commodity is read at once; a missing "batch"
		// extra leaves batch null, which makes the screen an add form with the delete button
		// hidden.
		product = (Product) getIntent().getSerializableExtra("product");
		commodity = product.getCommodity();
		batch = (Batch) getIntent().getSerializableExtra("batch");
		position = getIntent().getIntExtra("position", -1);
		presenter = new Commodity_BatchPresenter(this, this);
		initView();
	}

	private void initView() {
		textview_actinbar_title.setText(R.string.init_inven_add);
		tv_right.setText(R.string.ok);
		tv_right.setVisibility(View.VISIBLE);
		String spec = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
		if (CheckEmptyUtils.isEmpty(spec)) spec = getString(R.string.comm_speci_def);

		if (CheckEmptyUtils.isEmpty(commodity.getCommodity_name()))
			tv_comm_name.setText("（" + spec + "）");
		else
			tv_comm_name.setText("（" + commodity.getCommodity_name() + "/" + spec + "）");

		expire = commodity.getExpire();
		expire_type = commodity.getExpire_type();
		// The date rows are shown only for commodities with a positive expire, so the date pickers
		// cannot be opened otherwise.
		if(expire >0){
			lv_commodityProduce_date.setVisibility(View.VISIBLE);
			lv_commodityExpir_date.setVisibility(View.VISIBLE);
		}else{
			lv_commodityProduce_date.setVisibility(View.GONE);
			lv_commodityExpir_date.setVisibility(View.GONE);
		}
		if (batch != null) {
			tv_commodity_unit.setText(batch.getUnit().getName());
			unit = batch.getUnit();
			// setUn clears ev_num, so the stored quantity must be written after this call, not
			// before.
			setUn(batch.getUnit());
			// Quantities are held times 100; for example, num 250 shows as "2" by long division
			// when the unit type is 0, and 2.5 goes to formatToString otherwise.
			if (batch.getUnit().getType() == 0)
				ev_num.setText(batch.getNum() / 100 + "");
			else ev_num.setText(CommonMethod.formatToString((double) batch.getNum() / 100.0d));

			produce_date = batch.getProduce_date();
			expir_date = batch.getExpir_date();
			tv_commodityProduce_date.setText(DateUtils.parseTimeinSecToString(batch.getProduce_date(), 5));
			tv_commodityExpir_date.setText(DateUtils.parseTimeinSecToString(batch.getExpir_date(), 5));
			tv_del.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.tv_right)
	void onOkClick(View view) {
		// Checks run in order (unit, empty text, zero quantity, missing dates) and stop at the
		// first failure with an alert; a fast second tap does nothing.
		if (!CommonMethod.isFastDoubleClick()) if (unit == null) {
			showAlertDialog_SingleModel("请选择单位");
		} else if (CheckEmptyUtils.isEmpty(ev_num.getText())) {
			showAlertDialog_SingleModel("请输入库存数量");
		} else {

			//库存数量（金额定义为小数点后2位，格式为：0.00，数量则为整数格式）
			long num = CommonMethod
					.parsDoubleToLong(CommonMethod.getValues(ev_num.getText().toString(),"100"));
			// getValues with "100" scales the typed value before it becomes a long, so an entry
			// that scales to 0 is rejected here.
			if (num == 0) {
				showAlertDialog_SingleModel("库存数量不可为0");
			} else if((commodity.getExpire() >0)&& (produce_date==0 || expir_date==0)){
				showAlertDialog_SingleModel("生产日期、失效日期不可为空");
			}else{
				// An edited batch is updated in place; a new Batch is created only on the add
				// path.
				if(batch==null)batch = new Batch();
				batch.setProduce_date(produce_date);
				batch.setExpir_date(expir_date);
				batch.setNum(num);
				batch.setUnit(unit);
				// The result reuses the launching intent, so its original extras, such as
				// "product", are returned along with the updated "batch" and "position".
				Intent intent = getIntent();
				intent.putExtra("batch", batch);
				intent.putExtra("position", position);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		}
	}

	@OnClick(R.id.tv_del)
	void onDelClick(View view) {
		presenter.showDelDialog();
	}


	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}


	@OnClick(R.id.lv_commodity_unit)
	void onUnitClick(View view) {
		if (!CommonMethod.isFastDoubleClick()) {
			presenter.showUniAlertDialog(commodity.getUnits());
		}
	}

	@OnClick(R.id.lv_commodityProduce_date)
	void onProductTimeClick(View view) {

		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DatePicker datePicker = builder.getDatePicker();
				// DatePicker months count from 0, hence the +1; the text is built without zero
				// padding, for example "2024-3-5".
				tv_commodityProduce_date.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
						+ datePicker.getDayOfMonth());
				// The label text plus a midnight time is parsed back into produce_date, so the
				// date stored is the start of the picked day.
				produce_date = DateUtils.getStringtoDate(tv_commodityProduce_date.getText() + " 00:00:00");
				int sd =1;
				// sd is the days per expire unit: "Y" gives 365, "M" gives 30, and any other value
				// counts expire in days.
				if("Y".equals(expire_type)) sd =365;
				else if("M".equals(expire_type)) sd =30;
				// The arithmetic treats dates as second counts: expire 2 with type "M" adds 2 ×
				// 86400 × 30 = 5,184,000 to produce_date.
				expir_date = produce_date + (expire * 24 * 60 * 60 *sd);
				tv_commodityExpir_date.setText(DateUtils.parseTimeinSecToString(expir_date, 5));
			}
		});
		builder.create().show();
	}

	@OnClick(R.id.lv_commodityExpir_date)
	void onExpir_dateClick(View view) {
		final CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
		builder.setPositiveButton(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DatePicker datePicker = builder.getDatePicker();
				tv_commodityExpir_date.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-"
						+ datePicker.getDayOfMonth());
				expir_date = DateUtils.getStringtoDate(tv_commodityExpir_date.getText() + " 00:00:00");
				int sd =1;
				if("Y".equals(expire_type)) sd =365;
				else if("M".equals(expire_type)) sd =30;
				// Inverse of the production-date picker: the same offset is subtracted, so the two
				// dates always differ by exactly expire × 86400 × sd after either pick.
				produce_date = expir_date - (expire * 24 * 60 * 60 *sd);
				tv_commodityProduce_date.setText(DateUtils.parseTimeinSecToString(produce_date, 5));
			}
		});
		builder.create().show();
	}


	@OnClick(R.id.button_actionbar_back)
	void onBackClick(View view) {
		this.finish();
	}

	@Override public void setUnit(Unit unit) {
		this.unit = unit;
		setUn(unit);
	}

	/**
	 * Reads the field unit, not the parameter, for the type, so callers must assign unit before
	 * calling; it also clears the quantity, because a value typed for one unit type may not fit
	 * the other input mode.
	 */
	private void setUn(Unit commodity_unit) {
		tv_commodity_unit.setText(commodity_unit.getName());
		ev_num.setText("");
		type = unit.getType();
		if(type==0){
			ev_num.setCashInputType(true);
		}else ev_num.setCashInputType(false);
	}

	@Override public View getLv_commodity_unit() {
		return lv_commodity_unit;
	}

	/**
	 * Deleting returns only the position and "del" true; the batch extra, if any, is left as the
	 * caller sent it.
	 */
	@Override public void delBatch() {
		Intent intent = getIntent();
		intent.putExtra("position", position);
		intent.putExtra("del", true);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}
}
