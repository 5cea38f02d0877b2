/*
 * Shows one payment of a record: its type, the amount paid, the change, the rest_moling figure and
 * the resulting real price. Each constructor inflates cash_view and looks up a row container and a
 * text view for each field. setData then fills the text and makes rows visible. The change,
 * rest_moling and real price rows are shown only when their values are non-zero, and rows are only
 * ever made visible here, never hidden.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Pay;

public class CashView extends LinearLayout {
	private Context context;
	private LinearLayout linearlayout_record_cash;
	private TextView textview_record_cash_name;
	private LinearLayout linearlayout_record_pay;
	private TextView textview_record_pay;
	private LinearLayout linearlayout_record_change;
	private TextView textview_record_change;
	private LinearLayout linearlayout_member_rest_moling;
	private TextView textview_member_rest_moling;
	private LinearLayout linearlayout_record_real_price;
	private TextView textview_record_real_price;

	public CashView(Context context) {
		super(context);
		initilize(context);
	}

	public CashView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initilize(context);
	}

	public CashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initilize(context);
	}

	private void initilize(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.cash_view, this);

		linearlayout_record_cash = findViewById(R.id.linearlayout_record_cash);
		textview_record_cash_name = findViewById(R.id.textview_record_cash_name);

		linearlayout_record_pay = findViewById(R.id.linearlayout_record_pay);
		textview_record_pay = findViewById(R.id.textview_record_pay);

		linearlayout_record_change = findViewById(R.id.linearlayout_record_change);
		textview_record_change = findViewById(R.id.textview_record_change);

		linearlayout_member_rest_moling = findViewById(R.id.linearlayout_member_rest_moling);
		textview_member_rest_moling = findViewById(R.id.textview_member_rest_moling);

		linearlayout_record_real_price = findViewById(R.id.linearlayout_record_real_price);
		textview_record_real_price = findViewById(R.id.textview_record_real_price);
	}

	public void setData(Pay pay) {
		// rest_moling goes through CommonMethod.div with 100.0 before display, while amount and
		// rest are shown as Pay returns them.
		double rest_moling = CommonMethod.div(pay.getRest_moling(), 100.0);
		linearlayout_record_cash.setVisibility(VISIBLE);
		textview_record_cash_name.setText(pay.getPay_type());

		linearlayout_record_pay.setVisibility(VISIBLE);
		textview_record_pay.setText(CommonMethod.formatToString(pay.getAmount()));
		// A zero change leaves the change row's visibility as it was.
		if (pay.getRest() != 0) {
			linearlayout_record_change.setVisibility(VISIBLE);
			textview_record_change.setText(CommonMethod.formatToString(pay.getRest()));
		}
		if(rest_moling!=0){
			linearlayout_member_rest_moling.setVisibility(VISIBLE);
			textview_member_rest_moling.setText(CommonMethod.formatToString(rest_moling));
		}
		// The real price row appears if either deduction is non-zero. When both are zero it would
		// equal the amount already shown.
		if(pay.getRest()!=0||rest_moling!=0){
			linearlayout_record_real_price.setVisibility(VISIBLE);
			// Example: an amount of 50, rest of 5 and a rest_moling result of 0.5 give 50 - 0.5 -
			// 5 = 44.5.
			textview_record_real_price.setText(CommonMethod.formatToString(pay.getAmount() - rest_moling-pay.getRest()));
		}
	}

}
