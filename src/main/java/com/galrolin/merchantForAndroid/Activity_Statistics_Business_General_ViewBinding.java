/*
 * Connects the activity's annotated view fields to views under a root view, and releases them
 * again. The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or has the wrong type; the field-name string is used in that error message. unbind
 * clears every bound field and the target, and a second call throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.statistics.StatisticsContainerBar;

public class Activity_Statistics_Business_General_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Activity_Statistics_Business_General target;

  @UiThread
  public Activity_Statistics_Business_General_ViewBinding(Activity_Statistics_Business_General target) {
    // The decor view holds the whole window, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Business_General_ViewBinding(Activity_Statistics_Business_General target, View source) {
    this.target = target;

    target.textview_membertotal_num = Utils.findRequiredViewAsType(source, R.id.textview_membertotal_num, "field 'textview_membertotal_num'", TextView.class);
    target.textview_member_new = Utils.findRequiredViewAsType(source, R.id.textview_member_new, "field 'textview_member_new'", TextView.class);
    target.textview_member_liveness = Utils.findRequiredViewAsType(source, R.id.textview_member_liveness, "field 'textview_member_liveness'", TextView.class);
    target.listView_paytype = Utils.findRequiredViewAsType(source, R.id.listView_paytype, "field 'listView_paytype'", Scroll_ListView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.linarlayout_container = Utils.findRequiredViewAsType(source, R.id.linarlayout_container, "field 'linarlayout_container'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", CustomerControl_ElasticScrollView.class);
    // The statistics_bar id is bound to the field named containerBar.
    target.containerBar = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'containerBar'", StatisticsContainerBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Business_General target = this.target;
    // Checked before any field is touched, so a second unbind fails before it clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.textview_membertotal_num = null;
    target.textview_member_new = null;
    target.textview_member_liveness = null;
    target.listView_paytype = null;
    target.shop_name = null;
    target.linarlayout_container = null;
    target.scroll_view = null;
    target.containerBar = null;
  }
}
