/*
 * Screen for creating or editing one product (单品) of a commodity and sending it to the server.
 * onCreate reads the product and the fromNew flag from the launching Intent, then initView fills
 * the form in create mode (no product id) or update mode, and locks most fields when isBranchshop
 * is set. Form state lives in members such as prices, speci_list, ingredientList and the boolean
 * toggles. Dialogs run by Product_AddOrUpdatePresenter write back through the
 * Product_AddOrUpdateView setters, and child screens write back through onActivityResult.
 * onOkClick checks that state and packs it into a sorted map, then addOrUpProduct sends it and
 * either passes control to the presenter's success dialog or returns the saved product to the
 * caller.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolder;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.adapter.OnItemClickListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.commons.BarcodeTextWatcher;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Product_AddOrUpdatePresenter;
import com.galrolin.merchantForAndroid.mvp.adapter.ProductSpeciAdapter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Product_AddOrUpdateView;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 单品
 *
 */
public class Activity_Commodity_Product_AddorU extends Activity_Base implements Product_AddOrUpdateView{
    @BindView(R.id.recyclerview_uap)
    LQRRecyclerView recyclerview_uap;
    @BindView(R.id.recyclerview_ing)
    LQRRecyclerView recyclerview_ing;
    @BindView(R.id.recyclerview_specis)
    LQRRecyclerView recyclerview_specis;          //规格列表
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;             //actionbar 标题栏

    @BindView(R.id.edittext_comm_barcode)
    TextView edittext_comm_barcode;

    @BindView(R.id.textview_comm_category)
    TextView textview_comm_category;

    @BindView(R.id.edittext_comm_name)
    TextView edittext_comm_name;

    @BindView(R.id.relativelayout_comm_barcode)
    LinearLayout relativelayout_comm_barcode;


    @BindView(R.id.lv_comm_disallow_discount)
    LinearLayout lv_comm_disallow_discount;     //不可折扣

    @BindView(R.id.tv_comm_disallow_discount)
    TextView tv_comm_disallow_discount;         //是否可用折扣 text

    /**
     * Unit key for finish_time; initView and onActivityResult overwrite it, its display label
     * comes from DataConst.map_dmy, and onOkClick refuses to save an ingredient product while it
     * is empty.
     */
    String finish_time_type = "m";       //制作时间 类型
    /**
     * Retail price in hundredths, or -1 when no retail price has been entered. It is set to -1 for
     * a new product, updated by the retail price row's watcher, and checked by onOkClick, which
     * blocks saving while it is -1.
     */
    long retaile_price = 0;          //这里的零售价，用于实时获取 零售价，以计算积分
    /**
     * Finish time in hundredths of its unit: a value of 250 is divided by 100.0 to 2.5 before
     * formatting, and the unit label is added after it.
     */
    long finish_time = 0;                   //制作时间
    /**
     * When true, toCommDetaile also opens the commodity detail screen after a create, and toAddPro
     * passes the flag on to the next instance of this screen.
     */
    boolean fromNew = false;                //是否从 商品新品来的,因为之前可能没有单品，所以要添加


    //******************************   成员变量      **********************************/
    ProductSpeciAdapter adapterForRecyclerView;
    /**
     * Adapter with one row per price label from the commodity's price array; each row reads from
     * and writes to prices.
     */
    LQRAdapterForRecyclerView<String> adapter_Uap;                       //价格列表的 adapter
    LQRAdapterForRecyclerView adapterIngr;         //配料列表的 adaapter
    /**
     * Backing list of adapterIngr. It is built from the product's ingredients, or as an empty
     * list, and edited in place by onActivityResult. onOkClick turns is_ingredient off when the
     * list is empty.
     */
    List<Ingredient> ingredientList;             //对应的原料列表类，结合本地范围

    List<String>  permissions;      //用户有的权限
    Config config ;                 //基本信息
    Product_AddOrUpdatePresenter pPresenter;

    /**
     * Commodity taken from the product. When it is null, initView returns early and skips all form
     * setup.
     */
    Commodity commodity;
    Unit defUnit;
    /**
     * True when the product has a parent product id and the chain sync config has is_syn 0. In
     * that case most rows are shown in the muted text colour and no edit listeners are attached to
     * them.
     */
    boolean isBranchshop = false;         //连锁店铺

    /**
     * Specification name mapped to the chosen value. It is filled by the presenter in initView and
     * changed by setSpeci.
     */
    Map<String,String> speci_list;          //整理 规格列表
    /**
     * Price label mapped to an amount in hundredths. The labels are the commodity's price array
     * entries, such as 零售价 (retail price), 会员价 (member price) and 成本价 (cost price).
     */
    Map<String,Long> prices;

    /**
     * Mirrors the inventory alert toggle. In update mode it is copied from the product and changed
     * through setAlert_inventory.
     */
    boolean alert_inventory = false;         //是否报警库存
    /**
     * Product received through the Intent. setUnit and setAlert_inventory modify it, and its
     * product id decides between create and update.
     */
    Product product;            // 需要请求时传递的 单品


    //是否单次销售
    boolean sell = true;

    //不可折扣
    boolean disallow_discount = false;


    //是否显示原料
    boolean is_ingredient = true;




    @BindView(R.id.tv_comm_min_inven)
    FontCashEditText tv_comm_min_inven;         //最小库存

    /**
     * Loading dialog created by showLoading before each request and dismissed on both success and
     * error.
     */
    CustomerControl_ProgressBar progress;


