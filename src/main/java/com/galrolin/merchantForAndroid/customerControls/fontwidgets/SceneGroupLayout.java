/*
 * A group selector bar: a horizontal strip of tab TextViews, one per SceneGroup, and an expand
 * button that opens a popup grid of the same groups. setDatas inserts the extra entries and builds
 * the tabs. Tab clicks and grid clicks both update currentSceneId and currentPosition, refresh the
 * highlight, pass the chosen SceneGroup to the OnSceneItemClickListener and scroll the strip
 * toward the chosen tab. The bar's screen bounds and the strip width, captured after layout, size
 * and place the popup.
 */
package com.galrolin.merchantForAndroid.customerControls.fontwidgets;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Scenes;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_SceneGroup;
import com.galrolin.merchantForAndroid.entity.SceneGroup;

import java.util.ArrayList;
import java.util.List;

public class SceneGroupLayout extends LinearLayout {

	private LinearLayout linearLayout_container;
	private ImageView iv_expand;
	private HorizontalScrollView horizontalScrollView;
	private LayoutInflater layoutInflater;
	private int currentPosition;
	private OnSceneItemClickListener onSceneItemClickListener;
	private TextView tv_title;
	private int scrollViewWidth;
	/**
	 * Group id of the highlighted tab, compared with each tab's tag whenever tabs are built or the
	 * grid selection changes.
	 */
	private String currentSceneId = "";
	/**
	 * Filled after the first layout with this view's on-screen bounds; its top is used to size and
	 * position the popup.
	 */
	private Rect rect = new Rect();
	private int screenHeight;
	private List<SceneGroup> datas = new ArrayList<SceneGroup>();
	private Context context;

