/*
 * Connects an Activity_Commodity_Product_AddorU screen to the views of its layout and releases
 * them again afterwards. Construction looks up each required view by its R.id under a root view,
 * stores it in the activity's matching field and, for eleven views, attaches a click listener that
 * forwards the click to an activity handler. unbind() reverses this: it nulls every field it set,
 * removes the listeners and drops its own references. The constructor must run before the activity
 * touches those fields, and unbind() may be called only once.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;

/**
 * Holds the activity while it is bound, plus the raw views that carry click listeners, so that
 * unbind() can detach exactly the listeners the constructor attached.
 */
public class Activity_Commodity_Product_AddorU_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() clears it; unbind() relies on this to detect a
   * second call.
   */
  private Activity_Commodity_Product_AddorU target;

  /**
   * Kept only for the views that got a click listener, including those with no activity field
   * (lvCommInvenView, lvCommSellView, buttonActionbarBackView), because otherwise unbind() would
   * have no way to reach those three.
   */
  private View tvRightView;
  private View lvUnitView;
  private View lvCommPointsDefaultView;
  private View imageviewCommSaomaView;
  private View lvCommDisallowDiscountView;
  private View lvCommodityIsIngredientView;
  private View tvAddIngreView;
  private View lvCommodityFinishTimeView;
  private View lvCommInvenView;
  private View lvCommSellView;
  private View buttonActionbarBackView;

  @UiThread
  public Activity_Commodity_Product_AddorU_ViewBinding(Activity_Commodity_Product_AddorU target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window, action bar views included. This requires the content view to be set already, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread after the layout is inflated. Bindings happen in sequence, so a
   * missing id stops construction at that point and leaves the later fields unset.
   */
  @UiThread
  public Activity_Commodity_Product_AddorU_ViewBinding(final Activity_Commodity_Product_AddorU target,
                                                       View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener. Each lookup
    // overwrites it before use.
    View view;
    // A required lookup fails with an exception built from the quoted description if the id is
    // absent under source. The same happens if the found view is not an instance of the given
    // class.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Looks the view up once, then casts it for the field. The uncast reference is kept for
    // unbind(), and the listener goes on that same object.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. A rapid double tap therefore reaches onOkClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps the activity reachable
        // from the view until unbind() removes it.
        target.onOkClick(p0);
      }
    });
    target.textview_comm_category_left = Utils.findRequiredViewAsType(source, R.id.textview_comm_category_left, "field 'textview_comm_category_left'", TextView.class);
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    target.relativelayout_comm_barcode = Utils.findRequiredViewAsType(source, R.id.relativelayout_comm_barcode, "field 'relativelayout_comm_barcode'", LinearLayout.class);
    target.tv_comm_barcode_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_barcode_left, "field 'tv_comm_barcode_left'", TextView.class);
    // The field is typed TextView, so any TextView subclass in the layout passes the cast here, an
    // EditText included.
    target.edittext_comm_barcode = Utils.findRequiredViewAsType(source, R.id.edittext_comm_barcode, "field 'edittext_comm_barcode'", TextView.class);
    target.tv_comm_name_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_name_left, "field 'tv_comm_name_left'", TextView.class);
    target.edittext_comm_name = Utils.findRequiredViewAsType(source, R.id.edittext_comm_name, "field 'edittext_comm_name'", TextView.class);
    // Only the view is assigned here. Adapters and layout managers for this and the other
    // LQRRecyclerView fields are left to the activity.
    target.recyclerview_specis = Utils.findRequiredViewAsType(source, R.id.recyclerview_specis, "field 'recyclerview_specis'", LQRRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lv_unit, "field 'lv_unit' and method 'onUnitClick'");
    target.lv_unit = Utils.castView(view, R.id.lv_unit, "field 'lv_unit'", LinearLayout.class);
    lvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitClick(p0);
      }
    });
    target.tv_unit_left = Utils.findRequiredViewAsType(source, R.id.tv_unit_left, "field 'tv_unit_left'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.iv_unit_right = Utils.findRequiredViewAsType(source, R.id.iv_unit_right, "field 'iv_unit_right'", ImageView.class);
    target.recyclerview_uap = Utils.findRequiredViewAsType(source, R.id.recyclerview_uap, "field 'recyclerview_uap'", LQRRecyclerView.class);
    target.lv_commission_point = Utils.findRequiredViewAsType(source, R.id.lv_commission_point, "field 'lv_commission_point'", LinearLayout.class);
    target.lv_commodity_commission = Utils.findRequiredViewAsType(source, R.id.lv_commodity_commission, "field 'lv_commodity_commission'", LinearLayout.class);
    // The whole row forwards clicks to onStatusClick. The child label, value and arrow views bound
    // just below do not get listeners of their own.
    view = Utils.findRequiredView(source, R.id.lv_comm_points_default, "field 'lv_comm_points_default' and method 'onStatusClick'");
    target.lv_comm_points_default = Utils.castView(view, R.id.lv_comm_points_default, "field 'lv_comm_points_default'", LinearLayout.class);
    lvCommPointsDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick(p0);
      }
    });
    target.ev_commission = Utils.findRequiredViewAsType(source, R.id.ev_commission, "field 'ev_commission'", EditText.class);
    target.tv_commission_left = Utils.findRequiredViewAsType(source, R.id.tv_commission_left, "field 'tv_commission_left'", TextView.class);
    target.tv_commodity_points_default_left = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points_default_left, "field 'tv_commodity_points_default_left'", TextView.class);
    target.tv_commodity_points_default = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points_default, "field 'tv_commodity_points_default'", TextView.class);
    target.iv_commodity_points_default_right = Utils.findRequiredViewAsType(source, R.id.iv_commodity_points_default_right, "field 'iv_commodity_points_default_right'", ImageView.class);
    target.tv_commodity_points_left = Utils.findRequiredViewAsType(source, R.id.tv_commodity_points_left, "field 'tv_commodity_points_left'", TextView.class);
    target.ev_commodity_points = Utils.findRequiredViewAsType(source, R.id.ev_commodity_points, "field 'ev_commodity_points'", EditText.class);
    target.lv_comm_points = Utils.findRequiredViewAsType(source, R.id.lv_comm_points, "field 'lv_comm_points'", LinearLayout.class);
    target.lv_product_code = Utils.findRequiredViewAsType(source, R.id.lv_product_code, "field 'lv_product_code'", LinearLayout.class);
    target.tv_product_code_left = Utils.findRequiredViewAsType(source, R.id.tv_product_code_left, "field 'tv_product_code_left'", TextView.class);
    // Unlike most tv_ fields, this one is cast to EditText. If the layout changes this id to a
    // plain TextView, construction fails here.
    target.tv_product_code = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tv_product_code'", EditText.class);
    // Bound with no type check, so any View under this id is accepted.
    target.tv_product_code_line = Utils.findRequiredView(source, R.id.tv_product_code_line, "field 'tv_product_code_line'");
    // The image view is stored as a field and also forwards clicks to onSaomaClick.
    view = Utils.findRequiredView(source, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma' and method 'onSaomaClick'");
    target.imageview_comm_saoma = Utils.castView(view, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma'", ImageView.class);
    imageviewCommSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaomaClick(p0);
      }
    });
    target.lv_inven = Utils.findRequiredViewAsType(source, R.id.lv_inven, "field 'lv_inven'", LinearLayout.class);
    target.lv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.lv_comm_min_inven, "field 'lv_comm_min_inven'", LinearLayout.class);
    // The layout must supply a FontCashEditText, or a subclass of it, at this id. A plain EditText
    // would fail the cast.
    target.tv_comm_min_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_min_inven, "field 'tv_comm_min_inven'", FontCashEditText.class);
    target.tv_comm_inven = Utils.findRequiredViewAsType(source, R.id.tv_comm_inven, "field 'tv_comm_inven'", TextView.class);
    target.tv_comm_sell = Utils.findRequiredViewAsType(source, R.id.tv_comm_sell, "field 'tv_comm_sell'", TextView.class);
    // Clicks on the whole row go to onDisallowClick. The text and arrow children below are bound
    // for display only.
    view = Utils.findRequiredView(source, R.id.lv_comm_disallow_discount, "field 'lv_comm_disallow_discount' and method 'onDisallowClick'");
    target.lv_comm_disallow_discount = Utils.castView(view, R.id.lv_comm_disallow_discount, "field 'lv_comm_disallow_discount'", LinearLayout.class);
    lvCommDisallowDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisallowClick(p0);
      }
    });
    target.tv_comm_disallow_discount_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_disallow_discount_left, "field 'tv_comm_disallow_discount_left'", TextView.class);
    target.tv_comm_disallow_discount = Utils.findRequiredViewAsType(source, R.id.tv_comm_disallow_discount, "field 'tv_comm_disallow_discount'", TextView.class);
    target.iv_comm_disallow_discount_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_disallow_discount_right, "field 'iv_comm_disallow_discount_right'", ImageView.class);
    // Clicks on this row go to onIngreClick. The ingredient-related containers that follow
    // (lv_is_ingredient, recyclerview_ing, lv_ingredient) are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.lv_commodity_is_ingredient, "field 'lv_commodity_is_ingredient' and method 'onIngreClick'");
    target.lv_commodity_is_ingredient = Utils.castView(view, R.id.lv_commodity_is_ingredient, "field 'lv_commodity_is_ingredient'", LinearLayout.class);
    lvCommodityIsIngredientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIngreClick(p0);
      }
    });
    target.tv_commodity_is_ingredient_left = Utils.findRequiredViewAsType(source, R.id.tv_commodity_is_ingredient_left, "field 'tv_commodity_is_ingredient_left'", TextView.class);
    target.tv_commodity_is_ingredient = Utils.findRequiredViewAsType(source, R.id.tv_commodity_is_ingredient, "field 'tv_commodity_is_ingredient'", TextView.class);
    target.iv_commodity_is_ingredient_right = Utils.findRequiredViewAsType(source, R.id.iv_commodity_is_ingredient_right, "field 'iv_commodity_is_ingredient_right'", ImageView.class);
    target.lv_is_ingredient = Utils.findRequiredViewAsType(source, R.id.lv_is_ingredient, "field 'lv_is_ingredient'", LinearLayout.class);
    // Clicks on tv_add_ingre go to onAddIngreClick.
    view = Utils.findRequiredView(source, R.id.tv_add_ingre, "field 'tv_add_ingre' and method 'onAddIngreClick'");
    target.tv_add_ingre = Utils.castView(view, R.id.tv_add_ingre, "field 'tv_add_ingre'", TextView.class);
    tvAddIngreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddIngreClick(p0);
      }
    });
    target.tv_comm_name = Utils.findRequiredViewAsType(source, R.id.tv_comm_name, "field 'tv_comm_name'", TextView.class);
    target.recyclerview_ing = Utils.findRequiredViewAsType(source, R.id.recyclerview_ing, "field 'recyclerview_ing'", LQRRecyclerView.class);
    // Clicks on this row go to onFinishClick.
    view = Utils.findRequiredView(source, R.id.lv_commodity_finish_time, "field 'lv_commodity_finish_time' and method 'onFinishClick'");
    target.lv_commodity_finish_time = Utils.castView(view, R.id.lv_commodity_finish_time, "field 'lv_commodity_finish_time'", LinearLayout.class);
    lvCommodityFinishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick(p0);
      }
    });
    target.tv_commodity_finish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_commodity_finish_time_left, "field 'tv_commodity_finish_time_left'", TextView.class);
    target.tv_commodity_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_commodity_finish_time, "field 'tv_commodity_finish_time'", TextView.class);
    target.iv_commodity_finish_time_right = Utils.findRequiredViewAsType(source, R.id.iv_commodity_finish_time_right, "field 'iv_commodity_finish_time_right'", ImageView.class);
    target.lv_ingredient = Utils.findRequiredViewAsType(source, R.id.lv_ingredient, "field 'lv_ingredient'", LinearLayout.class);
    target.linear_commodity_hint = Utils.findRequiredViewAsType(source, R.id.linear_commodity_hint, "field 'linear_commodity_hint'", LinearLayout.class);
    target.tv_comm_hint = Utils.findRequiredViewAsType(source, R.id.tv_comm_hint, "field 'tv_comm_hint'", TextView.class);
    // This view is bound only for its click handler. The activity has no field for it, so
    // lvCommInvenView is the only reference unbind() can use.
    view = Utils.findRequiredView(source, R.id.lv_comm_inven, "method 'onInvenClick'");
    lvCommInvenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvenClick(p0);
      }
    });
    // Also bound only for its handler, with lvCommSellView as the sole reference.
    view = Utils.findRequiredView(source, R.id.lv_comm_sell, "method 'onSellClick'");
    lvCommSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick(p0);
      }
    });
    // The back button has no activity field. Its clicks go to onBackClick, and
    // buttonActionbarBackView holds it for unbind().
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    buttonActionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it, so that the fields are cleared and the
   * listeners detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_Commodity_Product_AddorU target = this.target;
    // A second call finds target already null and throws. This makes a double unbind visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so even if a later step throws, the binding already counts
    // as released.
    this.target = null;

    // Nulls every field the constructor assigned, which lets the views be collected while the
    // activity object lives on. Any activity code that reads these fields after this point gets
    // null.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.textview_comm_category_left = null;
    target.textview_comm_category = null;
    target.relativelayout_comm_barcode = null;
    target.tv_comm_barcode_left = null;
    target.edittext_comm_barcode = null;
    target.tv_comm_name_left = null;
    target.edittext_comm_name = null;
    target.recyclerview_specis = null;
    target.lv_unit = null;
    target.tv_unit_left = null;
    target.tv_unit = null;
    target.iv_unit_right = null;
    target.recyclerview_uap = null;
    target.lv_commission_point = null;
    target.lv_commodity_commission = null;
    target.lv_comm_points_default = null;
    target.ev_commission = null;
    target.tv_commission_left = null;
    target.tv_commodity_points_default_left = null;
    target.tv_commodity_points_default = null;
    target.iv_commodity_points_default_right = null;
    target.tv_commodity_points_left = null;
    target.ev_commodity_points = null;
    target.lv_comm_points = null;
    target.lv_product_code = null;
    target.tv_product_code_left = null;
    target.tv_product_code = null;
    target.tv_product_code_line = null;
    target.imageview_comm_saoma = null;
    target.lv_inven = null;
    target.lv_comm_min_inven = null;
    target.tv_comm_min_inven = null;
    target.tv_comm_inven = null;
    target.tv_comm_sell = null;
    target.lv_comm_disallow_discount = null;
    target.tv_comm_disallow_discount_left = null;
    target.tv_comm_disallow_discount = null;
    target.iv_comm_disallow_discount_right = null;
    target.lv_commodity_is_ingredient = null;
    target.tv_commodity_is_ingredient_left = null;
    target.tv_commodity_is_ingredient = null;
    target.iv_commodity_is_ingredient_right = null;
    target.lv_is_ingredient = null;
    target.tv_add_ingre = null;
    target.tv_comm_name = null;
    target.recyclerview_ing = null;
    target.lv_commodity_finish_time = null;
    target.tv_commodity_finish_time_left = null;
    target.tv_commodity_finish_time = null;
    target.iv_commodity_finish_time_right = null;
    target.lv_ingredient = null;
    target.linear_commodity_hint = null;
    target.tv_comm_hint = null;

    // Detaching each listener matters because every listener captured the activity. A view that
    // outlives the activity would otherwise keep it reachable, and a late click could call a
    // handler on a torn-down screen.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    lvUnitView.setOnClickListener(null);
    lvUnitView = null;
    lvCommPointsDefaultView.setOnClickListener(null);
    lvCommPointsDefaultView = null;
    imageviewCommSaomaView.setOnClickListener(null);
    imageviewCommSaomaView = null;
    lvCommDisallowDiscountView.setOnClickListener(null);
    lvCommDisallowDiscountView = null;
    lvCommodityIsIngredientView.setOnClickListener(null);
    lvCommodityIsIngredientView = null;
    tvAddIngreView.setOnClickListener(null);
    tvAddIngreView = null;
    lvCommodityFinishTimeView.setOnClickListener(null);
    lvCommodityFinishTimeView = null;
    lvCommInvenView.setOnClickListener(null);
    lvCommInvenView = null;
    lvCommSellView.setOnClickListener(null);
    lvCommSellView = null;
    // This is the last listener the constructor attached. After this, the binding holds no
    // references to either the activity or its views.
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
  }
}