    @BindView(R.id.lv_product_code)
    LinearLayout lv_product_code;

    @BindView(R.id.tv_product_code)
    EditText tv_product_code; //产品条码
    @BindView(R.id.tv_product_code_left)
    TextView tv_product_code_left ; //产品条码
    @BindView(R.id.tv_product_code_line)
    View tv_product_code_line;






    //品牌连锁 提示语
    @BindView(R.id.linear_commodity_hint)
    LinearLayout linear_commodity_hint;         //提示




    @BindView(R.id.lv_ingredient)
    LinearLayout lv_ingredient;         //原料信息 整体


    @BindView(R.id.tv_comm_inven)
    TextView tv_comm_inven;         //是否报警库存 text

    @BindView(R.id.tv_commodity_points_left)
    TextView tv_commodity_points_left;         //积分

    @BindView(R.id.tv_comm_name)
    TextView tv_comm_name;         //原料说明

    @BindView(R.id.tv_comm_sell)
    TextView tv_comm_sell;         //单次销售 text

    @BindView(R.id.tv_unit)
    TextView tv_unit;             //单位

    @BindView(R.id.tv_unit_left)
    TextView tv_unit_left;             //   请选择 销售单位

    @BindView(R.id.iv_unit_right)
    ImageView iv_unit_right;             //   向右箭头


    @BindView(R.id.ev_commission)
    EditText ev_commission;         //提佣

    @BindView(R.id.ev_commodity_points)
    EditText ev_commodity_points;         //积分数


    @BindView(R.id.tv_commission_left)
    TextView tv_commission_left;         //提佣 left


    @BindView(R.id.tv_comm_name_left)
    TextView tv_comm_name_left;         //产品名称 text_left


    @BindView(R.id.tv_comm_disallow_discount_left)
    TextView tv_comm_disallow_discount_left;         //可否折扣 left

    @BindView(R.id.iv_comm_disallow_discount_right)
    ImageView iv_comm_disallow_discount_right;         //​不可折扣 right

    @BindView(R.id.tv_comm_barcode_left)
    TextView tv_comm_barcode_left;         //条码 text_left
    @BindView(R.id.tv_comm_hint)
    TextView tv_comm_hint;         //提示总部


    @BindView(R.id.textview_comm_category_left)
    TextView textview_comm_category_left;         //产品类别 text_left






    //***********  以下全在单品才显示  *************************************************/
    @BindView(R.id.lv_inven)
    LinearLayout lv_inven;         //是否报警库存 整体view

    @BindView(R.id.lv_comm_min_inven)
    LinearLayout lv_comm_min_inven;         //最小库存

    @BindView(R.id.lv_unit)
    LinearLayout lv_unit;           //选择销售单位

    @BindView(R.id.lv_is_ingredient)
    LinearLayout lv_is_ingredient;         //是否有制作时间


    //第一次是否有默认积分  true 是
    @BindView(R.id.lv_comm_points_default)
    LinearLayout lv_comm_points_default;
    @BindView(R.id.iv_commodity_points_default_right)
    ImageView iv_commodity_points_default_right;
    @BindView(R.id.tv_commodity_points_default_left)
    TextView tv_commodity_points_default_left;
    @BindView(R.id.tv_commodity_points_default)
    TextView tv_commodity_points_default;
    @BindView(R.id.lv_comm_points)
    LinearLayout lv_comm_points;





    //提佣和积分 整体
    @BindView(R.id.lv_commission_point)
    LinearLayout lv_commission_point;
    @BindView(R.id.lv_commodity_commission)
    LinearLayout lv_commodity_commission;  //佣金 整个VIEW


    /*** 以下 全是食材判断 */

    //只在单品中才显示的
    //商品制作时间
    @BindView(R.id.lv_commodity_finish_time)
    LinearLayout lv_commodity_finish_time;
    @BindView(R.id.iv_commodity_finish_time_right)
    ImageView iv_commodity_finish_time_right;
    @BindView(R.id.tv_commodity_finish_time_left)
    TextView tv_commodity_finish_time_left;
    @BindView(R.id.tv_commodity_finish_time)
    TextView tv_commodity_finish_time;


    //只在单品中  是否为原材料
    @BindView(R.id.tv_add_ingre)
    TextView tv_add_ingre;
    @BindView(R.id.lv_commodity_is_ingredient)
    LinearLayout lv_commodity_is_ingredient;
    @BindView(R.id.iv_commodity_is_ingredient_right)
    ImageView iv_commodity_is_ingredient_right;
    @BindView(R.id.tv_commodity_is_ingredient_left)
    TextView tv_commodity_is_ingredient_left;
    @BindView(R.id.tv_commodity_is_ingredient)
    TextView tv_commodity_is_ingredient;


