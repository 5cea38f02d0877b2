/*
 * Looks up the three report rows in source and stores them in the activity's fields. It then
 * attaches one debouncing listener per row, each forwarding to onClick(View), so the activity
 * tells the rows apart by id. unbind removes the listeners and clears the fields, and it may run
 * only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the three report rows of Activity_Statistics_Member into its fields and their clicks to its
 * onClick; unbind clears them again. (ButterKnife finds it by name; written from the activity's
 * annotations as the other *_ViewBinding classes of the project.)
 */
public class Activity_Statistics_Member_ViewBinding implements Unbinder {
  private Activity_Statistics_Member target;

  /**
   * The rows that received listeners, kept so unbind can remove them.
   */
  private View[] views;

  @UiThread
  public Activity_Statistics_Member_ViewBinding(Activity_Statistics_Member target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Statistics_Member_ViewBinding(final Activity_Statistics_Member target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if an id is missing or the view is not a RelativeLayout.
    target.stat_member_num = Utils.findRequiredViewAsType(source, R.id.stat_member_num, "field 'stat_member_num' and method 'onClick'", RelativeLayout.class);
    target.stat_member_total = Utils.findRequiredViewAsType(source, R.id.stat_member_total, "field 'stat_member_total' and method 'onClick'", RelativeLayout.class);
    target.stat_member_consume_rank = Utils.findRequiredViewAsType(source, R.id.stat_member_consume_rank, "field 'stat_member_consume_rank' and method 'onClick'", RelativeLayout.class);
    // Listeners are attached only after all three lookups have succeeded.
    views = new View[] {target.stat_member_consume_rank, target.stat_member_num, target.stat_member_total};
    for (View view : views) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Statistics_Member target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Listeners are removed before the fields are cleared; a second unbind call has already thrown
    // above.
    for (View view : views) view.setOnClickListener(null);
    views = null;
    target.stat_member_num = null;
    target.stat_member_total = null;
    target.stat_member_consume_rank = null;
  }
}
