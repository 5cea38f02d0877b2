/*
 * Connects the annotated fields of Activity_Market_Activity_Detail to views found by id, and
 * routes clicks on the range row to its onClick method; unbind reverses both.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Market_Activity_Detail_ViewBinding implements Unbinder {
    private Activity_Market_Activity_Detail target;

    private View llRangeView;

    @UiThread
    public Activity_Market_Activity_Detail_ViewBinding(Activity_Market_Activity_Detail target) {
        // Without an explicit root, views are looked up in the activity window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity_Market_Activity_Detail_ViewBinding(final Activity_Market_Activity_Detail target, View source) {
        this.target = target;

        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
        target.tvPartakeCommodity = Utils.findRequiredViewAsType(source, R.id.tv_partake_commodity, "field 'tvPartakeCommodity'", TextView.class);

        // The range row is both a field and a click target, so it is found once and kept in
        // llRangeView, letting unbind detach its listener.
        View view = Utils.findRequiredView(source, R.id.ll_range, "field 'llRange' and method 'onClick'");
        target.llRange = Utils.castView(view, R.id.ll_range, "field 'llRange'", LinearLayout.class);
        llRangeView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a rapid double
        // tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvRangeDes = Utils.findRequiredViewAsType(source, R.id.tv_range_des, "field 'tvRangeDes'", TextView.class);
        target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);

        target.lvActivityContent = Utils.findRequiredViewAsType(source, R.id.lv_activity_content, "field 'lvActivityContent'", ListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        Activity_Market_Activity_Detail target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvActivityName = null;
        target.tvPartakeCommodity = null;
        target.llRange = null;
        target.tvRangeDes = null;
        target.ivArrowRight = null;

        target.lvActivityContent = null;

        llRangeView.setOnClickListener(null);
        llRangeView = null;
    }
}
