/*
 * Lets the user enter a finish time and pick its unit, then returns both to the caller through the
 * result Intent. onCreate reads the incoming finish_time, a long holding hundredths of the shown
 * figure, and finish_time_type; initView then displays them. onTypeClick changes the unit from an
 * action sheet. onOkClick validates the entry and finishes with RESULT_OK, while back finishes
 * with no result set.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class Activity_Commodity_Product_FinishTime extends Activity_Base {

  @BindView(R.id.textview_actinbar_title)
  TextView textview_actinbar_title;
  @BindView(R.id.tv_right)
  TextView tv_right;
  @BindView(R.id.tv_finish_time_type)
  TextView tv_finish_time_type;
  @BindView(R.id.ev_finish_time)
  EditText ev_finish_time;
  long finish_time;
  /**
   * Unit code sent back to the caller; index i of types pairs with label i of type_strings.
   */
  String finish_time_type = "m";
  String[] type_strings = {"分钟","小时"};
  String[] types = {"m","H"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comm_pro_finishtime);
    ButterKnife.bind(this);
    // A missing extra gives 0, which initView treats as no time and leaves the input empty.
    finish_time = getIntent().getLongExtra("finish_time",0);
    // Replaces the "m" default and may be null; initView restores "m" in that case.
    finish_time_type = getIntent().getStringExtra("finish_time_type");
    initView();
  }

  private void initView() {
    textview_actinbar_title.setText(R.string.commodity_finish_time);
    tv_right.setText(R.string.ok);
    tv_right.setVisibility(View.VISIBLE);
    if (finish_time > 0) {
      // Stored values are hundredths, so 150 is shown as formatToString(1.5).
      ev_finish_time.setText("" + CommonMethod.formatToString(((double) finish_time)/100));
    }
    if (!CheckEmptyUtils.isEmpty(finish_time_type)) {
      // The label comes from DataConst.map_dmy; on the empty branch the label view keeps whatever
      // the layout shows.
      tv_finish_time_type.setText(DataConst.map_dmy.get(finish_time_type));
    }else {
      finish_time_type = "m";
    }
  }

  @OnClick(R.id.tv_right) void onOkClick(View v) {
    if (!CheckEmptyUtils.isEmpty(ev_finish_time.getText().toString())) {
      // The text is passed with "100" to getValues and the result is turned into a long; a result
      // of 0 gets the same alert as empty text.
      finish_time = CommonMethod.parsDoubleToLong(CommonMethod.getValues(ev_finish_time.getText().toString(),"100"));
      if (finish_time == 0) {
        showAlertDialog_SingleModel("请填写制作时间");
      }else {
        // The launching Intent is reused, so any other extras the caller sent come back alongside
        // the two updated ones.
        Intent intent = getIntent();
        intent.putExtra("finish_time",finish_time);
        intent.putExtra("finish_time_type",finish_time_type);
        setResult(RESULT_OK,intent);
        finish();
      }
    }else {
      showAlertDialog_SingleModel("请填写制作时间");
    }
  }
  @OnClick(R.id.lv_finish_time_type) void onTypeClick(View v) {
    if (!CommonMethod.isFastDoubleClick()) {
      AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
      builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
      for (String ts : type_strings) {
        builder.addActionOtherOperation(ts, R.color.green_login);
      }
      builder.setActionText_cancel_Color(R.color.text_color);
      builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
        @Override
        public void onItemClicked(AlertDialog_ActionSheet actionSheetDialog, int position) {
          actionSheetDialog.dismiss();
          // Position -1 leaves the unit untouched; any other position sets code and label
          // together, e.g. 1 gives "H" with the second label.
          if (position != -1) {
            finish_time_type = types[position];
            tv_finish_time_type.setText(type_strings[position]);
          }
        }
      });
      builder.create().show();
    }
  }

  @OnClick(R.id.button_actionbar_back) void onBackClick(View v) {
    // No setResult call here, so the caller receives RESULT_CANCELED.
    finish();
  }

  private void showAlertDialog_SingleModel(String message) {
    CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
    builder.setMessage(message)
        .setSingleMode(getResources().getString(R.string.ok)).create()
        .show();
  }
}
