/*
 * Lets the user edit an order's extra details and hand them back to the screen that opened it.
 * Those details are the order name, serving method, commission employee and remark, shown
 * alongside the scene fee, minimum charge and people count. onCreate reads the starting values
 * from Intent extras, and init fills the views and hides rows according to the global Config. Taps
 * on the serving-method and commission rows open action sheets or the employee chooser, whose
 * answer arrives in onActivityResult; all handlers share the working fields below. The save button
 * runs confirm, which validates, converts the amounts and returns everything through setResult
 * before finishing.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Its fields hold the working copy of the order details that confirm packs into the result Intent.
 */
public class Activity_Order_Place extends Activity_Base {

	private Context context;
	private GlobalInfo globalInfo;

	@ViewInject(R.id.listView_include_goods)
	private Scroll_ListView listView_include_goods;// 商品列表
	@ViewInject(R.id.LinearLayout_contain_commodity)
	private LinearLayout LinearLayout_contain_commodity;

	@ViewInject(R.id.tv_serve_method)
	private TextView tv_serve_method;  //用餐方式
	@ViewInject(R.id.et_scene_name)
	private EditText et_scene_name;  //订单名称
	@ViewInject(R.id.et_scene_fee)
	private TextView et_scene_fee;  //开餐费

	@ViewInject(R.id.et_minimum_charge)
	private TextView et_minimum_charge;  //最低消费
	@ViewInject(R.id.et_people_num)
	private TextView et_people_num; //用餐人数
	@ViewInject(R.id.et_order_remark)
	private EditText et_order_remark;  //订单备注
	@ViewInject(R.id.tv_choose_commissionEmoloy)
	private TextView tv_choose_commissionEmoloy;
	@ViewInject(R.id.tv_choose_commissionEmoloy_other)
	private TextView tv_choose_commissionEmoloy_other;
	@ViewInject(R.id.linearLayout_commissionEmoloy)
	private LinearLayout linearLayout_commissionEmoloy;
	@ViewInject(R.id.linearLayout_commissionEmoloy_other)
	private LinearLayout linearLayout_commissionEmoloy_other;
	@ViewInject(R.id.lv_scence_name)
	private LinearLayout lv_scence_name;
	@ViewInject(R.id.lv_scence_fee)
	private LinearLayout lv_scence_fee;
	@ViewInject(R.id.linearLayout_serve_method)
	private LinearLayout linearLayout_serve_method;

	/**
	 * Taken from the "order" extra; when it is missing this stays null and init leaves the name,
	 * serving method and amount views unfilled.
	 */
	private Order order;
	/**
	 * Read once in onCreate; decides which rows are shown and whether confirm returns a scene fee
	 * at all.
	 */
	private Config config;

	private String className;
	private CustomerControl_ProgressBar progress;
	LayoutInflater inflater;
	List<FontCheckTextView> list_fctv;

