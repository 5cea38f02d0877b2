/*
 * Connects the add-or-update commodity screen to its layout. It copies about fifty views, looked
 * up by id, into the activity's fields and wires twelve of them to the activity's click handlers.
 * The full view tree is looked up once in the constructor, which fails at once if any listed id is
 * missing or has the wrong type. The binder keeps its own references to each clickable view.
 * unbind() can then detach those listeners and null every field it filled. The activity must call
 * unbind() exactly once, after binding and before it is destroyed, because a second call throws.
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

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object as an Unbinder and
 * release the views without knowing the concrete binder type.
 */
public class Activity_Commodity_AddOrUpdate_New_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which sets it to null. That null is the
   * only signal the binding was already cleared.
   */
  private Activity_Commodity_AddOrUpdate_New target;

  /**
   * One field per click-bound view, kept so unbind() can remove the listener even after the
   * activity's own fields are nulled. For the back button this field is the only reference, since
   * that view is never copied into the activity.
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
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content. If setContentView has not yet run, the required lookups throw.
   */
  @UiThread
  public Activity_Commodity_AddOrUpdate_New_ViewBinding(Activity_Commodity_AddOrUpdate_New target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view so the same binding can search a view other than the decor view.
   * Lookups run in source order, so a missing id stops binding at that point and leaves later
   * fields unset.
   */
  @UiThread
  public Activity_Commodity_AddOrUpdate_New_ViewBinding(final Activity_Commodity_AddOrUpdate_New target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field assignment and a listener,
    // avoiding a second lookup by the same id.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. The quoted description is
    // what the library puts in its exception message when the id is absent or the view is not a
    // TextView.
    target.textview_actinbar_title = Utils.findRequiredViewAsType(source, R.id.textview_actinbar_title, "field 'textview_actinbar_title'", TextView.class);
    // The description names both the field and the handler, so a failure message points at both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onOkClick'");
    // castView checks the found view against TextView before assigning. A layout change to another
    // widget type fails here rather than later at the call site.
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable
    // step has run. A rapid double tap on OK therefore reaches onOkClick only once, instead of
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the handler receives tv_right.
        target.onOkClick(p0);
      }
    });
    target.linear_commodity_hint = Utils.findRequiredViewAsType(source, R.id.linear_commodity_hint, "field 'linear_commodity_hint'", LinearLayout.class);
    target.text_comm_classify = Utils.findRequiredViewAsType(source, R.id.text_comm_classify, "field 'text_comm_classify'", TextView.class);
    target.textview_comm_category = Utils.findRequiredViewAsType(source, R.id.textview_comm_category, "field 'textview_comm_category'", TextView.class);
    target.im_comm_right = Utils.findRequiredViewAsType(source, R.id.im_comm_right, "field 'im_comm_right'", ImageView.class);
    // Tapping the whole category row, not only its text, triggers onCategoryClick, because the
    // listener sits on the LinearLayout container.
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
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.view_bar_xi = Utils.findRequiredView(source, R.id.view_bar_xi, "field 'view_bar_xi'");
    // Same find, cast and listen pattern as tv_right. The image view both fills a field and routes
    // taps to onSaomaClick.
    view = Utils.findRequiredView(source, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma' and method 'onSaomaClick'");
    target.imageview_comm_saoma = Utils.castView(view, R.id.imageview_comm_saoma, "field 'imageview_comm_saoma'", ImageView.class);
    imageviewCommSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaomaClick(p0);
      }
    });
    // Row containers such as this one take the click, while the TextView and ImageView children
    // inside are bound separately below only as fields. This lets the handler update their text or
    // icons.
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
    // Each of the three multi rows (speci, unit, price) follows the same container-plus-children
    // shape. Adding a fourth needs a new stored view field, a binding here and matching cleanup in
    // unbind().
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
    // The status container is bound after its children, unlike the rows above. Order does not
    // matter for correctness, because every lookup searches the same root independently.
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
    // tv_delete is both a field and a click target, so it appears in both cleanup blocks of
    // unbind().
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onDelClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick(p0);
      }
    });
    // Only a handler is bound here, no activity field, so unbind() has nothing to null on the
    // target for this id. It still detaches the listener through buttonActionbarBackView.
    view = Utils.findRequiredView(source, R.id.button_actionbar_back, "method 'onBackClick'");
    buttonActionbarBackView = view;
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
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity after this.target is gone.
    Activity_Commodity_AddOrUpdate_New target = this.target;
    // Guards against a double unbind. The second call finds target already null and throws instead
    // of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind() throws before touching any view.
    this.target = null;

    // Each activity field set in the constructor is reset to null, so the activity no longer
    // refers to views from a destroyed layout. Code that reads these fields after unbind() will
    // see null.
    target.textview_actinbar_title = null;
    target.tv_right = null;
    target.linear_commodity_hint = null;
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

    // Listeners are removed before dropping the references. Each anonymous listener holds the
    // activity through its captured target, so a view that outlived the binding would otherwise
    // keep the activity reachable and could still call its handlers.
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
    // The back button is cleaned up last, matching its place as the last binding in the
    // constructor. After this, every stored view field of the binder is null.
    buttonActionbarBackView.setOnClickListener(null);
    buttonActionbarBackView = null;
  }
}
