/*
 * Binds Activity_Commodity_Ingre's annotated fields to views found under a root view. Clicks on
 * the confirm text, the delete text and the back button are routed to onOkClick, onDelClick and
 * onBackClick. The three view fields keep those clicked views so that unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;

public class Activity_Commodity_Ingre_ViewBinding implements Unbinder {
  private Activity_Commodity_Ingre target;

  private View view2131690067;

  private View view2131689759;

  private View view2131690478;

  @UiThread
  public Activity_Commodity_Ingre_ViewBinding(Activity_Commodity_Ingre target) {
    // Defaults to the decor view, so the content view must already be set;
    // Activity_Commodity_Ingre calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Commodity_Ingre_ViewBinding(final Activity_Commodity_Ingre target, View source) {
    this.target = target;

    View view;
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once and cast into the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131690067 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps runs backTotop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.lv_commoditySpec = Utils.findRequiredViewAsType(source, R.id.lv_commoditySpec, "field 'lv_commoditySpec'", LinearLayout.class);
    target.tv_commoditySpec = Utils.findRequiredViewAsType(source, R.id.tv_commoditySpec, "field 'tv_commoditySpec'", FontTextView.class);
    target.iv_commoditySpec_right = Utils.findRequiredViewAsType(source, R.id.iv_commoditySpec_right, "field 'iv_commoditySpec_right'", ImageView.class);
    target.lv_commodityUnit = Utils.findRequiredViewAsType(source, R.id.lv_commodityUnit, "field 'lv_commodityUnit'", LinearLayout.class);
    target.tv_commodityUnit = Utils.findRequiredViewAsType(source, R.id.tv_commodityUnit, "field 'tv_commodityUnit'", TextView.class);
    // Each required lookup throws if the id is missing or the view has another type. The layout
    // must therefore contain every one of these ids with a matching widget type.
    target.ev_num = Utils.findRequiredViewAsType(source, R.id.ev_num, "field 'ev_num'", FontCashEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    view2131690478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Commodity_Ingre target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.tv_name = null;
    target.lv_commoditySpec = null;
    target.tv_commoditySpec = null;
    target.iv_commoditySpec_right = null;
    target.lv_commodityUnit = null;
    target.tv_commodityUnit = null;
    target.ev_num = null;
    target.tv_delete = null;

    // Listeners are detached through the stored views, which are still reachable here after the
    // activity's fields have been set to null.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