	public SceneGroupLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.scenegroup_layout, this);
		linearLayout_container = (LinearLayout) view.findViewById(R.id.linearLayout_container);
		iv_expand = (ImageView) view.findViewById(R.id.iv_expand);
		horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		// The tag stores the popup state: "close" while the strip is showing, "open" while the
		// grid popup is up.
		iv_expand.setTag("close");
		iv_expand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Object tag = iv_expand.getTag();
				if ("close".equals(tag)) {
					iv_expand.setTag("open");
					ObjectAnimator.ofFloat(iv_expand, "rotationX", 0.0F, 180F).setDuration(300).start();
					showPop();
					// While the popup is open the strip is hidden, and the title slides in from
					// the distance of the strip's width measured in the post() below.
					horizontalScrollView.setVisibility(GONE);
					tv_title.setVisibility(VISIBLE);
					// 平移动画
					ObjectAnimator animator = ObjectAnimator.ofFloat(tv_title, "translationX", scrollViewWidth, 0F).setDuration(300);
					animator.start();
				} else {
					iv_expand.setTag("close");
					ObjectAnimator.ofFloat(iv_expand, "rotationX", 180F, 0.0F).setDuration(300).start();
					horizontalScrollView.setVisibility(VISIBLE);
					tv_title.setVisibility(GONE);
				}
			}
		});

		// Deferred until after layout, because before that the view has no screen position and the
		// scroll view is not measured; showPop and scrollToTarget read both values.
		post(new Runnable() {

			@Override
			public void run() {
				getGlobalVisibleRect(rect);
				scrollViewWidth = horizontalScrollView.getMeasuredWidth();
			}
		});

		// 获取屏幕高度
		WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		// Full display height in pixels; the popup fills the space between the strip and this
		// bottom edge.
		screenHeight = metrics.heightPixels;
		this.context = context;
	}

	// 设置数据
	public void setDatas(List<SceneGroup> items) {

		/** 此处做一个加入全部分组的行为 **/
		SceneGroup all = new SceneGroup();
		// The caller's list is changed in place and then kept as datas. The duplicate check goes
		// through SceneGroup.equals, so a repeated call skips the insert only where equals
		// matches.
		all.setGroup_name(getContext().getString(R.string.all));
		all.setGroupid("");
		if (!items.contains(all))
			items.add(0, all);
		// Only when hosted by Activity_Scenes is a "temporary" group inserted at index 1, after
		// the "all" entry.
		if (context instanceof Activity_Scenes) {
			SceneGroup sceneGroup_temp = new SceneGroup();
			sceneGroup_temp.setGroup_name(getContext().getString(R.string.temp));
			sceneGroup_temp.setGroupid("temporary");
			if (!items.contains(sceneGroup_temp))
				items.add(1, sceneGroup_temp);
		}
		this.datas = items;
		addChildren(items);
	}

	/**
	 * Rebuilds every tab. Each tab's tag holds its group id, which setCheckedTextView later
	 * matches, and its listener keeps the list index used to look up datas.
	 */
	private void addChildren(List<SceneGroup> items) {

		linearLayout_container.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			SceneGroup sceneGroup = items.get(i);
			String groupid = sceneGroup.getGroupid();
			String group_name = sceneGroup.getGroup_name();
			TextView textView = (TextView) layoutInflater.inflate(R.layout.scenegroup_item, linearLayout_container, false);
			textView.setText(group_name);
			textView.setTag(groupid);
			if (groupid.equals(currentSceneId))
				setChecked(textView);
			else
				removeChecked(textView);
			textView.setOnClickListener(new TextViewClickListener(i));
			linearLayout_container.addView(textView);
		}
	}

	private void removeChecked(TextView textView) {
		textView.setBackgroundResource(android.R.color.transparent);
		textView.setTextColor(getContext().getResources().getColor(R.color.black));
	}

	private void setChecked(TextView convertView) {
		convertView.setBackgroundResource(R.drawable.underline);
		convertView.setTextColor(getContext().getResources().getColor(R.color.green_login));
	}

	/**
	 * Bound to one tab index at build time. It works because datas and the tabs are replaced
	 * together in setDatas.
	 */
	class TextViewClickListener implements OnClickListener {

		private int position;

		public TextViewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			TextView tv = (TextView) v;
			// Clears all highlights first so only the tapped tab ends up checked.
			cleanAllTag(linearLayout_container);
			currentSceneId = (String) tv.getTag();
			setChecked(tv);
			if (onSceneItemClickListener != null)
				onSceneItemClickListener.onSceneItemClick(datas.get(position));
			currentPosition = position;
			scrollToTarget(position);
		}
	}

	private void cleanAllTag(LinearLayout linearLayout) {
		for (int i = 0; i < linearLayout.getChildCount(); i++) {
			TextView textView = (TextView) linearLayout.getChildAt(i);
			removeChecked(textView);
		}
	}

	/**
	 * Builds a new popup on every open, with a grid over datas and the current id marked. Its
	 * height is screen height minus the bar's top and the strip height, e.g. 1920 - 200 - 100 =
	 * 1620 px, and it is shown at that same offset, so it covers everything below the strip.
	 */
	@SuppressLint("InflateParams")
	private void showPop() {
		View io = layoutInflater.inflate(R.layout.scenegroup_gridview, null);
		final PopupWindow popupWindow = new PopupWindow(io, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(screenHeight - rect.top - linearLayout_container.getHeight());
		final GridView gridView = (GridView) io.findViewById(R.id.gridView);
		Adapter_SceneGroup adapter_SceneGroup = new Adapter_SceneGroup(getContext(), datas);
		adapter_SceneGroup.setCurrentId(currentSceneId);
		gridView.setAdapter(adapter_SceneGroup);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions index datas directly because the adapter was built on that list.
				// The strip highlight is refreshed by id rather than by rebuilding the tabs.
				currentPosition = position;
				currentSceneId = datas.get(position).getGroupid();
				setCheckedTextView(linearLayout_container);
				// Dismissing runs the dismiss listener, which scrolls to currentPosition, so
				// currentPosition must be set before this call.
				popupWindow.dismiss();
				if (onSceneItemClickListener != null)
					onSceneItemClickListener.onSceneItemClick(datas.get(position));
			}
		});
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// Runs however the popup closes and undoes what the open branch of the expand click set:
		// the tag, the arrow flip and the title/strip swap.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				iv_expand.setTag("close");
				ObjectAnimator.ofFloat(iv_expand, "rotationX", 180F, 0.0F).setDuration(300).start();
				tv_title.setVisibility(GONE);
				horizontalScrollView.setVisibility(VISIBLE);
				scrollToTarget(currentPosition);
			}
		});
		popupWindow.setAnimationStyle(R.style.PopupWindow_SceneAnimation);
		popupWindow.showAtLocation(linearLayout_container, Gravity.TOP, 0, rect.top + linearLayout_container.getHeight());
	}

	/**
	 * Sums the widths and right margins of tabs 0 through position, subtracts half the target's
	 * width to reach its centre, then scrolls so that centre sits mid-viewport. Example: tabs 100
	 * px wide with 10 px margins, position 2, viewport 300: 330 - 50 = 280, and 280 - 150 gives
	 * scroll x 130. position must be below the child count.
	 */
	private void scrollToTarget(int position) {
		if (linearLayout_container.getChildCount() != 0) {
			int length = 0;
			for (int i = 0; i <= position; i++) {
				View childAt = linearLayout_container.getChildAt(i);
				LinearLayout.LayoutParams lp = (LayoutParams) childAt.getLayoutParams();
				length += (childAt.getMeasuredWidth() + lp.rightMargin);
			}
			length = length - linearLayout_container.getChildAt(position).getMeasuredWidth() / 2;
			horizontalScrollView.smoothScrollTo(length - scrollViewWidth / 2, 0);
		}
	}

	public void setOnSceneItemClickListener(OnSceneItemClickListener onSceneItemClickListener) {
		this.onSceneItemClickListener = onSceneItemClickListener;
	}

	/**
	 * Receives the SceneGroup picked from either the strip or the popup grid.
	 */
	public static interface OnSceneItemClickListener {
		public void onSceneItemClick(SceneGroup sceneGroup);
	}

	// 遍历linearLayout，按当前分组id设置选中状态
	private void setCheckedTextView(LinearLayout linearLayout) {
		for (int i = 0; i < linearLayout.getChildCount(); i++) {
			TextView textView = (TextView) linearLayout.getChildAt(i);
			String groupid = (String) textView.getTag();
			if (currentSceneId.equals(groupid))
				setChecked(textView);
			else
				removeChecked(textView);
		}
	}
}
