/*
 * Binds views from the layout of Activity_Ingredient_AddOrUpdate to that activity's fields and
 * sends clicks on twelve views to its handler methods, then undoes all of it in unbind. The
 * constructor looks up each id under a root view, checks its type and stores it in the activity.
 * Every clickable view is also kept in a private field here, so that unbind can later remove its
 * listener. Every lookup is required: a missing id or a wrong type throws before the fields after
 * it are set. unbind may run only once, and a second call throws.
 */
package com.galrolin.merchantForAndroid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_Ingredient_AddOrUpdate_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null value also marks the
   * binding as already cleared.
   */
  private Activity_Ingredient_AddOrUpdate target;

  /**
   * Clickable views kept only so unbind can detach their listeners. The back button has no
   * matching activity field, so it is held nowhere else.
   */
  private View tvRightView;
  private View linearlayoutCommCategoryView;
  private View imageviewCommSaomaView;
  private View lvCommShopInventoryView;
  private View lvCommExpireStatusView;
  private View lvCommExpireView;
  private View lvCommMultiSpeciView;
  private View lvCommMultiUnitView;
  private View lvCommMultiPriceView;
  private View lvCommStatusView;
  private View tvDeleteView;
  private View buttonActionbarBackView;

  /**
   * Uses the window's decor view as the root, so it only finds views after the activity has set
   * its content.
   */
  @UiThread
  public Activity_Ingredient_AddOrUpdate_ViewBinding(Activity_Ingredient_AddOrUpdate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each view against the given root, in layout field order, and registers the click
   * handlers as it goes.
   */
  @UiThread
  public Activity_Ingredient_AddOrUpdate_ViewBinding(final Activity_Ingredient_AddOrUpdate target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the raw View can be stored before it is
    // cast for the activity field.
    View view;
    // Does the lookup and the type cast in one step. The quoted text only names the field in the
    // error thrown when the id is missing or the type is wrong.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // Clickable views are found first and cast second, so the uncast View can be kept for unbind.
    // The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, so each activity method bound here must take a
        // single View parameter.
        target.onOkClick(p0);
      }
    });
    // Display-only views are bound as fields with no listener, and unbind later sets them back to
    // null.
    target.linear_commodity_hint = Utils.findRequiredViewAsType(source, R.id.linear_commodity_hint, "field 'linear_commodity_hint'", LinearLayout.class);
    target.tv_comm_hint = Utils.findRequiredViewAsType(source, R.id.tv_comm_hint, "field 'tv_comm_hint'", TextView.class);
    target.text_comm_classify = Utils.findRequiredViewAsType(source, R.id.text_comm_classify, "field 'text_comm_classify'", TextView.class);
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    target.im_comm_right = Utils.findRequiredViewAsType(source, R.id.im_comm_right, "field 'im_comm_right'", ImageView.class);
    // Category row: the whole LinearLayout is clickable, while the text and arrow views inside it
    // are bound separately above.
    view = Utils.findRequiredView(source, R.id.linearlayout_comm_category, "field 'linearlayout_comm_category' and method 'onCategoryClick'");
    target.linearlayout_comm_category = Utils.castView(view, R.id.linearlayout_comm_category, "field 'linearlayout_comm_category'", LinearLayout.class);
    linearlayoutCommCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick(p0);
      }
    });
    target.text_comm_sup_name = Utils.findRequiredViewAsType(source, R.id.text_comm_sup_name, "field 'text_comm_sup_name'", TextView.class);
    target.te_name_star = Utils.findRequiredViewAsType(source, R.id.te_name_star, "field 'te_name_star'", TextView.class);
    target.edittext_comm_name = Utils.findRequiredViewAsType(source, R.id.edittext_comm_name, "field 'edittext_comm_name'", EditText.class);
    target.text_comm_bar = Utils.findRequiredViewAsType(source, R.id.text_comm_bar, "field 'text_comm_bar'", TextView.class);
    target.edittext_comm_barcode = Utils.findRequiredViewAsType(source, R.id.edittext_comm_barcode, "field 'edittext_comm_barcode'", EditText.class);
    // Bound as a plain View without a cast, so any view type with this id is accepted.
    target.view_bar_xi = Utils.findRequiredView(source, R.id.view_bar_xi, "field 'view_bar_xi'");
    // Scan icon: stored both as an ImageView field on the activity and as a raw View here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma' and method 'onSaomaClick'");
    target.imageview_comm_saoma = Utils.castView(view, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma'", ImageView.class);
    imageviewCommSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaomaClick(p0);
      }
    });
    // Shop-inventory row; its text, label and arrow views are bound as plain fields just after it.
    view = Utils.findRequiredView(source, R.id.lv_comm_shop_inventory, "field 'lv_comm_shop_inventory' and method 'onShopInventoryClick'");
    target.lv_comm_shop_inventory = Utils.castView(view, R.id.lv_comm_shop_inventory, "field 'lv_comm_shop_inventory'", LinearLayout.class);
    lvCommShopInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopInventoryClick(p0);
      }
    });
    target.text_comm_im = Utils.findRequiredViewAsType(source, R.id.text_comm_im, "field 'text_comm_im'", TextView.class);
    target.gridview_comm_images = Utils.findRequiredViewAsType(source, R.id.gridview_comm_images, "field 'gridview_comm_images'", GridView.class);
    target.textview_comm_shop_inventory = Utils.findRequiredViewAsType(source, R.id.textview_comm_shop_inventory, "field 'textview_comm_shop_inventory'", TextView.class);
    target.textView_management = Utils.findRequiredViewAsType(source, R.id.textView_management, "field 'textView_management'", TextView.class);
    target.image_comm_right = Utils.findRequiredViewAsType(source, R.id.image_comm_right, "field 'image_comm_right'", ImageView.class);
    // Expiry-status row; clicks go to onExpireStatusClick, and its left label, value and arrow
    // follow as plain fields.
    view = Utils.findRequiredView(source, R.id.lv_comm_expire_status, "field 'lv_comm_expire_status' and method 'onExpireStatusClick'");
    target.lv_comm_expire_status = Utils.castView(view, R.id.lv_comm_expire_status, "field 'lv_comm_expire_status'", LinearLayout.class);
    lvCommExpireStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpireStatusClick(p0);
      }
    });
    target.textview_comm_expire_status_left = Utils.findRequiredViewAsType(source, R.id.textview_comm_expire_status_left, "field 'textview_comm_expire_status_left'", TextView.class);
    target.textview_comm_expire_status = Utils.findRequiredViewAsType(source, R.id.textview_comm_expire_status, "field 'textview_comm_expire_status'", TextView.class);
    target.iv_comm_expire_status_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_expire_status_right, "field 'iv_comm_expire_status_right'", ImageView.class);
    // Expiry row, bound the same way as the expiry-status row above, with its own handler
    // onExpireClick.
    view = Utils.findRequiredView(source, R.id.lv_comm_expire, "field 'lv_comm_expire' and method 'onExpireClick'");
    target.lv_comm_expire = Utils.castView(view, R.id.lv_comm_expire, "field 'lv_comm_expire'", LinearLayout.class);
    lvCommExpireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpireClick(p0);
      }
    });
    target.textview_comm_expire = Utils.findRequiredViewAsType(source, R.id.textview_comm_expire, "field 'textview_comm_expire'", TextView.class);
    target.textview_comm_expire_left = Utils.findRequiredViewAsType(source, R.id.textview_comm_expire_left, "field 'textview_comm_expire_left'", TextView.class);
    target.iv_comm_expire_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_expire_right, "field 'iv_comm_expire_right'", ImageView.class);
    // Each of the multi-spec, multi-unit and multi-price rows is a clickable LinearLayout followed
    // by three plain fields for its value, left label and arrow.
    view = Utils.findRequiredView(source, R.id.lv_comm_multi_speci, "field 'lv_comm_multi_speci' and method 'onMulti_SpeciClick'");
    target.lv_comm_multi_speci = Utils.castView(view, R.id.lv_comm_multi_speci, "field 'lv_comm_multi_speci'", LinearLayout.class);
    lvCommMultiSpeciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMulti_SpeciClick(p0);
      }
    });
    target.tv_comm_multi_speci = Utils.findRequiredViewAsType(source, R.id.tv_comm_multi_speci, "field 'tv_comm_multi_speci'", TextView.class);
    target.iv_comm_multi_speci_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_multi_speci_right, "field 'iv_comm_multi_speci_right'", ImageView.class);
    target.tv_comm_multi_speci_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_multi_speci_left, "field 'tv_comm_multi_speci_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_comm_multi_unit, "field 'lv_comm_multi_unit' and method 'onMulti_UnitClick'");
    target.lv_comm_multi_unit = Utils.castView(view, R.id.lv_comm_multi_unit, "field 'lv_comm_multi_unit'", LinearLayout.class);
    lvCommMultiUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMulti_UnitClick(p0);
      }
    });
    target.tv_comm_multi_unit = Utils.findRequiredViewAsType(source, R.id.tv_comm_multi_unit, "field 'tv_comm_multi_unit'", TextView.class);
    target.tv_comm_multi_unit_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_multi_unit_left, "field 'tv_comm_multi_unit_left'", TextView.class);
    target.iv_comm_multi_unit_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_multi_unit_right, "field 'iv_comm_multi_unit_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_comm_multi_price, "field 'lv_comm_multi_price' and method 'onMulti_PriceClick'");
    target.lv_comm_multi_price = Utils.castView(view, R.id.lv_comm_multi_price, "field 'lv_comm_multi_price'", LinearLayout.class);
    lvCommMultiPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMulti_PriceClick(p0);
      }
    });
    target.tv_comm_multi_price = Utils.findRequiredViewAsType(source, R.id.tv_comm_multi_price, "field 'tv_comm_multi_price'", TextView.class);
    target.tv_comm_multi_price_left = Utils.findRequiredViewAsType(source, R.id.tv_comm_multi_price_left, "field 'tv_comm_multi_price_left'", TextView.class);
    target.iv_comm_multi_price_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_multi_price_right, "field 'iv_comm_multi_price_right'", ImageView.class);
    target.textview_comm_status = Utils.findRequiredViewAsType(source, R.id.textview_comm_status, "field 'textview_comm_status'", TextView.class);
    target.textview_comm_status_left = Utils.findRequiredViewAsType(source, R.id.textview_comm_status_left, "field 'textview_comm_status_left'", TextView.class);
    target.iv_comm_status_right = Utils.findRequiredViewAsType(source, R.id.iv_comm_status_right, "field 'iv_comm_status_right'", ImageView.class);
    // Status row: here its three child views are bound before the row, which has no effect since
    // every lookup reads the same root.
    view = Utils.findRequiredView(source, R.id.lv_comm_status, "field 'lv_comm_status' and method 'onStatusClick'");
    target.lv_comm_status = Utils.castView(view, R.id.lv_comm_status, "field 'lv_comm_status'", LinearLayout.class);
    lvCommStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusClick(p0);
      }
    });
    target.edittext_comm_dis = Utils.findRequiredViewAsType(source, R.id.edittext_comm_dis, "field 'edittext_comm_dis'", EditText.class);
    target.text_comm_dis = Utils.findRequiredViewAsType(source, R.id.text_comm_dis, "field 'text_comm_dis'", TextView.class);
    // Delete button; its handler is reached through the same debouncing wrapper as every other
    // click here.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // Bound for its click only: no activity field receives it, so unbind clears just its listener
    // and this reference.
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
   * Clears every activity field and click listener set by the constructor; subclasses that
   * override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first because this.target is cleared before the activity's fields are.
    Activity_Ingredient_AddOrUpdate target = this.target;
    // A second call finds target already null and throws; example: calling unbind twice throws on
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so a nested or repeated call fails the check above
    // rather than running the clearing twice.
    this.target = null;

    // The activity's view fields are set to null so it no longer holds the views it was bound to.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.linear_commodity_hint = null;
    target.tv_comm_hint = null;
    target.text_comm_classify = null;
    target.textview_comm_category = null;
    target.im_comm_right = null;
    target.linearlayout_comm_category = null;
    target.text_comm_sup_name = null;
    target.te_name_star = null;
    target.edittext_comm_name = null;
    target.text_comm_bar = null;
    target.edittext_comm_barcode = null;
    target.view_bar_xi = null;
    target.imageview_comm_saoma = null;
    target.lv_comm_shop_inventory = null;
    target.text_comm_im = null;
    target.gridview_comm_images = null;
    target.textview_comm_shop_inventory = null;
    target.textView_management = null;
    target.image_comm_right = null;
    target.lv_comm_expire_status = null;
    target.textview_comm_expire_status_left = null;
    target.textview_comm_expire_status = null;
    target.iv_comm_expire_status_right = null;
    target.lv_comm_expire = null;
    target.textview_comm_expire = null;
    target.textview_comm_expire_left = null;
    target.iv_comm_expire_right = null;
    target.lv_comm_multi_speci = null;
    target.tv_comm_multi_speci = null;
    target.iv_comm_multi_speci_right = null;
    target.tv_comm_multi_speci_left = null;
    target.lv_comm_multi_unit = null;
    target.tv_comm_multi_unit = null;
    target.tv_comm_multi_unit_left = null;
    target.iv_comm_multi_unit_right = null;
    target.lv_comm_multi_price = null;
    target.tv_comm_multi_price = null;
    target.tv_comm_multi_price_left = null;
    target.iv_comm_multi_price_right = null;
    target.textview_comm_status = null;
    target.textview_comm_status_left = null;
    target.iv_comm_status_right = null;
    target.lv_comm_status = null;
    target.edittext_comm_dis = null;
    target.text_comm_dis = null;
    target.tv_delete = null;

    // Each anonymous listener holds the activity through its captured target, so setting it to
    // null cuts the link from the view back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    linearlayoutCommCategoryView.setOnClickListener(null);
    linearlayoutCommCategoryView = null;
    imageviewCommSaomaView.setOnClickListener(null);
    imageviewCommSaomaView = null;
    lvCommShopInventoryView.setOnClickListener(null);
    lvCommShopInventoryView = null;
    lvCommExpireStatusView.setOnClickListener(null);
    lvCommExpireStatusView = null;
    lvCommExpireView.setOnClickListener(null);
    lvCommExpireView = null;
    lvCommMultiSpeciView.setOnClickListener(null);
    lvCommMultiSpeciView = null;
    lvCommMultiUnitView.setOnClickListener(null);
    lvCommMultiUnitView = null;
    lvCommMultiPriceView.setOnClickListener(null);
    lvCommMultiPriceView = null;
    lvCommStatusView.setOnClickListener(null);
    lvCommStatusView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    // The back button is released last; after this no reference from the binding to any view or to
    // the activity remains.
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
  }
}