    /**
     * Request code used by both commission rows when starting the chooser, and matched in
     * onActivityResult to read its answer.
     */
    public final int CHOOSECOMMISSIONEMPLOY = 3001;
	/**
	 * Id and name are always set and cleared together; getStringExtra yields null when an extra is
	 * absent, so null and "" both mean no employee chosen.
	 */
	private String commission_employeeid = "";
	private String commission_employName = "";
	private String scene_name = "";
	private String memo = "";
	/**
	 * 0 is the serve-now choice and 1 the serve-on-call choice; it starts at 0 and keeps that
	 * value if the order holds any other number.
	 */
	private int serve_method = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_place);
		// Must follow setContentView, because injection looks the annotated ids up in that layout
		// and also binds the @OnClick methods.
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo)context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		globalInfo.addActivityToCashActivitys(this);

		config = globalInfo.getConfig();
		inflater = this.getLayoutInflater();
		list_fctv = new ArrayList<FontCheckTextView>();

        // Every starting value comes from the caller's extras; the employee name is read under the
        // key "commission_employeeName".
        order = (Order)getIntent().getSerializableExtra("order");
        memo = getIntent().getStringExtra("memo");
        className = getIntent().getStringExtra("className");
        commission_employeeid = getIntent().getStringExtra("commission_employeeid");
        commission_employName = getIntent().getStringExtra("commission_employeeName");
		scene_name = getIntent().getStringExtra("scene_name");

		setActionBar();
		// init runs after the extras are read because it fills the views from those fields.
		init();
	}

	private void init() {

		lv_scence_name.setVisibility(View.VISIBLE);
		// The serving-method row is hidden when Config does not enable serve orders, but
		// serve_method is still returned by confirm.
		if (!config.isServe_order()) {
			//服务方式
			linearLayout_serve_method.setVisibility(View.GONE);

		}
		// With scene mode on, the fee row shows and the order name becomes read-only; with it off,
		// the name stays editable and the fee row is hidden.
		if (!config.isScene()) {
			// 现场费
			lv_scence_fee.setVisibility(View.GONE);
		} else {
			et_scene_name.setEnabled(false);
 			et_scene_name.setTextColor(context.getResources().getColor(R.color.text_color));
		}
		// Order amounts are in hundredths and are divided by 100.0 for display, e.g. a minimum
		// charge of 12345 becomes 123.45 before CommonMethod.formatToString formats it.
		if (order != null) {
			//用餐方式
			if (order.getServe_method() == 0) {
				tv_serve_method.setText(getResources().getText(R.string.serve_now));
				serve_method = 0;
			} else if (order.getServe_method() == 1){
				tv_serve_method.setText(getResources().getText(R.string.serve_call));
				serve_method = 1;
			}
			//场景名称
			et_scene_name.setText(scene_name);
			//最低消费
			et_minimum_charge.setText(CommonMethod.formatToString(order.getMinimum_charge()/100.0));
			// 	开餐费
			et_scene_fee.setText(CommonMethod.formatToString(order.getScene_fee()/100.0));
			// 用餐人数
			et_people_num.setText(order.getPeople_num()+"");
		}


		// Only the second commission row is visible, yet both rows' texts are kept in step here
		// and in every later update.
		linearLayout_commissionEmoloy.setVisibility(View.GONE);
		linearLayout_commissionEmoloy_other.setVisibility(View.VISIBLE);
		// TextUtils.isEmpty is true for both null and "", so a missing extra shows the gray
		// "choose" prompt.
		if (TextUtils.isEmpty(commission_employeeid)) {
			tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
			tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
			tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
			tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
		} else {
			tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
			tv_choose_commissionEmoloy.setText(commission_employName);
			tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
			tv_choose_commissionEmoloy_other.setText(commission_employName);
		}

		// A passed-in remark is shown as is; otherwise every remark tag is unchecked.
		if (!TextUtils.isEmpty(memo)) {
			et_order_remark.setText(memo);
		} else {
			remarkCheckAll(false);
		}

	}

	/**
	 * Ties one remark tag to the remark text: each check or uncheck of that tag calls
	 * addOrRemoveCheck with it.
	 */
	class OnStatusCheckedListener implements FontCheckTextView.OnTextViewCheckedListener {
		FontCheckTextView fctv;
		public OnStatusCheckedListener(FontCheckTextView fctv){
			this.fctv = fctv;
		}

		@Override
		public void onTextViewChecked(boolean isChecked) {
			addOrRemoveCheck(fctv);
		}
	}

	/**
	 * Checking a tag appends its text padded with spaces, unless the remark already contains that
	 * text anywhere. Unchecking removes every occurrence, then collapses each run of spaces into
	 * one space. For example, "  a  b " without "a" becomes " b ".
	 */
	private void addOrRemoveCheck(FontCheckTextView fctv) {
		String tempMemoString = et_order_remark.getText().toString();
		if (fctv.isChecked()) {
			// The test is a substring match, so a tag "ice" counts as present when the remark
			// already reads "no rice" and is not appended again.
			if (!tempMemoString.contains(fctv.getText().toString())) {
				tempMemoString += " "+fctv.getText().toString()+" ";
			}
		} else {
			// The regex " +" matches only spaces, so other characters typed in the remark are kept.
			tempMemoString = tempMemoString.replace(fctv.getText().toString(), "").replaceAll(" +", " ");
		}

		et_order_remark.setText(tempMemoString);
	}

	/**
	 * 根据备注文字设置标签的选中状态
	 * @param fctv
	 * @param memo
	 */
	private void checkMemo(FontCheckTextView fctv, String memo) {
		// Matching is by substring, so the tag is checked wherever its text appears inside memo,
		// even within a longer word.
		if (memo.contains(fctv.getText().toString())) {
			fctv.setChecked(true);
		} else {
			fctv.setChecked(false);
		}
	}

	/** 设置全部备注标签的选中状态 */
	private void remarkCheckAll(boolean flag) {
		// With an empty list this does nothing.
		for (FontCheckTextView fctv : list_fctv) {
			fctv.setChecked(flag);
		}
	}

	/**
	 * 选择提成员工
	 *
	 * @param
	 */
	@OnClick(R.id.tv_choose_commissionEmoloy)
	private void choiceCommissionEmploy(View arg0) {
		// With no employee chosen, the chooser opens at once with an empty id; otherwise the user
		// first picks delete or change.
		if (commission_employeeid==null || commission_employeeid.length() == 0) {
			Intent intent = new Intent(this, Activity_ChooseCommissionEmploy.class);
			intent.putExtra("commission_employeeid",commission_employeeid);
			startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
		} else {
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);

			builder
					.setActionCancelableOnTouchOutside(true)
					.setActionSheetPadding(15)
					.setActionCancelMarginTop(20);

			builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
			// Tag "0" is the delete action and tag "1" the change action; the listener below
			// switches on these tags, not on the index.
			builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login, "0");
			builder.addActionOtherOperation(R.string.change, R.color.green_login, "1");


			builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
				@Override
				public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {

					if ("0".equals(tag)) {
						// Deleting clears both id and name, so the rows fall back to the gray
						// "choose" prompt and confirm returns empty strings.
						commission_employeeid = "";
						commission_employName = "";
						if (TextUtils .isEmpty(commission_employeeid)) {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
						} else {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy.setText(commission_employName);
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy_other.setText(commission_employName);
						}
					} else if ("1".equals(tag)) {
						Intent intent = new Intent(Activity_Order_Place.this, Activity_ChooseCommissionEmploy.class);
						intent.putExtra("commission_employeeid",commission_employeeid);
						startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
					}
					// The sheet closes after any item, including an unknown tag.
					actionSheet.dismiss();
				}
			});
			AlertDialog_ActionSheet customDialog = builder.create();
			customDialog.show();

		}
	}
	/**
	 * 选择提成员工
	 *
	 * @param
	 */
	@OnClick(R.id.tv_choose_commissionEmoloy_other)
	private void choiceCommissionEmploy_other(View arg0) {
		// Same flow as choiceCommissionEmploy for the second row; both methods write the same
		// fields and use the same request code.
		if (commission_employeeid==null || commission_employeeid.length() == 0) {
			Intent intent = new Intent(this, Activity_ChooseCommissionEmploy.class);
			intent.putExtra("commission_employeeid",commission_employeeid);
			startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
		} else {
			AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);

			builder
					.setActionCancelableOnTouchOutside(true)
					.setActionSheetPadding(15)
					.setActionCancelMarginTop(20);

			builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
			builder.addActionOtherOperation(R.string.comm_img_del, R.color.green_login, "0");
			builder.addActionOtherOperation(R.string.change, R.color.green_login, "1");


			builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
				@Override
				public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {

					if ("0".equals(tag)) {
						commission_employeeid = "";
						commission_employName = "";
						if (TextUtils .isEmpty(commission_employeeid)) {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
							tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
						} else {
							tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy.setText(commission_employName);
							tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
							tv_choose_commissionEmoloy_other.setText(commission_employName);
						}
					} else if ("1".equals(tag)) {
						Intent intent = new Intent(Activity_Order_Place.this, Activity_ChooseCommissionEmploy.class);
						intent.putExtra("commission_employeeid",commission_employeeid);
						startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
					}
					actionSheet.dismiss();
				}
			});
			AlertDialog_ActionSheet customDialog = builder.create();
			customDialog.show();

		}
	}

	/**选择用餐方式*/
	@OnClick(R.id.tv_serve_method)
	private void choiceServeMethod(View arg0) {
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);

		builder
				.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15)
				.setActionCancelMarginTop(20);

		builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
		// Tags "0" and "1" map straight to the serve_method values that confirm returns.
		builder.addActionOtherOperation(R.string.serve_now, R.color.green_login, "0");
		builder.addActionOtherOperation(R.string.serve_call, R.color.green_login, "1");


		builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
			@Override
			public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {

				if ("0".equals(tag)) {
					tv_serve_method.setText(getResources().getText(R.string.serve_now));
					serve_method = 0;
				} else if ("1".equals(tag)) {
					tv_serve_method.setText(getResources().getText(R.string.serve_call));
					serve_method = 1;
				}
				actionSheet.dismiss();
			}
		});
		AlertDialog_ActionSheet customDialog = builder.create();
		customDialog.show();

	}



	/**
	 * 设置ActionBar
	 */
	private void setActionBar() {
		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// The custom bar layout supplies the title, the back button and the save button found
		// below.
		actionBar.setCustomView(R.layout.layout_actionbar);

		TextView textTitle = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		textTitle.setText(R.string.other_information);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.putExtra("isChange", false);
				setResult(RESULT_OK, intent);
				finish();
			}
		});


		// The second operation button is the save button and is the only path to confirm.
		Button buttonOK = (Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		buttonOK.setVisibility(View.VISIBLE);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		buttonOK.setText(R.string.save);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}


	private void confirm() {
		Intent intent = new Intent();
		// When CheckEmptyUtils reports the order name empty, an alert is shown and the screen
		// stays open with no result set.
		if (CheckEmptyUtils.isEmpty(et_scene_name.getText().toString())) {
			showAlertDialog_SingleModel("请填写订单名称！");
		} else {
			intent.putExtra("scene_name", et_scene_name.getText().toString());
			intent.putExtra("memo", et_order_remark.getText().toString());
			intent.putExtra("commission_employeeid", commission_employeeid);
			intent.putExtra("commission_employeeName", commission_employName);
			intent.putExtra("serve_method",serve_method);

			// Each amount defaults to 0 when its view is empty, so an empty field is returned as
			// zero rather than omitted.
			long p_n = 0;
			if (!CheckEmptyUtils.isEmpty(et_people_num.getText().toString())) {
				// Long.parseLong throws NumberFormatException if the people count is not a whole
				// number, e.g. "2.5".
				p_n = Long.parseLong(et_people_num.getText().toString());
			}
			long s_f = 0;
			// The scene fee is read only in scene mode; otherwise s_f stays 0 and the
			// fee-versus-minimum check below passes for any non-negative minimum charge.
			if (config.isScene() && !CheckEmptyUtils.isEmpty(et_scene_fee.getText().toString())) {
				// The displayed text is passed to CommonMethod.getValues with "100" and the double
				// result is cast to long, which drops any fraction.
				s_f = (long) CommonMethod.getValues(et_scene_fee.getText().toString(),"100");
			}
			long m_c = 0;
			if (!CheckEmptyUtils.isEmpty(et_minimum_charge.getText().toString())) {
				m_c = (long)CommonMethod.getValues(et_minimum_charge.getText().toString(),"100");
			}
			// The fee may not exceed the minimum charge: a fee of 50.00 against a minimum of 30.00
			// shows the alert and keeps the screen open, while equal values pass.
			if (s_f > m_c) {
				showAlertDialog_SingleModel(getString(R.string.scenes_than));
			} else {
				// All three amounts are put as long extras, so the caller must read them with
				// getLongExtra.
				intent.putExtra("people_num", p_n);
				intent.putExtra("scene_fee", s_f);
				intent.putExtra("minimum_charge", m_c);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	/** 单提示按钮，无标题 */
	private void showAlertDialog_SingleModel(String message) {
		// Shows a message with a single OK button and no title; it is used for the validation
		// failures in confirm.
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder
				.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok))
				.create()
				.show();
	}

	/** 显示ProgressBar */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(
				context, getResources().getString(R.string.wait), false, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the chooser's request code is handled; any other code falls through to the default
		// branch and changes nothing.
		switch (requestCode) {
			case CHOOSECOMMISSIONEMPLOY:
				// A cancelled chooser keeps the previous employee; an OK result replaces both id
				// and name, and an empty returned id resets the rows to the "choose" prompt.
				if (resultCode == RESULT_OK) {
					commission_employeeid = data.getStringExtra("commission_employeeid");
					commission_employName = data.getStringExtra("commission_employeeName");
					if (TextUtils.isEmpty(commission_employeeid)) {
						tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
						tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
						tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.gray));
						tv_choose_commissionEmoloy_other.setText(getResources().getText(R.string.choose));
					} else {
						tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
						tv_choose_commissionEmoloy.setText(commission_employName);
						tv_choose_commissionEmoloy_other.setTextColor(getResources().getColor(R.color.black));
						tv_choose_commissionEmoloy_other.setText(commission_employName);
					}
				}
	break;
	default:
	break;
}
	}
}
