/*
 * Binds the three annotated views of Activity_Combos_Detail by id from a root view, the window's
 * decor view by default. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Activity_Combos_Detail_ViewBinding implements Unbinder {
	private Activity_Combos_Detail target;

	@UiThread
	public Activity_Combos_Detail_ViewBinding(Activity_Combos_Detail target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public Activity_Combos_Detail_ViewBinding(Activity_Combos_Detail target, View source) {
		this.target = target;

		target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
		target.llCombosContent = Utils.findRequiredViewAsType(source, R.id.ll_combos_content, "field 'llCombosContent'", LinearLayout.class);
		target.tvCombosPrice = Utils.findRequiredViewAsType(source, R.id.tv_combos_price, "field 'tvCombosPrice'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		Activity_Combos_Detail target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvActivityName = null;
		target.llCombosContent = null;
		target.tvCombosPrice = null;
	}
}
