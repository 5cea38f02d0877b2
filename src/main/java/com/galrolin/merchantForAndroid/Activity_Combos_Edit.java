/*
 * Loads a combo promotion's detail from the server, shows its groups and products in an expandable
 * list, and hands the user's final product choice back to the calling screen. The activity has two
 * modes. When the intent brings a previous product list it runs in edit mode, which pre-selects
 * those products and offers delete; otherwise it runs in select mode. The network callback fills
 * marketActivity, groups and products in dealWithData, and confirm does nothing until that has
 * built the adapter. Confirm builds a product list, asks the server to check it, runs local count
 * checks and then returns the result with setResult.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import centrifuge.MicroResponseBody;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Combos_Content;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Weight_Num_Edit;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.CombosCheckResponse;
import com.galrolin.merchantForAndroid.entity.Content_Combos;
import com.galrolin.merchantForAndroid.entity.GroupItem;
import com.galrolin.merchantForAndroid.entity.GroupProItem;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.RequestBody;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *组合促销商品列表
 */
public class Activity_Combos_Edit extends Activity_Base{

    /**
     * Its custom view supplies the title, the confirm button and the back button that setActionBar
     * wires up.
     */
    private android.app.ActionBar actionBar;
    /**
     * Lists the combo's groups with their products as children; a name header and a price footer
     * are added in dealWithData.
     */
    @BindView(R.id.elv_combos_content)
    public ExpandableListView elvCombosContent;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    //适配器
    private Adapter_Combos_Content adapterCombosContent;
    //选中的商品
    private List<Product> selectedProduct;
    /**
     * An empty object until dealWithData replaces it with the server's detail; confirm, the result
     * intents and the child click handler read it.
     */
    private MarketActivity marketActivity=new MarketActivity();
    //标准的组合促销商品列表
    private List<GroupItem> groups;
    /**
     * Maps a product id to its full product details, taken from marketActivity; confirm looks up
     * every non-zero item here to copy its name, unit, prices and commodity.
     */
    private Map<String, Product> products;
    /**
     * 判断是否是"选择活动商品"，如果是，那么就不显示删除功能
     */
    private boolean isSelectProduct = true;
    /**
     * The order activity from the intent, returned unchanged in the delete result.
     */
    private OrderActivity activity;
    /**
     * Identifies the combo whose detail initData requests.
     */
    private String activityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combos_edit);
        ButterKnife.bind(this);
        // A product list in the intent means a combo chosen earlier is being edited, so
        // isSelectProduct is turned off below.
        selectedProduct = (List<Product>) getIntent().getSerializableExtra("productList");
        activity = (OrderActivity) getIntent().getSerializableExtra("activity");
        activityId = getIntent().getStringExtra("activityid");
        if( !CheckEmptyUtils.isNull(selectedProduct)){
            isSelectProduct = false;
        }
        // The custom view must be set here because setActionBar later reads its child views
        // through getCustomView.
        actionBar = getActionBar();
        if(null != actionBar){
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }
        // initView and setActionBar depend on isSelectProduct, which is settled above; initData
        // only starts an asynchronous load, so the adapter does not exist yet when this method
        // returns.
        initView();
        setActionBar();
        initData();
    }

    private void initView() {
        elvCombosContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        final int groupPosition, long id) {
                // Consuming the group click stops groups from collapsing, so the groups expanded
                // in dealWithData stay open.
                return true;//返回true时点击无效
            }
        });
        elvCombosContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent,
                                        View v, final int groupPosition, final int childPosition,
                                        long id) {
                // Only children of "total" groups open a quantity dialog here; clicks on children
                // of other groups are consumed without further action.
                final GroupItem groupItem = groups.get(groupPosition);
                if (groupItem.getType().equals("total")) {
                    GroupProItem groupProItem = (GroupProItem) adapterCombosContent.getChild(groupPosition, childPosition);
                    Product product = marketActivity.getProducts().get(groupProItem.getProductid());
                    // Unit type 0 opens the whole-number dialog; any other type opens the decimal
                    // weight dialog.
                    int type = product.getCommodity_unit().getType();
                    if (type == 0) {
                        showProductCountEditDialog(groupPosition, childPosition);
                    } else {
                        showProductWeightEditDialog(groupPosition, childPosition);
                    }
                }
                return true;
            }
        });

        //是否显示底部布局
        if (isSelectProduct){
            // The bottom layout is shown only in select mode and hidden in edit mode.
            llBottom.setVisibility(View.VISIBLE);
        }else {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 对话框方式修改商品数量
     */
    private void showProductWeightEditDialog(final int groupPosition, final int childPosition) {
        // Quantities are stored in hundredths, so a stored 250 is shown as 2.5 in the dialog.
        long productnum = ((GroupProItem) adapterCombosContent.getChild(groupPosition, childPosition)).getNum();
        double num = CommonMethod.div(productnum, 100.0);
        CControl_AlertDialog_Weight_Num_Edit.Builder builder = new CControl_AlertDialog_Weight_Num_Edit.Builder(Activity_Combos_Edit.this);
        // Weights accept decimals up to 99999.99.
        builder.setMaxNum(99999.99)
                .setNum(num)
                .setOnlyInteger(false)
                .setMessage(getResources().getString(R.string.edit_num))
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.ok),
                                   (dialogNumEdit, money) -> {
                    // CommonMethod.getValues with 100.0 brings the entered value back to the
                    // hundredths scale before it is written into the item, which is shared with
                    // the group list.
                    long productnum1 = (long) CommonMethod.getValues(money, 100.0);
                    ((GroupProItem) adapterCombosContent.getChild(groupPosition, childPosition)).setNum(productnum1);
                    // Redraws the list so the row shows the new quantity.
                    adapterCombosContent.notifyDataSetChanged();
                    dialogNumEdit.dismiss();
                });
        builder.create().show();
    }

    private void showProductCountEditDialog(final int groupPosition, final int childPosition) {
        long productnum = ((GroupProItem) adapterCombosContent.getChild(groupPosition, childPosition)).getNum();
        double num = CommonMethod.div(productnum, 100.0);
        CControl_AlertDialog_Weight_Num_Edit.Builder builder = new CControl_AlertDialog_Weight_Num_Edit.Builder(Activity_Combos_Edit.this);
        builder.setMaxNum(99999.0)
                .setNum((int) num)
                .setOnlyInteger(true)
                .setMessage(getResources().getString(R.string.edit_num))
                .setNegativeButton(getResources().getString(R.string.cancel),
                                   (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(getResources().getString(R.string.ok),
                                   (dialogNumEdit, money) -> {
                                       long productnum1 = (long) CommonMethod.getValues(money, 100.0);
                                       ((GroupProItem) adapterCombosContent.getChild(groupPosition, childPosition)).setNum(productnum1);
                                       adapterCombosContent.notifyDataSetChanged();
                                       dialogNumEdit.dismiss();
                                   });
        builder.create().show();
    }


    /**
     * 获取组合促销活动详情
     */
    private void initData() {
        DataManager dataManager = DataManager.getInstance();
        TreeMap<String,Object> map = new TreeMap<>();
        // The fields value must include content, because dealWithData and confirm read the combo
        // groups and price from it.
        map.put("activityid",activityId);
        //注意：需要手动增加 content 这个字段来保证得到 content 信息
        map.put("fields","activityid,activity_num,status,type,content,name,memo");
        // The request runs on an IO thread, and results arrive on the main thread so the callbacks
        // can update views.
        dataManager.getActivityDetail(activityId,map)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new HttpObserver<MarketActivity>(){
            @Override
            public void onError(Throwable e) {
               super.onError(e);
               // Shows the error message carried by the ApiException in a one-button dialog.
               Activity_Combos_Edit.this.showAlertDialog(((ApiException)e).getErrorMessage());
            }
            @Override
            public void onNext(Result<MarketActivity> httpResult) {
                super.onNext(httpResult);
                MarketActivity data = httpResult.getData();
                //处理数据
                Object content = data.getContent();
                // Content is re-serialized to JSON so that Gson can parse it again as a typed
                // Content_Combos with groups and price; this is done only for type "combos".
                String json = new Gson().toJson(content);
                if("combos".equals( data.getType() )){
                    Content_Combos contentCombos = new Gson().fromJson(json, Content_Combos.class);
                    data.setContent(contentCombos);
                }
                // Stores the data and builds the list from it.
                Activity_Combos_Edit.this.dealWithData(data);
            }
        });
    }

    /**
     *  设置操作栏
     */
    private void setActionBar() {
        // Both views come from the custom action bar layout set in onCreate.
        TextView tv_title = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        Button btnConfirm = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        btnConfirm.setText(R.string.confirm);
        // In select mode only the title changes and the confirm button keeps the layout's default
        // visibility; edit mode makes it visible.
        if (isSelectProduct) {
            tv_title.setText(R.string.combos_select_product);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
            tv_title.setText(R.string.combos_edit);
        }
        btnConfirm.setOnClickListener(view -> confirm());
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(view -> finish());
    }

    /**
     * 删除活动
     */
    private void deleteActivity() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getString(R.string.areYouSureDelete));
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            //退出界面并返回一个值
            Intent intent = new Intent();
            // The RESULT_OK intent marks a deletion with isDel and returns the old product list,
            // the order activity and the market activity.
            intent.putExtra("isDel", true);
            intent.putExtra("oldProductList", (Serializable) selectedProduct);
            intent.putExtra("activity", activity);
            intent.putExtra("marketActivity", marketActivity);
            setResult(RESULT_OK, intent);
            finish();
        });
        builder.create().show();
    }

    /**
     * 确定商品
     */
    @OnClick({R.id.btn_confirm})
    public void confirm() {
        // The adapter exists only after the detail has loaded, so pressing confirm before then has
        // no effect.
        if (adapterCombosContent == null) {
            return;
        }
        //***处理数据***
        // *分类
        ArrayList<GroupItem> copies = new ArrayList<>();
        //副本
        copies.addAll(((Content_Combos) marketActivity.getContent()).getGroups());
        //把选择后的分类放到原来的分类对应的位置上
        for (int i = 0; i < adapterCombosContent.getGroupCount(); i++) {
            GroupItem groupItem = (GroupItem) adapterCombosContent.getGroup(i);
            // A "choose" group is taken out and appended again with the adapter's selected
            // products as its items; remove depends on GroupItem equality.
            if (groupItem.getType().equals("choose")) {
                copies.remove(groupItem);
                groupItem.setProducts(adapterCombosContent.getSelectProducts());
                copies.add(groupItem);
            }
            //替换选中的分类，以便之后用于生产GroupProItem
            if (groupItem.getType().equals("total")) {
                // A copy whose name matches this "total" group is removed and the adapter's group
                // is appended in its place, so its edited quantities are used below.
                for (int j = 0; j < copies.size(); j++) {
                    if (copies.get(j).getName().equals(groupItem.getName())) {
                        copies.remove(j);
                        copies.add(groupItem);
                    }
                }
            }
        }
        ArrayList<Product> productList = new ArrayList<>();
        for (int i = 0; i < copies.size(); i++) {
            GroupItem groupItem = copies.get(i);
            List<GroupProItem> groupProItem = groupItem.getProducts();
            for (int j = 0; j < groupProItem.size(); j++) {
                Product product = new Product();
                GroupProItem proItem = groupProItem.get(j);
                // Items with quantity 0 were not chosen and produce no product.
                if (proItem.getNum() != 0) {
                    // Details come from the id map, while the quantity comes from the group item
                    // and stays in hundredths.
                    Product particularProduct = products.get(proItem.getProductid());
                    product.setProductid(proItem.getProductid());
                    product.setCommodityid(particularProduct.getCommodityid());
                    product.setCommodity_name(particularProduct.getCommodity_name());
                    product.setNumber(proItem.getNum());
                    // Quantities are in hundredths, so the product of quantity and retail price is
                    // divided by 100. For example, 250 (2.5 units) at a price of 1200 gives 3000.
                    product.setTotal_price(proItem.getNum() * particularProduct.getPrices().get("零售价") / 100);
                    product.setCommodity_unit(particularProduct.getCommodity_unit());
                    product.setSpecifications(particularProduct.getSpecifications());
                    product.setPrices(particularProduct.getPrices());
                    product.setCommodity(particularProduct.getCommodity());
                    // Each product is tagged with the combo's name.
                    product.setActivity_name(marketActivity.getName());
                    productList.add(product);
                }
            }
        }
        // An activity_num total of 0 blocks confirmation with a "not enough" alert; with no
        // activity_num at all, the list goes straight to the checks.
        if(marketActivity.getActivity_num()!=null) {
            long percent = marketActivity.getActivity_num().getTotal();
            if (percent == 0) {
                showAlertDialog(getResources().getString(R.string.combos_num_not_enough));
            } else {
                checkData(productList);
            }
        }else {
            checkData(productList);
        }
    }

    /**
     *  本地数据合法性检查
     *
     * @param productList
     */
    private void localCheck(ArrayList<Product> productList) {
        // The products the adapter reports as chosen in the "choose" group.
        List<GroupProItem> products = adapterCombosContent.getSelectProducts();
        double num = 0;
        double shouldSelectNum = 0;
        double shouldBeNum = 0;
        String typeName = null;
        String totalName = null;
        for (int i = 0; i < adapterCombosContent.getGroupCount(); i++) {
            GroupItem groupItem = (GroupItem) adapterCombosContent.getGroup(i);
            if (groupItem.getType().equals("choose")) {
                // Group counts are in hundredths: a num of 300 requires exactly 3 selected
                // products.
                shouldSelectNum = CommonMethod.div(groupItem.getNum(), 100.0);
                typeName = groupItem.getName();
                //有且只有 groupPro.size() == shouldSelectNum 的时候才行
                if (products.size() != shouldSelectNum) { break; }
            } else if ((groupItem.getType().equals("total"))) {
                //规定总共需要选择的商品个数
                shouldBeNum = CommonMethod.div(groupItem.getNum(), 100.0);
                totalName = groupItem.getName();
                //計算所有商品的个数
                long totalNum = 0;
                // Sums the item quantities in hundredths; items of 100 and 150 give 250, which
                // adds 2.5 to num.
                for (int j = 0; j < groupItem.getProducts().size(); j++) {
                    totalNum += groupItem.getProducts().get(j).getNum();
                }
                // The loop stops at the first group that fails, so shouldSelectNum, shouldBeNum
                // and the names describe the group reported below.
                num += CommonMethod.div(totalNum, 100.0);
                if (num != shouldBeNum) { break; }
            }
        }
        // A failed product count in a "choose" group is reported before a failed total. With no
        // "choose" group, shouldSelectNum stays 0, so this check passes only when the adapter
        // reports no selected products.
        if (products.size() != shouldSelectNum) {
            String tip = getResources().getString(R.string.product_type);
            // The message is filled with the group name and the required count as a whole number.
            showAlertDialog(String.format(tip, typeName, (int) shouldSelectNum));
        } else if (num != shouldBeNum) {
            String tip = getResources().getString(R.string.product_num);
            showAlertDialog(String.format(tip, totalName, shouldBeNum));
        } else {
            //退出界面并返回一个值
            Intent intent = new Intent();
            // On success the old list, the new product list and the market activity go back with
            // RESULT_OK.
            intent.putExtra("oldProductList", (Serializable) selectedProduct);
            intent.putExtra("productList", productList);
            intent.putExtra("marketActivity", marketActivity);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     *  发送数据到服务器进行合法性检查
     * @param productList    要检查的商品列表
     */
    private void checkData(ArrayList<Product> productList) {
        // Each product becomes an id and quantity pair, with the quantity still in hundredths.
        List<RequestBody.SimpleInfo> infoList = new ArrayList<>();
        for (Product product : productList) {
            RequestBody.SimpleInfo info = new RequestBody.SimpleInfo();
            info.setPid(product.getProductid());
            info.setNum(product.getNumber());
            infoList.add(info);
        }
        RequestBody body = new RequestBody();
        body.setShopid(globalInfo.getShop().getShopid());
        body.setProducts(infoList);
        String str = new Gson().toJson(body);
        Gson gson = new Gson();  //解析服务器回传data数据
        CombosCheckResponse response = null;
        try {
            // The micro call returns its response directly, so confirm waits for it on the thread
            // that handled the click.
            MicroResponseBody micro = globalInfo.getClient().micro("Check.ProductCheck", str);
            response = gson.fromJson(micro.getData(), CombosCheckResponse.class);
        } catch (Exception e) {
            // Any exception leaves response null, and the code below then falls back to the local
            // check alone.
            e.printStackTrace();
        }
        if( !CheckEmptyUtils.isNull(response) ) {
            // A non-zero server code stops confirmation and shows the server's message; code 0
            // goes on to the local count check.
            if (response.getCode() != 0) {
                showAlertDialog(response.getMessage());
            } else {
                localCheck(productList);
            }
        }else{
            localCheck(productList);
        }
    }

    /**
     * 处理得到的数据
     * @param data
     */
    private void dealWithData(MarketActivity data) {
        //保存，方便后续返回
        this.marketActivity = data;
        // The adapter receives these same group objects, so quantity edits and selections made
        // through it change this list.
        this.groups = ((Content_Combos) marketActivity.getContent()).getGroups();
        this.products = marketActivity.getProducts();
        // Child lists are indexed like the groups and are the same list objects the groups hold.
        List<List<GroupProItem>> groupProItems = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            groupProItems.add(groups.get(i).getProducts());
        }
        adapterCombosContent = new Adapter_Combos_Content(groups, groupProItems, this, marketActivity.getProducts());
        // In edit mode the adapter is given the previous selection and switched to edit behaviour.
        if (!isSelectProduct) {
            //传递上次选择过的商品
            adapterCombosContent.haveSelectedProduct(selectedProduct);
            adapterCombosContent.isEdit(true);
        }
        elvCombosContent.setAdapter(adapterCombosContent);
        //去掉分组指示器
        elvCombosContent.setGroupIndicator(null);

        //设置组列表默认展开
        for (int i = 0; i < adapterCombosContent.getGroupCount(); i++) {
            // Every group is expanded, and because group clicks are consumed they cannot be
            // collapsed.
            elvCombosContent.expandGroup(i);
        }
        //底部布局
        View footerView = LayoutInflater.from(Activity_Combos_Edit.this).inflate(R.layout.layout_combos_price_bottom_item, null);
        // The combo price is stored in hundredths and is divided by 100 before formatting.
        String price = CommonMethod.formatToString(CommonMethod.div(((Content_Combos) marketActivity.getContent()).getPrice(), 100.0));
        TextView tv_price = (TextView) footerView.findViewById(R.id.tv_combos_price);
        final TextView tv_delete = (TextView) footerView.findViewById(R.id.tv_delete);
        // Delete is offered only in edit mode; it asks for confirmation before returning the
        // deletion result.
        if (!isSelectProduct) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener((view) -> {
                deleteActivity();
            });
        }
        tv_price.setText(price);
        // Each call adds another footer and header, so this method expects a single load per
        // screen.
        elvCombosContent.addFooterView(footerView);

        View headerView = LayoutInflater.from(Activity_Combos_Edit.this).inflate(R.layout.layout_combos_name_top_item, null);
        TextView tv_combos_name = (TextView) headerView.findViewById(R.id.tv_combos_name);
        tv_combos_name.setText(data.getName());
        elvCombosContent.addHeaderView(headerView);
    }

    /**
     *  弹出提示对话框
     *
     * @param message 提示信息
     */
    private void showAlertDialog(String message) {
        // A one-button dialog used for server errors and failed checks.
        final CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Combos_Edit.this);
        builder.setMessage(message)
               .setSingleMode(getResources().getString(R.string.ok))
               .create().show();
    }
}