    @BindView(R.id.imageview_comm_saoma)
    ImageView imageview_comm_saoma;

    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * The step order matters: views must be bound, and config, permissions, product and the
     * presenter must exist, before initView reads them.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_pro_addoru);
        ButterKnife.bind(this);

        config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();

        // The product must be supplied by the caller. A new product has an empty product id but
        // still carries its commodity.
        product = (Product) getIntent().getSerializableExtra("product");
        fromNew = getIntent().getBooleanExtra("fromNew", false);


        pPresenter = new Product_AddOrUpdatePresenter(this, this);



        initView();


    }

    /**
     * Fills every row of the form from product, config and permissions. It picks create or update
     * mode from the product id, hides rows that the config or the commodity turns off, and either
     * locks fields for a branch shop or attaches click and text listeners. The toggle setters at
     * the end run only when a commodity is present, because a null commodity makes the method
     * return early.
     */
    private void initView() {

        tv_product_code.addTextChangedListener(new BarcodeTextWatcher(this));

        // A new product starts with no retail price, so saving is blocked until the retail row is
        // filled in.
        if(CheckEmptyUtils.isEmpty(product.getProductid())){
            retaile_price = -1;
        }
        //如果线原料设置成 false
        if(!product.isIs_ingredient()){
            product.setIngredients(null);
            product.setFinish_time(0);
        }

        //如果是否提示库存 ，设置成false
        if(!product.isAlert_inventory()){
            product.setMin_inventory_notice(0);
        }

        ev_commission.addTextChangedListener(new commosionTextWatcher());
        textview_actinbar_title.setText(R.string.product_add);             //显示标题

        // The confirm button appears only for employees holding this permission code; while it
        // stays hidden, onOkClick cannot be reached.
        if(permissions.contains("4eec3011c6")){
           tv_right.setText(R.string.ok);
            tv_right.setVisibility(View.VISIBLE);
        }
        //点击修改
        if (product != null) {

            if (!TextUtils.isEmpty(product.getProductpid()) ) {

                // A product with a parent id counts as a chain branch product only when the sync
                // config is_syn value is 0.
                if(config.getSyn_commodity().getIs_syn() == 0)
                    isBranchshop = true;              //为连锁店铺

            }
            commodity = product.getCommodity();
            if(commodity == null)
                return;
            textview_comm_category.setText(commodity.getCategory().getCategory_name());
            edittext_comm_name.setText(commodity.getCommodity_name());              //转入加工 商品名称
            // The commodity barcode row is hidden; this form uses the product code row
            // (tv_product_code) instead.
            relativelayout_comm_barcode.setVisibility(View.GONE);

            List<SpecificationStruct> specification_struct = commodity.getSpecification_struct();              //获取规格列表
            List<String> unit_and_prices =  commodity.getPrice_array();              //获取单位列表 ，也就是价格列表

            //新建的时候的操作,总而言之，新建需要初始化
            if(CheckEmptyUtils.isEmpty(product.getProductid())){
                // Create mode: the presenter builds fresh specification and price maps from the
                // commodity's structures.
                speci_list = pPresenter.initSpeci(speci_list,  specification_struct);
                prices = pPresenter.initPrices(prices,  unit_and_prices);
            }else {//更新的时候的操作

                // Update mode: the title, specifications, prices and unit name come from the saved
                // product.
                textview_actinbar_title.setText(R.string.product_up);
                speci_list = pPresenter.getSpeciMap(product.getSpecifications());
                prices = product.getPrices();
                tv_unit.setText(product.getCommodity_unit().getName());



                //控制 销售单位的显示
                if(CheckEmptyUtils.isEmpty(commodity.getUnits()))
                    lv_unit.setVisibility(View.GONE);
                else
                    lv_unit.setVisibility(View.VISIBLE);

                //将积分的也设置 points_default
                points_default = product.isPoints_default();
                alert_inventory = product.isAlert_inventory();
                Unit cunit = product.getCommodity_unit();
                // The minimum stock is stored in minimum units and shown in the selected unit at
                // scale 100. For a type 0 unit the division is on longs: 5 stored with a
                // conversion of 100 shows 5*100/100 = 5. Other unit types use doubles: 3 stored
                // with a conversion of 200 shows 1.5.
                if(cunit.getType()==0){
                    tv_comm_min_inven.setCashInputType(true);
                    tv_comm_min_inven.setText("" + ((((product.getMin_inventory_notice() * 100L)) / cunit.getMin_unit_conversion())));
                }else{
                    tv_comm_min_inven.setCashInputType(false);
                    tv_comm_min_inven.setText(CommonMethod.formatToString(((product.getMin_inventory_notice() * 100.0)) / cunit.getMin_unit_conversion()));
                }
            }

            // The specification list is visible only when the commodity has a specification
            // structure.
            if(specification_struct == null || specification_struct.size() == 0){
                recyclerview_specis.setVisibility(View.GONE);
            }else{
                recyclerview_specis.setVisibility(View.VISIBLE);
            }


            // The commission and points block is hidden when both features are off. Otherwise only
            // the commission row, or only the two points rows, is hidden when its feature is off.
            if(!config.isCommission() && !config.isPoint())
                lv_commission_point.setVisibility(View.GONE);
            else{
                if(!config.isCommission()){
                    lv_commodity_commission.setVisibility(View.GONE);
                }else if(!config.isPoint()){
                    lv_comm_points_default.setVisibility(View.GONE);
                    lv_comm_points.setVisibility(View.GONE);
                }

                // Commission is stored in hundredths, and -1 means none: 250 is shown as 2.5 after
                // formatting, while -1 leaves the field empty.
                if(product.getCommission() >= 0){
                    ev_commission.setText(CommonMethod.formatToString(product.getCommission() / 100.0));              //当无提佣 默认为 -1
                }else {
                    ev_commission.setText("");
                }

                // Fills the points field for the current mode; in default mode it is derived from
                // the retail price.
                setPointDetault(points_default);
            }



            //如果是分店，则一部分参数不可改动，大多为不可见
            if(isBranchshop){
                // Branch shop: category, barcode, name, unit, commission, points, product code,
                // discount, ingredient and finish time rows are muted, and their controls are
                // disabled or their arrows hidden.
                linear_commodity_hint.setVisibility(View.VISIBLE);//连锁信息展示

                //商品名称不可更改
                textview_comm_category_left.setTextColor(getResources().getColor(R.color.text_color));  //产品类别
                tv_comm_barcode_left.setTextColor(getResources().getColor(R.color.text_color));  //条码
                tv_comm_name_left.setTextColor(getResources().getColor(R.color.text_color)); //产品名称

                // The adapter is built with false here and true in the editable branch, and no
                // item click listener is attached here, so specifications cannot be changed.
                adapterForRecyclerView = new ProductSpeciAdapter(context, specification_struct, speci_list,false,pPresenter);

                recyclerview_specis.setAdapter(adapterForRecyclerView);


                lv_unit.setEnabled(false);
                tv_unit_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_unit.setTextColor(getResources().getColor(R.color.text_color));
                iv_unit_right.setVisibility(View.GONE);


                tv_commission_left.setTextColor(getResources().getColor(R.color.text_color));
                ev_commission.setTextColor(getResources().getColor(R.color.text_color));
                ev_commission.setEnabled(false);              //不可修改呢，

                lv_comm_points_default.setEnabled(false);
                tv_commodity_points_default_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_commodity_points_default.setTextColor(getResources().getColor(R.color.text_color));
                iv_commodity_points_default_right.setVisibility(View.GONE);

                tv_commodity_points_left.setTextColor(getResources().getColor(R.color.text_color));
                ev_commodity_points.setTextColor(getResources().getColor(R.color.text_color));
                ev_commodity_points.setEnabled(false);





                tv_product_code_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_product_code.setTextColor(getResources().getColor(R.color.text_color));
                // The product code cannot be typed in, and the scan icon is hidden so that the
                // scan click has no visible entry point.
                tv_product_code.setEnabled(false);
                tv_product_code_line.setBackgroundColor(getResources().getColor(R.color.white));              //不可修改呢，
                imageview_comm_saoma.setVisibility(View.GONE);



                //调整 是否有限折扣相关
                lv_comm_disallow_discount.setEnabled(false);
                tv_comm_disallow_discount_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_comm_disallow_discount.setTextColor(getResources().getColor(R.color.text_color));
                iv_comm_disallow_discount_right.setVisibility(View.GONE);



                //是否是原材料相关
                lv_commodity_is_ingredient.setEnabled(false);
                tv_commodity_is_ingredient_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_commodity_is_ingredient.setTextColor(getResources().getColor(R.color.text_color));
                iv_commodity_is_ingredient_right.setVisibility(View.GONE);
                tv_add_ingre.setVisibility(View.GONE);

                lv_commodity_finish_time.setEnabled(false);
                tv_commodity_finish_time_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_commodity_finish_time.setTextColor(getResources().getColor(R.color.text_color));
                iv_commodity_finish_time_right.setVisibility(View.GONE);



            }else {

                // Editable case: clicking a specification opens the presenter's dialog, and the
                // chosen value returns through setSpeci.
                adapterForRecyclerView = new ProductSpeciAdapter(context, specification_struct, speci_list,true,pPresenter);

                recyclerview_specis.setAdapter(adapterForRecyclerView);

                adapterForRecyclerView.setItemSpeciClickListener(new ProductSpeciAdapter.ItemSpeciClickListener() {
                    @Override
                    public void onItemSpeciClickListener(SpecificationStruct specification) {

                        pPresenter.showSpeciDialog(specification);

                    }
                });
            }



            //处理 零售价，成本价
            if (unit_and_prices != null&&unit_and_prices.size()>0) {
                adapter_Uap = new LQRAdapterForRecyclerView<String>(context, unit_and_prices, R.layout.simple_view_foure) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {

                        TextView tv_left = helper.getView(R.id.tv_left);
                        EditText ev_right = helper.getView(R.id.ev_right);

                        tv_left.setText(item);




                        // Stored amounts are shown divided by 100; a zero amount is shown as an
                        // empty field.
                        if (prices != null && prices.get(item) != null){
                            ev_right.setText(prices.get(item) > 0 ? CommonMethod.formatToString((prices.get(item)) / 100.0 ) : "");
                        }

                        // In a branch shop every price except the cost price is locked.
                        if(isBranchshop  && !item.equals("成本价")){
                            //不可改价
                            tv_left.setTextColor(getResources().getColor(R.color.text_color));
                            ev_right.setTextColor(getResources().getColor(R.color.text_color));
                            ev_right.setEnabled(false);
                        }else if(!item.equals("成本价") || permissions.contains("131b9f90b6")){
                            //实时更新零售价
                            ev_right.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    // An empty field or a lone "." stores 0. Otherwise the text is
                                    // passed to CommonMethod.getValues with factor "100" and
                                    // rounded to a long; if parsing throws, 0 is stored.
                                    long ev_re = 0;
                                    if (!CheckEmptyUtils.isEmpty(charSequence.toString())&&!charSequence.toString().equals(".")) {
                                        try{
                                            ev_re = CommonMethod.parsDoubleToLong(CommonMethod.getValues(charSequence.toString(), "100"));
                                        }catch (Exception ex){
                                            ex.printStackTrace();
                                        }

                                    }
                                    // Every edit updates prices at once, so onOkClick reads the
                                    // current amounts without reading the views.
                                    prices.put(item, ev_re);                                        //放入 prices中
                                    /***
                                     * 只要是零售价改变，那么 零售价 积分也会改变的
                                     * */
                                    if (item.equals("零售价")) {

                                        // A cleared retail field sets retaile_price back to -1 so
                                        // saving is blocked again. In default points mode,
                                        // setPointDetault then recomputes the points from the new
                                        // price.
                                        if(!CheckEmptyUtils.isEmpty(charSequence.toString())) {
                                            retaile_price = ev_re;
                                        }else {
                                            retaile_price = -1;
                                        }

                                        setPointDetault(points_default);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });

                        }
                        if(item.equals("成本价")){
                            // Without the cost price permission code, the cost field is disabled
                            // and shows a single space instead of the stored amount.
                            if(!permissions.contains("131b9f90b6")){
                                //不可设置
                                tv_left.setTextColor(getResources().getColor(R.color.text_color));
                                ev_right.setText(" ");
                                ev_right.setEnabled(false);
                            }
                        }
                    }


                };
                recyclerview_uap.setAdapter(adapter_Uap);
            }


            //开始处理 各个checkbox

            tv_product_code.setText(product.getCode());
            // The inventory alert row is shown only when commodity inventory is enabled and this
            // commodity has is_inventory 1; its initial state comes from alert_inventory.
            if(config.isCommodity_inventory()
                    && commodity.getIs_inventory()==1 ){
                lv_inven.setVisibility(View.VISIBLE);
                //默认值
                setAlert_inventory(alert_inventory);

            }else {
                lv_inven.setVisibility(View.GONE);
            }

            lv_ingredient.setVisibility(View.GONE);
            // The ingredient section is shown only when commodity inventory is enabled and this
            // commodity has is_inventory 0, the same condition onOkClick uses to send ingredient
            // fields.
            if(config.isCommodity_inventory()
                    && commodity.getIs_inventory()==0    ){
                lv_ingredient.setVisibility(View.VISIBLE);
                tv_comm_name.setText(String.format(getString(R.string.comm_need),(CheckEmptyUtils.isEmpty(commodity.getCommodity_name())?"":commodity.getCommodity_name())));
                //先用  ingredientList
                ingredientList = product.getIngredients();
                if(ingredientList==null )
                    ingredientList = new ArrayList<>();
                adapterIngr = new LQRAdapterForRecyclerView<Ingredient>(context, ingredientList, R.layout.item_comm_pro_ingre) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, Ingredient item, int position) {

                        Commodity  commodity = item.getCommodity();

                        TextView tv_comm_name = helper.getView(R.id.tv_comm_name);
                        TextView tv_comm_spec = helper.getView(R.id.tv_comm_spec);
                        TextView tv_commodity_unit = helper.getView(R.id.tv_commodity_unit);
                        ImageView iv_right = helper.getView(R.id.iv_right);


                        tv_comm_name.setText(commodity.getCommodity_name());

                        String spc = CommonMethod.parsJsonStringToString(item.getSpecifications(),",");

                        tv_comm_spec.setText(CheckEmptyUtils.isEmpty(spc)? "":("（"+spc+"）"));

                        // Quantities are stored in hundredths. A type 0 unit is shown as a whole
                        // number, so 200 becomes 2; other types are formatted as decimals, so 150
                        // becomes 1.5.
                        if(item.getCommodity_unit().getType() == 0){
                            tv_commodity_unit.setText(CommonMethod.parsDoubleToLong(item.getNum()/100.0) + item.getCommodity_unit().getName());
                        }else {
                            tv_commodity_unit.setText(CommonMethod.formatToString(item.getNum()/100.0) + item.getCommodity_unit().getName());
                        }


                        if(isBranchshop){
                            tv_comm_name.setTextColor(getResources().getColor(R.color.text_color));
                        }else {
                            tv_commodity_unit.setTextColor(getResources().getColor(R.color.black));
                            iv_right.setVisibility(View.VISIBLE);
                        }
                    }
                };

                // Only a non-branch shop can open an ingredient for editing. The position is sent
                // along so that onActivityResult can replace or remove that entry.
                if(!isBranchshop){
                    //点击配料进入修改
                    adapterIngr.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                            Intent intent = new Intent();
                            intent.setClass(context, Activity_Commodity_Ingre.class);
                            intent.putExtra("ingredient", ingredientList.get(position));
                            intent.putExtra("position", position);
                            startActivityForResult(intent, CODE_UPINGRE);
                        }
                    });

                }

                recyclerview_ing.setAdapter(adapterIngr);
                recyclerview_ing.notifyViewChanged();

            }
        }

        //开始整理是否单次购买
        setSell(product.isSell());

        setDisallowDiscount(product.isDisallow_discount());

        setIs_ingredient(product.isIs_ingredient());

        finish_time = product.getFinish_time();
        finish_time_type = product.getFinish_time_type();
        // Finish time text is shown only when both a positive time and a unit key are present.
        if(finish_time > 0 && !CheckEmptyUtils.isEmpty(finish_time_type)){
            tv_commodity_finish_time.setText(CommonMethod.formatToString(finish_time/100.0) + DataConst.map_dmy.get(finish_time_type));
        }


        defUnit = pPresenter.getDeUnitInList(commodity.getUnits());
        // When the ingredient feature is off in the config, the toggle row is hidden and
        // is_ingredient is forced to false.
        if(config.isIngredient()) {
            lv_commodity_is_ingredient.setVisibility(View.VISIBLE);
        }else {
            lv_commodity_is_ingredient.setVisibility(View.GONE);
            setIs_ingredient(false);
        }


    }





    /**
     * Validates the form and builds the request map. On the first failing check it shows an alert
     * and stops; when every check passes it hands the map to addOrUpProduct.
     */
    @OnClick(R.id.tv_right)
    void onOkClick(View view){
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }


        // An ingredient product with no ingredients is saved as a non-ingredient product, so no
        // ingredient list or finish time is sent.
        if(is_ingredient && (ingredientList == null || ingredientList.size() == 0)){
            is_ingredient = false;

        }
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("commodityid",commodity.getCommodityid());

        // The presenter adds the specifications to the map and returns false when they are not
        // acceptable; in that case the save stops.
        if(!pPresenter.getSpecificationsJson(map, speci_list)){              //获取规格
            return;
        }



        // A unit must have been chosen, either loaded with the product or set through setUnit.
        if(CheckEmptyUtils.isEmpty(product.getCommodity_unitid())) {
            showAlertDialog_SingleModel("请选择单位");
            return;
        }
        map.put("commodity_unitid",product.getCommodity_unitid());


        if(retaile_price == -1){
            showAlertDialog_SingleModel("请填写零售价");
            return;
        }

        for(int i=0;i<prices.size();i++)
        {
            // A member price above the retail price blocks saving: member 1200 against retail 1000
            // (12.00 against 10.00) shows the alert.
            if(prices.get("会员价") !=null &&  prices.get("会员价") > prices.get("零售价") ){
                //弹框提示
                showAlertDialog_SingleModel("会员价不能超过零售价");
                return;
            }
        }

        map.put("prices",pPresenter.getPricesJson(retaile_price,prices));
        long commission;
        // An empty commission field is sent as -1, meaning no commission; otherwise the text is
        // scaled by 100, the same scale initView divides by.
        if (CheckEmptyUtils.isEmpty(ev_commission.getText().toString())) {
            commission = -1;
        } else {
            commission = CommonMethod.parsDoubleToLong(CommonMethod.getValues(ev_commission.getText().toString(), "100"));
        }
        map.put("commission", commission);


        map.put("points_default",points_default);
        long points = 0;
        if (!CheckEmptyUtils.isEmpty(ev_commodity_points.getText().toString())) {
            // Points use factor "1", so they are sent as typed, unlike prices and commission,
            // which use scale 100.
            points = CommonMethod.parsDoubleToLong(CommonMethod.getValues(ev_commodity_points.getText().toString(), "1"));
        }
        map.put("points",points);

        map.put("alert_inventory",alert_inventory);                                //商品库存提醒
        // With the alert on but no minimum entered, the earlier alert_inventory entry is replaced
        // with false and the minimum is sent as 0.
        if(alert_inventory) {
            long min_inventory_notice = 0;
            if (!CheckEmptyUtils.isEmpty(tv_comm_min_inven.getText().toString())) {
                min_inventory_notice = CommonMethod.parsDoubleToLong(CommonMethod.getValues(tv_comm_min_inven.getText().toString(), "100"));
            }else {
                map.put("alert_inventory",false);
            }
            map.put("min_inventory_notice",min_inventory_notice);              //最小库存提醒

        }


        map.put("code",tv_product_code.getText().toString());                               //单品条码
        map.put("disallow_discount",disallow_discount);                         //是否限制折扣
        map.put("sell",sell);

        // Ingredient fields are sent only under the same condition that showed the ingredient
        // section in initView.
        if(config.isCommodity_inventory() && commodity.getIs_inventory()==0 ){
            map.put("is_ingredient",is_ingredient);       //是否制作为原料
            if(is_ingredient){
                map.put("ingredients",pPresenter.getIngreJson(ingredientList));

                // An ingredient product must have a finish time unit before it can be saved.
                if(is_ingredient && CheckEmptyUtils.isEmpty(finish_time_type)){
                    showAlertDialog_SingleModel("请填写制作时间");
                    return;
                }
                map.put("finish_time",finish_time);              //制作时长
                map.put("finish_time_type",finish_time_type);          // 制作时长 类型

            }
        }


        addOrUpProduct(map);



    }

    /**
     * Creates the product when the product id is empty and updates it otherwise. The request runs
     * on the IO scheduler and its result is handled on the main thread.
     */
    private void addOrUpProduct(TreeMap<String, Object> map) {
        showLoading();
        // An empty id string is passed when the product id is empty, which marks the request as a
        // create.
        DataManager.getInstance()
                .addOrupProduct(CheckEmptyUtils.isEmpty(product.getProductid())?"":product.getProductid(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Product>>() {
                    @Override
                    public void accept(@NonNull Result<Product> res) throws Exception {
                        progress.dismiss();
                        // After a create, the presenter's success dialog takes over; it leads back
                        // through toCommDetaile or toAddPro.
                        if(CheckEmptyUtils.isEmpty(product.getProductid())){
                            //弹框提示 继续添加和
                            pPresenter.showSuccessDialog(commodity,false);
                        }else {
                            //Toast

                             new ToastUtils(context).showCustomToast(0, "修改货品成功");
                            // After an update, the server's product is returned to the caller with
                            // the local commodity attached before this screen closes.
                            Product product = res.getData();
                            product.setCommodity(commodity);          //将原本的的添加进去 ,原本的 就是最新的
                            Intent intent = getIntent();
                            intent.putExtra("product",product);
                            setResult(RESULT_OK,intent);
                            finish();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On error, the loading dialog is closed and the shared error handler
                        // runs; an ApiException additionally shows its message in an alert.
                        progress.dismiss();
                        ApiErrorHelper.handleCommonError(context,throwable);

                        if(throwable instanceof ApiException) {
                            showAlertDialog_SingleModel(((ApiException) throwable).getErrorMessage());
                        }

                    }
                });

    }

    //2001 制作时间
    static final int CODE_FINISH_TIME = 2001;

    //2004 获取配料商品
    static final int CODE_ADDINGRE = 2004;

    /**
     * Request code for editing or deleting an existing ingredient; the child screen returns the
     * ingredient, its position and a del flag.
     */
    static final int CODE_UPINGRE = 2005;
    /**
     * Request code for the scanner launched by onSaomaClick.
     */
    static final int CODE_COMM_CODE = 3001;//扫码获取条码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data Intent are ignored whatever the result code.
        if(data!=null) {
            switch (requestCode) {
                case CODE_FINISH_TIME:
                    // The finish time comes back in hundredths and is shown like initView: 250
                    // with its unit becomes 2.5 plus the unit label.
                    finish_time = data.getLongExtra("finish_time",0);
                    finish_time_type = data.getStringExtra("finish_time_type");
                    tv_commodity_finish_time.setText(CommonMethod.formatToString(finish_time / 100.0)+DataConst.map_dmy.get(finish_time_type));
                    break;
                case CODE_ADDINGRE:

                    Ingredient ingredient = (Ingredient) data.getSerializableExtra("ingredient");
                    // Position -1 compares the new ingredient against every existing entry, and a
                    // duplicate is rejected.
                    if(pPresenter.isRepeat(ingredient,ingredientList,-1)){
                        showAlertDialog_SingleModel("此配料商品已存在");
                    }else {
                        ingredientList.add(ingredient);

                        adapterIngr.setData(ingredientList);

                    }
                    break;

                case CODE_UPINGRE:

                    Ingredient ingre = (Ingredient) data.getSerializableExtra("ingredient");


                    //判断是否需要删除
                    boolean del = data.getBooleanExtra("del",false);           //是否是用来删除的标志位
                    // A missing position (-1) leaves the list unchanged.
                    int position = data.getIntExtra("position",-1);


                    if(position>=0){
                        if(del){
                            ingredientList.remove(position);
                        }else {
                            // The duplicate check excludes the edited entry's own position, so
                            // saving an unchanged entry is allowed. On a duplicate the break
                            // leaves the switch before the list is touched.
                            if(pPresenter.isRepeat(ingre,ingredientList,position)){
                                showAlertDialog_SingleModel("此配料商品已存在");
                                break;
                            }
                            ingredientList.set(position,ingre);
                        }



                        adapterIngr.setData(ingredientList);
                    }

                    break;
                case CODE_COMM_CODE:
                    // Setting the scanned code passes through the BarcodeTextWatcher attached in
                    // initView.
                    String code = data.getStringExtra("code");
                    tv_product_code.setText(code);
            }
        }
    }

    /**
     * Opens the presenter's unit dialog; the chosen unit returns through setUnit.
     */
    @OnClick(R.id.lv_unit)
    void onUnitClick(View view){
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showUnitDialog(commodity.getUnits());

    }

    /**
     * Opens the scanner with toWhere 3; the code returns under CODE_COMM_CODE.
     */
    @OnClick(R.id.lv_product_code)
    void onSaomaClick(View view){
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("toWhere", 3);
        intent.setClass(context, CaptureActivity.class);
        startActivityForResult(intent, CODE_COMM_CODE);

    }



    //是否默认积分
    boolean points_default = true;

    /**
     * The presenter's dialog picks default or fixed points and reports back through
     * setPointDetault.
     */
    @OnClick(R.id.lv_comm_points_default)
    void onStatusClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showPoints_defaultAlertDialog();
    }


    @OnClick(R.id.textview_comm_inven)
    void onInvenClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showIs_inventoryAlertDialog();


    }

    @OnClick(R.id.textview_comm_sell)
    void onSellClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showSellDialog();


    }

    @OnClick(R.id.lv_comm_disallow_discount)
    void onDisallowClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showDiscountDialog();

    }




    /**
     * Turning the alert off also clears the product's stored minimum and hides the minimum row;
     * turning it on shows the row.
     */
    public void setAlert_inventory(boolean alert_inventory) {
        this.alert_inventory = alert_inventory;
        if(alert_inventory){
            tv_comm_inven.setText(R.string.inventory);
            lv_comm_min_inven.setVisibility(View.VISIBLE);
        }else {
            tv_comm_inven.setText(R.string.inventory_no);
            lv_comm_min_inven.setVisibility(View.GONE);
            product.setMin_inventory_notice(0);
        }

    }



    @OnClick(R.id.lv_commodity_is_ingredient)
    void onIngreClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showIs_ingredientDialog();


    }

    /**
     * The chosen ingredient returns under CODE_ADDINGRE and is checked for duplicates before it is
     * added.
     */
    @OnClick(R.id.tv_add_ingre)
    void onAddIngreClick(View view) {

        Intent intent = new Intent();
        intent.setClass(context, Activity_ChooseIngredient.class);
        startActivityForResult(intent, CODE_ADDINGRE);

    }

    /**
     * Passes the current time and unit so the finish time screen can start from them; the result
     * returns under CODE_FINISH_TIME.
     */
    @OnClick(R.id.lv_commodity_finish_time)
    void onFinishClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_Product_FinishTime.class);
        intent.putExtra("finish_time",finish_time);              //当前制作时长
        intent.putExtra("finish_time_type",finish_time_type);              //当前制作时长类型
        startActivityForResult(intent,CODE_FINISH_TIME);


    }

    public void setSell(boolean sell) {
        this.sell = sell;
        if (sell) {
            tv_comm_sell.setText(R.string.allow);
        } else {
            tv_comm_sell.setText(R.string.ban);
        }

    }

    /**
     * The flag is inverted for display: true shows the "not allowed" text, and false shows
     * "allowed".
     */
    public void setDisallowDiscount(boolean discount) {
        this.disallow_discount = discount;
        if (disallow_discount) {
            tv_comm_disallow_discount.setText(R.string.allow_no);
        } else {
            tv_comm_disallow_discount.setText(R.string.allow);
        }
    }


    /**
     * Also shows or hides the block that holds the finish time and ingredient rows.
     */
    public void setIs_ingredient(boolean is_ingredient) {
        this.is_ingredient = is_ingredient;
        if(is_ingredient){
            tv_commodity_is_ingredient.setText(R.string.inventory);

            lv_is_ingredient.setVisibility(View.VISIBLE);

        }else {
            tv_commodity_is_ingredient.setText(R.string.inventory_no);

            lv_is_ingredient.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.imagebuttom_actionbar_back)
    void onBackClick(View view) {
        finish();
    }


    /**
     * The dialog is built inside an Observable subscribed on the Android main thread, so the view
     * work runs on the main thread.
     */
    @Override
    public void showAlertDialog_SingleModel(String message) {

        Observable.create(new ObservableOnSubscribe() {


            @Override
            public void subscribe(ObservableEmitter e) throws Exception {

                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

                builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    /**
     * Default mode disables the field and derives the points from the retail price divided by the
     * config's consume_to_point: 1000 with 100 gives 10. A missing retail price or a zero rate
     * gives 0. Fixed mode enables the field, which starts empty if the product used default points
     * and otherwise shows its stored points.
     */
    @Override
    public void setPointDetault(boolean b) {
        this.points_default = b;
        if(points_default) {
            tv_commodity_points_default.setText(getString(R.string.shop_point));
            if (prices != null) {
                ev_commodity_points.setEnabled(false);
                ev_commodity_points.setTextColor(getResources().getColor(R.color.text_color));
                if (prices.get("零售价") == null || config.getConsume_to_point() == 0) {
                    ev_commodity_points.setText("0");
                } else {
                    ev_commodity_points.setText("" + CommonMethod.parsDoubleToLong(prices.get("零售价") / config.getConsume_to_point()));
                }
            }
        }else {
            tv_commodity_points_default.setText(getString(R.string.fix_point));
            ev_commodity_points.setEnabled(true);
            ev_commodity_points.setTextColor(getResources().getColor(R.color.black));
            if (product.isPoints_default()) {
                ev_commodity_points.setText("");
            } else {
                ev_commodity_points.setText("" + product.getPoints());
            }
        }
    }

    /**
     * Stores the chosen value under the specification's name and refreshes the adapter; speci_list
     * must already exist.
     */
    @Override
    public void setSpeci(String s, SpecificationStruct specification) {

        speci_list.put(specification.getName(),s);

        adapterForRecyclerView.setSpeci_map(speci_list);

    }

    /**
     * Changing the unit clears the minimum stock, because its scale depends on the unit. A type 0
     * unit switches the field to the same input mode initView uses for whole-number display.
     */
    @Override
    public void setUnit(Unit unit) {
        product.setCommodity_unit(unit);
        product.setCommodity_unitid(unit.getCommodity_unitid());
        tv_unit.setText(unit.getName());
        tv_comm_min_inven.setText("");
        if(unit.getType() == 0){
            tv_comm_min_inven.setCashInputType(true);
        }else{
            tv_comm_min_inven.setCashInputType(false);
        }
    }

    /**
     * After a create, opens the commodity detail only when the screen was reached from a new
     * commodity. In every case it returns RESULT_OK and closes.
     */
    @Override
    public void toCommDetaile(String commodityid) {
        if(fromNew){
            Intent intent= new Intent();
            intent.setClass(context, Activity_Commodity_Detaile.class);
            intent.putExtra("commodityid",commodityid);
            startActivity(intent);
        }

        setResult(RESULT_OK,getIntent());
        finish();
    }

    /**
     * Starts a fresh instance of this screen with an empty product from the presenter for the same
     * commodity, keeps fromNew, and closes this one with RESULT_OK.
     */
    @Override
    public void toAddPro(Commodity commodity) {

        Intent intent = new Intent();
        intent.setClass(context,Activity_Commodity_Product_AddorU.class);
        intent.putExtra("product",pPresenter.getNullPro(commodity));

        intent.putExtra("fromNew",fromNew);



        startActivity(intent);
        setResult(RESULT_OK,getIntent());
        finish();
    }

    /**
     * 网络加载
     */
    public void showLoading() {
        // Keeps the dialog in progress so that both request callbacks can dismiss it.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Caps the commission field: when the typed value exceeds 99999.99, the text is replaced with
     * the max_num string.
     */
    class commosionTextWatcher implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //提佣上限
            if(!CheckEmptyUtils.isEmpty(s.toString()) && !s.toString().equals(".")){
                if(Double.parseDouble(s.toString())>99999.99){

                    ev_commission.setText(getString(R.string.max_num));

                }
            }
        }
    }
}
