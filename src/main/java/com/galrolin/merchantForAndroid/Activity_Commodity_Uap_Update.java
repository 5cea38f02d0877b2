/*
 * Edits one unit-and-price entry of a product. onCreate reads the Product and Unit_And_Price
 * extras, plus the employee permissions and config from GlobalInfo, and initView then fills the
 * form from that entry, showing prices and commission divided by 100. onOkClick copies the edited
 * fields back into the entry through the presenter's getLongValue, then returns the launching
 * intent with the product extra as an OK result. Points are either derived from the retail price
 * through the config's consume-to-point ratio or typed freely; the points_default flag and its
 * action sheet switch between the two. Deleting goes through the presenter's dialog, and delUap
 * finishes with the same result.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.ProductPrice;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.entity.Unit_And_Price;
import com.galrolin.merchantForAndroid.mvp.Commodity_Uap_UpdatePresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_Uap_UpdateView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class Activity_Commodity_Uap_Update extends Activity_Base implements Commodity_Uap_UpdateView{
    @BindView(R.id.textview_actinbar_title) TextView textview_actinbar_title; //标题
    @BindView(R.id.tv_right) TextView tv_right;//更新
    @BindView(R.id.tv_comm_name)TextView tv_comm_name;  //商品名称
    @BindView(R.id.lv_commodity_unit) LinearLayout lv_commodity_unit;//单位布局
    @BindView(R.id.tv_commodity_unit) TextView tv_commodity_unit;//单位
    @BindView(R.id.iv_commodity_unit)ImageView iv_commodity_unit;//修改单位按钮
    @BindView(R.id.tv_commodity_cost_price_left)TextView tv_commodity_cost_price_left;//进货价
    @BindView(R.id.tv_commodity_cost_price)EditText tv_commodity_cost_price; //进货价
    @BindView(R.id.tv_commodity_retail_price)EditText tv_commodity_retail_price; //出售价
    @BindView(R.id.recyclerview_other_price)LQRRecyclerView recyclerview_other_price;
    @BindView(R.id.lv_tc_jf)LinearLayout lv_tc_jf;  //提成，积分布局
    @BindView(R.id.lv_commodity_commission) LinearLayout lv_commodity_commission;//提成布局
    @BindView(R.id.tv_commodity_commission)EditText tv_commodity_commission;//提成
    @BindView(R.id.lv_comm_points_default) LinearLayout lv_comm_points_default;//积分是否默认布局
    @BindView(R.id.tv_commodity_points_default)TextView tv_commodity_points_default; //积分是否默认
    @BindView(R.id.lv_comm_point) LinearLayout lv_comm_point; //积分布局
    @BindView(R.id.tv_commodity_point)EditText  tv_commodity_point;//积分
    @BindView(R.id.tv_delete)TextView tv_delete;


    /**
     * Adapter for the other-price rows. It is built on the first initView call; later calls only
     * hand it the current price list.
     */
    LQRAdapterForRecyclerView<ProductPrice> priceLQRAdapterForRecyclerView;
    /*----------------------------传送过来的值------------------------*/
    Product product;
    /**
     * Taken from the product in onCreate. Its units fill the unit action sheet, and its name heads
     * the title line.
     */
    Commodity commodity;

    /*---------------------------Uap--------------------------  */
    Unit_And_Price unit_and_price;

    /*---------------------------配置---------------------------*/
    Config config;
    GlobalInfo globalInfo;

    /*---------------------------规则----------------------------*/
    List<String> permissions;

    /**
     * Built with this activity as both context and view. It supplies number parsing, the
     * other-price list update, the default unit and the delete dialog.
     */
    Commodity_Uap_UpdatePresenter presenter;

    /**
     * Reloaded each time the unit sheet opens, so a position clicked in the sheet indexes into
     * this list.
     */
    List<Unit> unitList;


    /**
     * True when points follow the retail price, false when a fixed amount is typed. initView
     * copies it from the entry, the points sheet changes it, and onOkClick saves it.
     */
    boolean points_default=true;



   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_uap_update);
        ButterKnife.bind(this);
        // The cast requires the application object to be a GlobalInfo. Permissions and config are
        // read once here and used for the life of the screen.
        globalInfo = (GlobalInfo) getApplicationContext();
        permissions = globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        // product is dereferenced straight away, so the launching screen must put it in the
        // intent.
        product=(Product)getIntent().getSerializableExtra("product");
        commodity=product.getCommodity();
        unit_and_price=(Unit_And_Price)getIntent().getSerializableExtra("unit_and_price");
        // Created before initView because the watchers on the other-price rows call into the
        // presenter.
        presenter=new Commodity_Uap_UpdatePresenter(this,this);
        initView();
    }

    @OnClick(R.id.lv_commodity_unit)
    void onUnitClick(View v){
        // isFastDoubleClick filters a repeated tap so that only one sheet opens.
        if (!CommonMethod.isFastDoubleClick()) {
            showUniAlertDialog();
        }
    }

    @OnClick(R.id.tv_right)
    void onOkClick(View v){
        // When the permission list holds this code, initView blanks and disables the cost field.
        // Its text is then not written back, and the stored cost price is kept.
        if(!permissions.contains("131b9f90b6")){
            unit_and_price.setCost_price(presenter.getLongValue(tv_commodity_cost_price.getText().toString()));
        }
        // The retail field is always written back, even when it was left empty.
        unit_and_price.setRetail_price(presenter.getLongValue(tv_commodity_retail_price.getText().toString()));
        // The rows' watchers have already written each amount into the list. Here the list passes
        // through the presenter together with the new retail price, and the returned list replaces
        // the entry's prices.
        unit_and_price.setPrices(presenter.getPriceList(unit_and_price.getRetail_price(),unit_and_price.getPrices()));
        unit_and_price.setCommission(presenter.getLongValue(tv_commodity_commission.getText().toString()));
        unit_and_price.setPoints_default(points_default);
        unit_and_price.setPoints(presenter.getLongValue(tv_commodity_point.getText().toString()));
        // The launching intent is reused, so its other extras go back with the result; only
        // product is put again.
        Intent intent = getIntent();
        intent.putExtra("product",product);
        setResult(RESULT_OK,intent);
        finish();
    }

    //单位
    private void showUniAlertDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        // Units are read fresh from the commodity each time. With none, unitList holds only the
        // presenter's default unit, and no unit item is added to the sheet.
        unitList = commodity.getUnits();
        if(unitList!=null && unitList.size()>0) {
            for (Unit unit : unitList) {
                // The unit id is passed as the item's tag and comes back to the click listener.
                builder.addActionOtherOperation(unit.getName(), R.color.green_login, unit.getUnitid());
            }
        }else {
            unitList=new ArrayList<>();
            unitList.add(presenter.getDefaultUnit());
        }

        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int itemPosition, String tag) {
                actionSheet.dismiss();
                // Position -1 is ignored.
                if (itemPosition != -1) {
                    // A tag equal to the default-unit string only shows that label. Otherwise the
                    // position selects the unit from unitList, and delete is shown only if that
                    // unit is not the default.
                    if (tag.equals(getString(R.string.default_unit))) {
                        tv_commodity_unit.setText(R.string.default_unit);
                    }else {
                        Unit unit=unitList.get(itemPosition);
                        tv_commodity_unit.setText(unit.getName());
                        setDelView(unit.isIs_default());
                    }

                }
            }
        });
        builder.create().show();
    }

    /**
     * Hides the delete button for the default unit and shows it for any other unit.
     */
    private void setDelView(boolean is_default){
        if(is_default){
            tv_delete.setVisibility(View.GONE);
        }else {
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.lv_comm_points_default)
    void onStatusClick(View v){
        if(!CommonMethod.isFastDoubleClick()){
            showPoints_defaultAlertDialog();
        }
    }

    @OnClick(R.id.tv_delete)
    void onDelClick(View v){
        if(!CommonMethod.isFastDoubleClick()){
            presenter.showDelDialog();
        }
    }


    /**
     * Item 0 selects shop points (derived from price) and item 1 fixed points; any other position
     * keeps the current flag. In every case the entry's flag is updated and setPoint redraws the
     * points field.
     */
    private void showPoints_defaultAlertDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.shop_point, R.color.green_login);
        builder.addActionOtherOperation(R.string.fix_point, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int itemPosition) {
                actionSheet.dismiss();
                switch (itemPosition) {
                    case 0:
                        points_default = true;
                        break;
                    case 1:
                        points_default = false;
                        break;
                    default:
                        break;
                }
                unit_and_price.setPoints_default(points_default);
                setPoint();
            }
        });
        builder.create().show();
    }


    @Override
    public void initView() {
        // When an entry was passed in, its unit cannot be changed here: the unit row is disabled
        // and its arrow is hidden.
        if(unit_and_price!=null){
            lv_commodity_unit.setEnabled(false);
            tv_commodity_unit.setTextColor(getResources().getColor(R.color.text_color));
            iv_commodity_unit.setVisibility(View.GONE);
            points_default=unit_and_price.isPoints_default();
        }
        textview_actinbar_title.setText(R.string.comm_uni_price_up);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.ok);
        if(unit_and_price!=null){
            // Specifications are joined with commas; an empty result falls back to the
            // default-spec string. The title reads (name/spec), or just (spec) when there is no
            // commodity name.
            String spec= CommonMethod.parsJsonStringToString(product.getSpecifications(),",");
            if(CheckEmptyUtils.isEmpty(spec)){
                spec=getString(R.string.comm_speci_def);
            }
            if(commodity==null || CheckEmptyUtils.isEmpty(commodity.getCommodity_name())){
                tv_comm_name.setText("（"+spec+"）");
            }else {
                tv_comm_name.setText("（"+commodity.getCommodity_name()+"/"+spec+"）");
            }
            if(unit_and_price.getCommodity_unit()!=null){
                tv_commodity_unit.setText(CheckEmptyUtils.isEmpty(unit_and_price.getCommodity_unit().getName())?getString(R.string.default_unit):unit_and_price.getCommodity_unit().getName());
                setDelView(unit_and_price.getCommodity_unit().isIs_default());
            }

            /*------------------------进货价,出售价--------------------------*/
            if(permissions.contains("131b9f90b6")){
                tv_commodity_cost_price_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_commodity_cost_price.setEnabled(false);
                tv_commodity_cost_price.setText(" ");
            }else {
                // A zero or negative stored amount shows an empty field. A positive one is divided
                // by 100 before formatting, so a stored 1250 is formatted from 12.5.
                if(unit_and_price.getCost_price()>0){
                    tv_commodity_cost_price.setText(CommonMethod.formatToString(unit_and_price.getCost_price()/100.0));
                }else {
                    tv_commodity_cost_price.setText("");
                }
            }
            if(unit_and_price.getRetail_price()>0){
                tv_commodity_retail_price.setText(CommonMethod.formatToString(unit_and_price.getRetail_price()/100.0));
            }else {
                tv_commodity_retail_price.setText("");
            }
            // While points_default is set, each edit to the retail price recomputes the derived
            // points, so the points field follows the price as it is typed.
            tv_commodity_retail_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(points_default){
                        setDefPoint();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            /*-------------------其他价格-----------------------*/
            if(priceLQRAdapterForRecyclerView==null){
                priceLQRAdapterForRecyclerView=new LQRAdapterForRecyclerView<ProductPrice>(context,unit_and_price.getPrices(),R.layout.simple_view_foure) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, final ProductPrice item, int position) {
                        TextView tv_left=helper.getView(R.id.tv_left);
                        EditText ev_right=helper.getView(R.id.ev_right);
                        tv_left.setText(item.getPrice().getName());
                        // RecyclerView reuses row views, so the previous item's watcher is kept as
                        // a tag and removed before setText. Without this, setText would fire the
                        // old watcher and write the new amount into the previous item.
                        TextWatcher oldWatcher=(TextWatcher)ev_right.getTag(R.id.ev_right);
                        if(oldWatcher!=null){
                            ev_right.removeTextChangedListener(oldWatcher);
                        }
                        // A zero amount shows empty; any other amount is shown divided by 100.
                        ev_right.setText(item.getAmount()==0?"":CommonMethod.formatToString(item.getAmount()/100.0));
                        TextWatcher watcher=new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Each edit writes the parsed amount straight into this row's
                                // ProductPrice, which is why onOkClick never reads these fields.
                                item.setAmount(presenter.getLongValue(s.toString()));
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        };
                        ev_right.addTextChangedListener(watcher);
                        ev_right.setTag(R.id.ev_right,watcher);
                    }
                };
                recyclerview_other_price.setAdapter(priceLQRAdapterForRecyclerView);
            }else {
                priceLQRAdapterForRecyclerView.setData(unit_and_price.getPrices());
            }

            /*--------------------提成  积分--------------------*/
            if(!config.isCommission()&&!config.isPoint()){
                lv_tc_jf.setVisibility(View.GONE);
             }else {
                    if(config.isCommission()){
                        lv_commodity_commission.setVisibility(View.VISIBLE);
                        tv_commodity_commission.setText(unit_and_price.getCommission()>0?CommonMethod.formatToString(unit_and_price.getCommission()/100.0):"");
                    }else {
                        lv_commodity_commission.setVisibility(View.GONE);
                    }
                if(config.isPoint()){
                    lv_comm_points_default.setVisibility(View.VISIBLE);
                    lv_comm_point.setVisibility(View.VISIBLE);
                    setPoint();
                }else {
                    lv_comm_points_default.setVisibility(View.GONE);
                    lv_comm_point.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Finishes with the same OK result as onOkClick, but without copying the form fields into the
     * entry.
     */
    @Override
    public void delUap() {
        Intent intent = getIntent();
        intent.putExtra("product",product);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * In derived mode the points field shows the retail price over the consume-to-point ratio, is
     * refreshed from the retail text by setDefPoint, and is locked. In fixed mode it shows the
     * stored points (empty when zero or less) and can be edited.
     */
    private void setPoint(){
        if(unit_and_price.isPoints_default()){
            tv_commodity_points_default.setText(R.string.shop_point);
            tv_commodity_point.setText(""+ CommonMethod.parsDoubleToLong(unit_and_price.getRetail_price()/config.getConsume_to_point()));
            setDefPoint();
            tv_commodity_point.setEnabled(false);
            tv_commodity_point.setTextColor(getResources().getColor(R.color.text_color));
        }else {
            tv_commodity_points_default.setText(R.string.fix_point);
            tv_commodity_point.setText(unit_and_price.getPoints()>0?""+unit_and_price.getPoints():"");
            tv_commodity_point.setEnabled(true);
            tv_commodity_point.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Reads the current retail text rather than the stored price, so unsaved edits count; an empty
     * field gives 0. The text goes through getValues with "100", is divided by the
     * consume-to-point ratio, and is converted by parsDoubleToLong.
     */
    private void setDefPoint(){
        double r_p=0;
        if (!CheckEmptyUtils.isEmpty(tv_commodity_retail_price.getText())) {
            r_p=CommonMethod.getValues(tv_commodity_retail_price.getText().toString(),"100");
        }
        tv_commodity_point.setText(""+CommonMethod.parsDoubleToLong(r_p/config.getConsume_to_point()));
    }


    /**
     * Finishes without setting a result, so no edits are handed back.
     */
    @OnClick(R.id.button_actionbar_back) void onBackClick(View v){
        finish();
    }

}
