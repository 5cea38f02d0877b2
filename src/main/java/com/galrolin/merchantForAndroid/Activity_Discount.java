/*
 * Lets the user reduce a payable total in one of three linked ways: a discount amount, a rate on a
 * 0–10 scale, or a final amount. The confirm button returns the chosen values to the calling
 * screen. The total and a starting final amount arrive as intent extras, and onDfChange derives
 * the other two fields from the final amount at start-up. Each field has its TextWatcher attached
 * only while it has focus, so a watcher that rewrites the other two fields never sets off their
 * watchers. The confirm button checks the fields and passes the values back through setResult.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;

/**
 * 手动抹零Activity
 */
public class Activity_Discount extends Activity_Base {
	private Context context;
	private GlobalInfo globalInfo;

	@ViewInject(R.id.edittext_discount)
	private EditText edittext_discount;
	@ViewInject(R.id.edittext_discount_amount)
	private EditText edittext_discount_amount;
	@ViewInject(R.id.edittext_discount_amount_final)
	private EditText edittext_discount_amount_final;

	@ViewInject(R.id.textview_amount_all)
	private TextView textview_amount_all;

	/**
	 * Total due, taken from the "amount_all" extra with a default of 0. Every watcher clamps its
	 * input against it.
	 */
	private double amount_all;// 应付金额

	private double discount_amount = 0.00;// 优惠金额
	/**
	 * Rate on a 0–10 scale: a final amount equal to the total gives 10. The confirm button rejects
	 * anything outside 0 to 10.
	 */
	private double discount = 0.00;// 折扣：0.0－10.0

	/**
	 * Starts from the "amount_dis" extra, then is recomputed by whichever field the user is
	 * editing.
	 */
	private double discount_amount_final = 0.00;// 最终付款金额

