/*
 * Shows a 150 dp wide popup menu with six fixed entries: print, delete order, choose activity,
 * other information, discount and bind member. Every entry routes through setListener, which
 * passes the tapped view to OnPopupItemClickListener and then closes the popup. Callers tell the
 * entries apart by the view id. setConfig must be called before show(), and a non-empty nickname
 * is appended to the member entry.
 */
package com.galrolin.merchantForAndroid.commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Config;

@SuppressLint("InflateParams")
public class PopupWindow_More {
	/**
	 * Receives the tapped TextView itself. Compare its getId() with the menu layout ids to tell
	 * which entry was chosen.
	 */
	public interface OnPopupItemClickListener {
		void onPopupItemClick(View v);
	}

	private LayoutInflater layoutInflater;
	private Context context;
	private View parent;
	/**
	 * Here config is only checked for null in show().
	 */
	private Config config;
	private OnPopupItemClickListener onPopupItemClickListener;
	private String nickName;
	private String memo;

	public PopupWindow_More(Context context, View parent) {
		layoutInflater = LayoutInflater.from(context);
		this.parent = parent;
		this.context = context;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public void show() {
		// Fails before any view is built when no config is set.
		if (config == null) {
			throw new NullPointerException("店铺配置不能为null");
		}
		View view = layoutInflater.inflate(R.layout.popupwindow_more, null);

		final PopupWindow popupWindow = new PopupWindow(view,
				ViewUtil.dp2px(context, 150f), LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView print = (TextView) view.findViewById(R.id.print);
		print.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setListener(popupWindow, v);
			}
		});

		TextView deleteOrder = (TextView) view.findViewById(R.id.deleteOrder);
		deleteOrder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setListener(popupWindow, v);
			}
		});

		TextView choose_activity = (TextView) view
				.findViewById(R.id.choose_activity);
		choose_activity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				setListener(popupWindow, view);
			}
		});

		TextView other_information = (TextView) view
				.findViewById(R.id.other_information);
		other_information.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setListener(popupWindow, v);
			}
		});

		TextView discount = (TextView) view.findViewById(R.id.discount);
		discount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setListener(popupWindow, v);
			}
		});

		TextView bindMember = (TextView) view.findViewById(R.id.bindMember);
		// Names over three characters are cut: "abcdef" becomes "abc...", shown as member(abc...).
		// The field itself is overwritten, and a repeated show() keeps "abc..." because its first
		// three characters are unchanged.
		if (!TextUtils.isEmpty(nickName)) {
			if (nickName.length() > 3) {
				nickName = nickName.substring(0, 3) + "...";
			}
			bindMember.setText(context.getString(R.string.member) + "(" + nickName + ")");
		}
		bindMember.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setListener(popupWindow, v);
			}
		});

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 这个选项对于返回键监听、是否didismiss等参数设置有影响

		popupWindow.setAnimationStyle(R.style.PopupWindow_moreAnimation);
		// With BOTTOM gravity, a y offset of parent's height lifts the popup that far above the
		// window's bottom edge.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, parent.getHeight());
	}

	/**
	 * The listener runs before dismissal, and the popup is dismissed even when no listener is set.
	 */
	private void setListener(PopupWindow popupWindow, View v) {
		if (onPopupItemClickListener != null) {
			onPopupItemClickListener.onPopupItemClick(v);
		}
		popupWindow.dismiss();
	}

	public void setCommission_employName(String commission_employName) {
		this.commission_employName = commission_employName;
	}

	private String commission_employName;

	public void setOnPopupItemClickListener(
			OnPopupItemClickListener onPopupItemClickListener) {
		this.onPopupItemClickListener = onPopupItemClickListener;
	}
}
