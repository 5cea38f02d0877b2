/*
 * Shows a bottom-anchored list popup from which the user picks one entry, or several in
 * multi-choice mode, from a string array. Callers set data, layout, icons and the current
 * selection through the setters, then call show(). Each show() builds a fresh Adapter_PopupWindow
 * from those values and wires the cancel, OK and backdrop views. On OK it reads the adapter's
 * checked positions and reports them through OnPopupOkClickListener. Setters therefore only affect
 * the next show(), and getDatas reads from the adapter of the last show().
 */
package com.galrolin.merchantForAndroid.commons;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_PopupWindow;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.MaxHeightListView;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowUtil {

	/**
	 * Invoked from the popup's dismiss listener, so it runs however the popup closes: cancel, OK,
	 * backdrop tap, outside touch or back key.
	 */
	public interface OnPopupDismissListener {
		void dismiss();
	}

	/**
	 * onPopupOkClick is used when isMoreChoose is false; onPopupOkClickForMoreChoose is used when
	 * it is true.
	 */
	public interface OnPopupOkClickListener {
		void onPopupOkClick(int index, String function);

		void onPopupOkClickForMoreChoose(int[] indexs, String[] functions);
	}

	private LayoutInflater layoutInflater;
	private String[] datas;
	private Adapter_PopupWindow adapter_PopupWindow;
	/**
	 * -1 means nothing is preselected. An OK click in single mode overwrites it with the chosen
	 * index, so the next show() preselects that entry.
	 */
	private int position = -1;
	private String function;
	private OnPopupOkClickListener onPopupOkClick;
	private OnPopupDismissListener onPopupDismissListener;
	private ViewGroup parent;
	private Context context;
	/**
	 * Any replacement layout must contain bg_tv, listView_popu (a MaxHeightListView), tv_cancel
	 * and tv_ok, because show() looks these up and casts them.
	 */
	private int resId = R.layout.popupwindow_layout;
	private int[] checkRes = new int[] { R.drawable.point_pay,
			R.drawable.point_pay_press };
	private int ignorePosition = -1;
	private boolean isMoreChoose;
	/**
	 * Preselected indexes for multi-choice mode. Unlike position, an OK click does not update it.
	 */
	private int[] positions;

	public PopupWindowUtil(Context context, ViewGroup parent) {
		layoutInflater = LayoutInflater.from(context);
		this.parent = parent;
		this.context = context;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setItemCheckRes(int[] checkRes) {
		this.checkRes = checkRes;
	}

	public void setIgnorePosition(int ignorePosition) {
		this.ignorePosition = ignorePosition;
	}

	public void setMoreChoose(boolean isMoreChoose) {
		this.isMoreChoose = isMoreChoose;
	}

	public int[] getPositions() {
		return positions;
	}

	public void setPositions(int[] positions) {
		this.positions = positions;
	}

	public void setParent(ViewGroup view) {
		parent = view;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setDatas(String[] datas) {
		this.datas = datas;
	}

	public void setDatas(List<String> datas) {
		// Copies the list into an array, so later changes to the list are not seen.
		this.datas = datas.toArray(new String[datas.size()]);
	}

	/**
	 * Returns an empty list until show() has created an adapter.
	 */
	public List<String> getDatas() {
		return adapter_PopupWindow != null ? adapter_PopupWindow.getDatas()
				: new ArrayList<String>();
	}

	public void show() {
		// 隐藏输入法
		if (CommonMethod.isKeyboardShown(parent.getRootView())) {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(((Activity) context)
					.getCurrentFocus().getWindowToken(), 0);
		}
		// Inflated with no root. Its size then comes from the PopupWindow arguments: full width
		// and content height.
		View layout = layoutInflater.inflate(resId, null);
		final PopupWindow popupWindow = new PopupWindow(layout,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 这个选项对于返回键监听、是否didismiss等参数设置有影响

		popupWindow.setAnimationStyle(R.style.PopuWindAnimation);
		// Pinned to the bottom of the window that holds parent. Parent only supplies the window
		// token.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		final TextView bg_tv = (TextView) layout.findViewById(R.id.bg_tv);

		// bg_tv is hidden only when a dismiss listener has been set.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (onPopupDismissListener != null) {
					onPopupDismissListener.dismiss();
					bg_tv.setVisibility(View.GONE);
				}
			}
		});

		bg_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// Fades the backdrop view from transparent to opaque over 300 ms.
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		bg_tv.setAnimation(animation);
		bg_tv.startAnimation(animation);

		MaxHeightListView listView_popu = (MaxHeightListView) layout
				.findViewById(R.id.listView_popu);
		// A new adapter is created on every show(), replacing the one getDatas reads.
		adapter_PopupWindow = new Adapter_PopupWindow(
				context, datas, listView_popu);
		adapter_PopupWindow.setMoreChoose(isMoreChoose);
		// Only the selection field that matches the mode is handed to the adapter.
		if (isMoreChoose) {
			adapter_PopupWindow.setPositions(positions);
		} else {
			adapter_PopupWindow.setPosition(position);
		}
		adapter_PopupWindow.setCheckRes(checkRes);
		adapter_PopupWindow.setIgnorePosition(ignorePosition);
		listView_popu.setAdapter(adapter_PopupWindow);

		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup closes even when no OK listener is set.
				popupWindow.dismiss();
				if (onPopupOkClick != null) {
					SparseArray<String> sparseArray = adapter_PopupWindow
							.getCheckPositions();
					if (isMoreChoose) {
						if (sparseArray.size() > 0) {
							// SparseArray keys iterate in ascending order, so checks made at 4 and
							// then 1 are reported as positions {1, 4}, each with its stored
							// string.
							int[] positions = new int[sparseArray.size()];
							String[] functions = new String[sparseArray.size()];
							for (int i = 0; i < sparseArray.size(); i++) {
								positions[i] = sparseArray.keyAt(i);
								functions[i] = sparseArray.get(positions[i]);
							}
							onPopupOkClick.onPopupOkClickForMoreChoose(
									positions, functions);
						} else {
							// No checks yields empty arrays, not null.
							onPopupOkClick.onPopupOkClickForMoreChoose(
									new int[] {}, new String[] {});
						}
					} else {
						if (sparseArray.size() > 0) {
							// Single mode takes the lowest checked key. It stores it in the fields
							// so the next show() reopens with it selected.
							position = sparseArray.keyAt(0);
							function = sparseArray.get(position);
						} else {
							// No selection is reported as index -1 with an empty string.
							position = -1;
							function = "";
						}
						onPopupOkClick.onPopupOkClick(position, function);
					}
				}
			}
		});
	}

	public void setOnPopupOkClick(OnPopupOkClickListener onPopupOkClick) {
		this.onPopupOkClick = onPopupOkClick;
	}

	public void setOnPopupDismissListener(
			OnPopupDismissListener onPopupDismissListener) {
		this.onPopupDismissListener = onPopupDismissListener;
	}
}
