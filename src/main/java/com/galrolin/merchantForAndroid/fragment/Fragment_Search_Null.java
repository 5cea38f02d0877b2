package com.galrolin.merchantForAndroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;

/**
 * The search tab of MyFragmentActivity for a user without a cashier id: only says that the
 * permission is missing.
 */
public class Fragment_Search_Null extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		textView.setGravity(Gravity.CENTER);
		textView.setText(R.string.permission_null);
		return textView;
	}
}