	/** 优惠金额发生改变时的监听器 */
	private TextWatcher textWatcher_da;
	/** 折扣发生改变时的监听器 */
	private TextWatcher textWatcher_d;
	/** 最终付款金额发生改变时的监听器 */
	private TextWatcher textWatcher_df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) context.getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);

		// Both extras are read before initControls, because it displays them and derives the
		// discount amount and rate from them.
		amount_all = getIntent().getDoubleExtra("amount_all", 0f);

		discount_amount_final = getIntent().getDoubleExtra("amount_dis", 0f);

		setActionBar();// 设置ActionBar
		initControls();// 初始化控件
	}

	private void initControls() {
		textview_amount_all.setText("" + amount_all);
		edittext_discount_amount_final.setText(CommonMethod
				.formatToString(discount_amount_final));
		// Runs before any watcher is attached, so its setText calls only fill in the starting
		// values.
		onDfChange();

		// 优惠金额发生改变时的监听器
		textWatcher_da = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				/**
				 * 判断第1个字符是不是"."
				 */
				if (s.toString().startsWith(".")) {
					// Changing s inside afterTextChanged calls this watcher again with the
					// shortened text. The outer call then carries on with the same Editable, so
					// parsing never sees a leading dot.
					s.delete(0, 1);// 第1个删除第0个字符
				}

				// An empty field counts as a discount amount of 0, so clearing the field gives a
				// final amount equal to the total.
				if (s.length() > 0) {
					discount_amount = CommonMethod.getValues(s.toString(), "1");
				} else {
					discount_amount = 0;
				}

				// 输入的优惠金额不应该高于应付款总额
				if (discount_amount > amount_all) {
					// Clamps to the total and writes the clamped value back into the field. That
					// write calls this watcher again, and the second pass finds nothing to clamp.
					discount_amount = amount_all;
					s.replace(0, s.length(),
							CommonMethod.formatToString(discount_amount));
				}

				discount_amount_final = CommonMethod.sub(
						Double.parseDouble(amount_all + ""), discount_amount); // 应付款总额减去优惠金额才是最终付款金额

				// The rate comes from CommonMethod.div of the final amount by the total, scaled by
				// 10 so that paying the full total gives 10.
				discount = CommonMethod.div(discount_amount_final, amount_all) * 10f; // 根据最终付款金额与应付款正好计算出折扣

				// These writes do not start the other two fields' watchers, because those are
				// attached only while their own field has focus.
				edittext_discount.setText(CommonMethod
						.formatToString(discount));
				edittext_discount_amount_final.setText(CommonMethod
						.formatToString(discount_amount_final));
			}
		};

		// 折扣发生改变时的监听器
		textWatcher_d = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				/**
				 * 判断第1个字符是不是"."
				 */
				if (s.toString().startsWith(".")) {
					// Same leading-dot removal as in the discount amount watcher; the change calls
					// this watcher again.
					s.delete(0, 1);// 第1个删除第0个字符
				}

				if (s.length() > 0) {
					// Parsed as a float, then widened into the double field. An empty field means
					// a rate of 0.
					discount = Float.parseFloat(s.toString()); // 将输入的折扣永久保存
				} else {
					discount = 0;
				}

				// 输入的折扣不应该高于10折
				if (discount > 10) {
					// Rates above 10 are clamped and written back. Negative rates are left for the
					// confirm button to reject.
					discount = 10;
					s.replace(0, s.length(),
							CommonMethod.formatToString(discount));
				}

				// The final amount is computed from the total and the rate, then divided by 10.
				// The discount amount is whatever remains of the total.
				discount_amount_final = CommonMethod.div(
						CommonMethod.getValues(amount_all, discount), 10); // 根据折扣来计算出最终付款金额
				discount_amount = (float) CommonMethod.sub(
						Double.parseDouble(amount_all + ""),
						Double.parseDouble(discount_amount_final + "")); // 用应付款减去最终付款金额才是优惠金额

				edittext_discount_amount.setText(CommonMethod
						.formatToString(discount_amount));
				edittext_discount_amount_final.setText(CommonMethod
						.formatToString(discount_amount_final));
			}
		};

		// 最终付款金额发生改变时的监听器
		textWatcher_df = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				/**
				 * 判断第1个字符是不是"."
				 */
				if (s.toString().startsWith(".")) {
					// Same leading-dot removal; the change calls this watcher again.
					s.delete(0, 1);// 第1个删除第0个字符
				}

				if (s.length() > 0) {
					discount_amount_final = Double
							.parseDouble(s.toString());// 将输入的最终付款永久保存
				} else {
					discount_amount_final = 0;
				}

				// 输入的最终付款不应该高于应付款总额
				if (discount_amount_final > amount_all) {
					// Final amounts above the total are clamped to it and written back into the
					// field.
					discount_amount_final = amount_all;
					s.replace(
							0,
							s.length(),
							CommonMethod
									.formatToString(discount_amount_final));
				}

				// Recomputes the discount amount and rate from the new final amount, the same way
				// as at start-up.
				onDfChange();
			}
		};

		// 注册监听器
		edittext_discount_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// A watcher is added when its field gains focus and removed when the field
					// loses focus. Without this, each watcher's setText on the other fields would
					// start their watchers in turn.
					edittext_discount_amount.addTextChangedListener(textWatcher_da);
				} else {
					edittext_discount_amount
							.removeTextChangedListener(textWatcher_da);
				}
			}
		});

		// 注册监听器
		edittext_discount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					edittext_discount.addTextChangedListener(textWatcher_d);
				} else {
					edittext_discount.removeTextChangedListener(textWatcher_d);
				}
			}
		});

		// 注册监听器
		edittext_discount_amount_final
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							edittext_discount_amount_final
									.addTextChangedListener(textWatcher_df);
						} else {
							edittext_discount_amount_final
									.removeTextChangedListener(textWatcher_df);
						}
					}
				});

	}

	/*
	 * 最终付款金额发生改变时，更新优惠金额与折扣
	 */
	private void onDfChange() {
		// 将应付款减去最终付款即为优惠金额
		discount_amount = CommonMethod.sub(
				Double.parseDouble(amount_all + ""),
				Double.parseDouble(discount_amount_final + ""));

		// 根据最终付款金额与应付款计算出折扣
		discount = CommonMethod.getValues(
				CommonMethod.div(discount_amount_final, amount_all), 10);

		// Only the discount amount and rate fields are written here. The final amount field keeps
		// whatever the user or initControls put there.
		edittext_discount_amount.setText(CommonMethod
				.formatToString(discount_amount));
		edittext_discount.setText(CommonMethod.formatToString(discount));
	}

	/**
	 * 显示请普通动画简化模式AlertDialog提示框
	 * 
	 * @param message
	 *            动画提示框内容
	 */
	private void showAlertDialog_SingleModel(String message) {
		// 加载自定义提示框
		CControl_AlertDialog_IOS.Builder builder_save = new CControl_AlertDialog_IOS.Builder(
				this);
		// Single-button dialog with an OK label. It is used for the confirm button's two
		// validation errors.
		CControl_AlertDialog_IOS alertDialog = builder_save
				.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create();
		alertDialog.show();
	}

	/**
	 * 设置ActionBar
	 */
	private void setActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView titleView = (TextView) actionBar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		titleView.setText(R.string.manual_moling);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Hides the soft keyboard before closing. Since no result is set, the
						// caller gets the default cancelled result.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), 0);
						finish();
					}
				});
		((Button) actionBar.getCustomView().findViewById(
				R.id.button_actionbar_operation2)).setText(R.string.ok);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setVisibility(View.VISIBLE);
		actionBar.getCustomView()
				.findViewById(R.id.button_actionbar_operation2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This local String hides the discount_amount field, so the checks below
						// use the field's raw text, not the computed double.
						String discount_amount = edittext_discount_amount
								.getText().toString();
						String finaldiscount = edittext_discount_amount_final
								.getText().toString();
						// The amount check runs only when both fields contain text. If either is
						// empty, control falls through to the rate check.
						if (!TextUtils.isEmpty(discount_amount)
								&& !TextUtils.isEmpty(finaldiscount)
								&& (Double.parseDouble(discount_amount) > amount_all || Double
										.parseDouble(finaldiscount) > amount_all)) {
							showAlertDialog_SingleModel(getResources()
									.getString(R.string.discountAmountError));
						} else if (discount > 10 || discount < 0) {
							showAlertDialog_SingleModel(getResources()
									.getString(R.string.discountError));
						} else {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(), 0);

							Intent intent = new Intent();
							intent.putExtra("discount_amount_final",
									discount_amount_final); // 最终金额
							// The "discount" extra holds the discount amount parsed from its text,
							// not the rate. It is 0.0 when the field is empty.
							if (!TextUtils.isEmpty(discount_amount)) {
								intent.putExtra("discount",
										Double.parseDouble(discount_amount));// 优惠金额
							} else {
								intent.putExtra("discount", 0.0);
							}
							// dis_c is the final amount divided by the total, times 10. For
							// example, 80.0 / 100.0 × 10 gives 8.0. With a zero total, 0 is put in
							// its place so the division never produces NaN or Infinity.
							if (amount_all != 0)
								intent.putExtra("dis_c",
										(discount_amount_final / amount_all) * 10);// 打折比例
							else
								intent.putExtra("dis_c", 0);
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
	}
}
