/*
 * Lets the user choose or define a commodity's default unit and its type, then rewrites the
 * commodity's unit list to match. onCreate takes the current default unit and the unit list from
 * the intent, remembers the old unit id and the commodity ids, and asks Commodity_DeUnitPresenter
 * for data, which arrives through getMultiUnit into unit_all. Choices come back through setDeUnit
 * and setType. A choice with the unit id "defined" opens Activity_Commodity_DefinedUnit, whose
 * returned name builds a new unit in onActivityResult. onOkClick swaps the new unit into the list,
 * reparents its children and returns both.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Commodity_DeUnitPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_DeUnitView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Activity_Commodity_DeUnit extends Activity_Base implements Commodity_DeUnitView {
	Commodity_DeUnitPresenter deUnitPresenter;
	@BindView(R.id.textview_actinbar_title) TextView textview_actinbar_title;
	@BindView(R.id.tv_right) TextView tv_right;
	@BindView(R.id.tv_default_unit) TextView tv_default_unit;
	@BindView(R.id.tv_type) TextView tv_type;
	List<Unit> unitList = new ArrayList<>();
	Unit unit;
	/**
	 * Captured before any replacement so onOkClick can still find the previous default unit and
	 * its children in unitList.
	 */
	String old_uid;
	/**
	 * Starts empty and only grows, because getMultiUnit appends; it is the set of choices passed
	 * to the chooser.
	 */
	List<Unit> unit_all = new ArrayList<>();
	private String commodityid, commodity_unitid;

	/**
	 * Request code for the name-definition screen; onActivityResult ignores any other code.
	 */
	static final int CODE_DEFIND = 4001;

	CustomerControl_ProgressBar progress;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_deunit);
		ButterKnife.bind(this);
		// The progress bar is created before the presenter so that showLoading has a bar to show
		// as soon as loading starts.
		progress = CustomerControl_ProgressBar
				.create(context, getResources().getString(R.string.wait), false, null);
		unit = (Unit) getIntent().getSerializableExtra("unit");
		old_uid = unit.getUnitid();
		// The commodity ids are saved apart from unit because unit is later replaced or
		// overwritten, and each new unit is stamped with these same ids.
		commodity_unitid = unit.getCommodity_unitid();
		commodityid = unit.getCommodityid();

		unitList = (List<Unit>) getIntent().getSerializableExtra("unitList");
		deUnitPresenter = new Commodity_DeUnitPresenter(this, this);
		deUnitPresenter.getData();
		initView();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen can return no data; the current unit is then kept.
		if(data==null )  return;
		switch (requestCode){
			case CODE_DEFIND:
				String name =data.getStringExtra("name");

				// The current unit object is reused: it gets a fresh random id and the typed name,
				// while its commodity ids are restored.
				unit.setCommodity_unitid(commodity_unitid);
				unit.setUnitid(UUID.randomUUID().toString());
				unit.setCommodityid(commodityid);
				unit.setName(name);

				setInfo();
				break;
		}
	}

	private void initView() {
		textview_actinbar_title.setText(R.string.default_unit);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText(R.string.ok);
		setInfo();
	}

	private void setInfo() {
		tv_default_unit.setText(unit.getName());
		tv_type.setText(unit.getType() == 0 ? R.string.cou : R.string.wei);
	}

	@OnClick(R.id.tv_right)
	void onOkClick(View view) {
		// The default flag is set even when the check below fails, but nothing is returned until a
		// unit name exists.
		unit.setIs_default(true);
		if (CheckEmptyUtils.isEmpty(unit.getName())) {
			showAlertDialog_SingleModel("请选择单位");
		} else {
			// With no old id there is nothing in the list to replace, so the unit is returned
			// without touching unitList.
			if (!CheckEmptyUtils.isEmpty(old_uid)) {
				for (int i = 0; i < unitList.size(); i++) {
					Unit ui = unitList.get(i);
					//如果该位置的单位就是旧的默认单位，则替换为新的默认单位
					if ((ui).getUnitid().equals(old_uid)) {
						// For example, with old default A and list [A, B whose parent is A],
						// choosing C gives [C, B] with B's parentid and parent_name taken from C.
						unitList.set(i, unit);
					} else if ((ui).getParentid().equals(old_uid)) {
						//如果该位置的单位的父id是该记录的旧id（修改后的旧uid）
						//则将这条记录的父id改为修改后的uid
						ui.setParentid(unit.getUnitid());
						ui.setParent_name(unit.getName());
					}
				}
			}
			Intent intent = getIntent();
			intent.putExtra("unit", unit);
			intent.putExtra("unitList", (Serializable) unitList);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@OnClick(R.id.lv_commodity_deUnit)
	void onDeClick(View view) {
		// The chooser receives both lists; its pick arrives back through setDeUnit.
		deUnitPresenter.showChooseDialog(unit_all, unitList);
	}

	@OnClick(R.id.lv_commodity_type)
	void onTypeClick(View view) {
		deUnitPresenter.showDiscountDialog();
	}

	@OnClick(R.id.button_actionbar_back)
	void onBackClick(View view) {
		this.finish();
	}

	/**
	 * The unit always stores the given type, but the label changes only for 0 (R.string.cou) and 1
	 * (R.string.wei).
	 */
	@Override public void setType(int type) {
		unit.setType(type);
		switch (type) {
			case 0:
				tv_type.setText(R.string.cou);
				break;
			case 1:
				tv_type.setText(R.string.wei);
				break;
		}
	}

	@Override public void showLoading() {
		progress.show_p();
	}

	@Override public void hideLoading() {
		progress.dismiss_p();
	}

	@Override public void showAlertDialog_SingleModel(final String message) {

		// subscribeOn(mainThread) runs the subscribe body, which builds and shows the dialog, on
		// the Android main thread, so this view method can be called from any thread.
		Observable.create(new ObservableOnSubscribe() {
			@Override public void subscribe(ObservableEmitter e) throws Exception {
				CControl_AlertDialog_IOS.Builder builder =
						new CControl_AlertDialog_IOS.Builder(context);
				builder.setMessage(message)
						.setSingleMode(getResources().getString(R.string.ok)).create().show();
			}
		}).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
	}

	@Override public void getMultiUnit(List<Unit> uList) {
		// A null or empty list leaves unit_all unchanged, and a non-empty one is appended, so
		// repeated deliveries add duplicates.
		if (uList != null && uList.size() > 0) {
			unit_all.addAll(uList);
		}
	}

	@Override public void setDeUnit(Unit unit) {
		// "defined" marks the chooser entry for a user-named unit: it opens the naming screen
		// instead of replacing unit; any other pick becomes the current unit, stamped with this
		// commodity's ids.
		if ("defined".equals(unit.getUnitid())) {
			Intent intent = new Intent();
			intent.setClass(context, Activity_Commodity_DefinedUnit.class);
			intent.putExtra("unitorspe", "unit");

			startActivityForResult(intent,CODE_DEFIND);
		} else {
			this.unit = unit;
			unit.setCommodity_unitid(commodity_unitid);
			unit.setCommodityid(commodityid);
			setInfo();
		}
	}
}
