/*
 * Lets the user edit one entry of a list of scene items passed in by intent: its count, its total
 * price and, from the commodity's other products, its specification and unit. onCreate picks the
 * item at the "index" extra and starts a commodity lookup whose success callback fills the product
 * choices. initData then fills the fields and attaches watchers that keep the price in line with
 * the count. Saving or deleting writes into that same list and returns the whole list as the
 * "sceneItems" result with RESULT_OK, while the back button finishes without setting a result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Edit_Product_Service extends Activity_Base implements
        Interface_GetCommodityByCommodityid {
    private ActionBar actionBar;
    /**
     * The item being edited; it is the same object held in sceneItems, so setting its fields
     * changes the list that is sent back.
     */
    private SceneItem sceneItem;
    private CustomerControl_ProgressBar progress;
    /**
     * Every product of the fetched commodity, used as the choices of the specification sheet; it
     * stays null until the lookup succeeds.
     */
    private List<Product> products;
    /**
     * Starts as the item's own product and is replaced by a sheet choice; the count watcher reads
     * its retail price and unit type.
     */
    private Product selectedProduct;
    private List<SceneItem> sceneItems;
    /**
     * Product ids of all incoming items in list order, taken once in initData, so the entry at
     * this item's index is its original product; it is not updated when the product changes.
     */
    private ArrayList<String> productIds;
    /**
     * Set by a sheet choice; when true, saving is refused if the new product id is already among
     * productIds.
     */
    private boolean isChange;
    /**
     * Label shown in the specification row right after initData, before any sheet choice.
     */
    private String originalSpecificationUnit;

    @BindView(R.id.et_number)
    public FontCommNumEditText etNumber;    //商品数量
    @BindView(R.id.tv_commodity_name)
    public TextView tvCommodityName;    //商品名称
    @BindView(R.id.tv_specification_unit)
    public TextView tvSpecificationUnit;    //商品规格
    @BindView(R.id.et_price)
    public EditText etPrice;    //商品总价格
    @BindView(R.id.ll_specification_unit_item)
    public LinearLayout llSpecificationUnit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product_service);
        ButterKnife.bind(this);
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }
        setActionBar();
        WebUtil_GetCommodityByCommodityid getCommodity = new WebUtil_GetCommodityByCommodityid(this, this);
        Intent intent = getIntent();
        // A missing index extra falls back to the first item; sceneItems must be present, or the
        // get on the next lines throws.
        int index = intent.getIntExtra("index", 0);
        sceneItems = (List<SceneItem>) intent.getSerializableExtra("sceneItems");
        sceneItem = sceneItems.get(index);
        selectedProduct = sceneItem.getProduct();
        // The lookup starts before the fields are filled; until its success callback stores
        // products, the specification sheet cannot open.
        getCommodityDetail(getCommodity);
        productIds = new ArrayList<>();
        initData();
    }

    /**
     * 获取商品详情
     *
     * @param getCommodity
     */
    private void getCommodityDetail(WebUtil_GetCommodityByCommodityid getCommodity) {
        // The dialog is kept in progress so that both lookup callbacks can dismiss it.
        showProgressbar();
        getCommodity.getCommodityByCommodityid(sceneItem.getProduct().getCommodityid());
    }

    /**
     * 设置ActionBar信息
     */
    private void setActionBar() {
        TextView tv_title = (TextView) actionBar.getCustomView()
                .findViewById(R.id.textview_actinbar_title);
        Button btn_save = (Button) actionBar.getCustomView()
                .findViewById(R.id.button_actionbar_operation2);
        btn_save.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.editProductService));
        btn_save.setText(getResources().getString(R.string.ok));
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(view ->Activity_Edit_Product_Service.this.finish());
        btn_save.setOnClickListener(view -> {
            // The specification label is required only when the row is shown, which initData
            // decides from the original product.
            if (llSpecificationUnit.getVisibility() != View.GONE){
                if (CheckEmptyUtils.isEmpty(tvSpecificationUnit.getText())){
                    showAlertDialog_SingleModel(getResources().getString(R.string.selectSpecificationUnit));
                    return;
                }
            }
            if (CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.pleaseInputCount));
                return;
            }
            // A lone "." passes the empty check but cannot be parsed as a number, so it is
            // rejected here as well.
            if (CheckEmptyUtils.isEmpty(etPrice.getText().toString()) || ".".equals(etPrice.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.pleaseInputPrice));
                return;
            }
            // isChange is set only when the sheet picks a product different from the one at
            // start. In that case the picked product may not already appear anywhere in the
            // incoming list.
            if (isChange) {
                if (productIds.contains(selectedProduct.getProductid())) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.existsProduct));
                    return;
                } else {
                    backToEdit();
                }
            } else {
                backToEdit();
            }
        });
    }

    private void backToEdit() {
        String number = etNumber.getText().toString();
        if ("".equals(number)) {
            sceneItem.setNum(0);
        } else if (sceneItem.getProduct().getCommodity_unit().getType() == 0) {
            sceneItem.setNum(Integer.parseInt(number) * 100);
        } else {
            int value = (int) CommonMethod.getValues(number, "100");
            sceneItem.setNum(value);
        }
        int values = (int) CommonMethod.getValues((etPrice.getText().toString()), "100");
        // The field holds the price net of discount while the item keeps the total before it, so
        // the discount is added back; initData does the matching subtraction.
        sceneItem.setTotal_price((int) (values + sceneItem.getDiscount()));
        Intent intent = new Intent();
        // The result carries every item of the list, not only the edited one.
        intent.putExtra("sceneItems", (Serializable) sceneItems);
        setResult(RESULT_OK, intent);
        finish();
    }

    //初始化数据

    private void initData() {
        // Collects every item's product id, duplicates included.
        for (int i = 0; i < sceneItems.size(); i++) {
            Product product = sceneItems.get(i).getProduct();
            productIds.add(product.getProductid());
        }
        Product product = sceneItem.getProduct();
        tvCommodityName.setText(product.getCommodity_name());
        // The row is hidden only when both the unit name and the joined specifications are empty;
        // otherwise it shows whichever exist, joined by "/".
        if (CheckEmptyUtils.isEmpty(sceneItem.getProduct().getCommodity_unit().getName())
                &&CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(product.getSpecifications(), ","))){
            llSpecificationUnit.setVisibility(View.GONE);
        }else {
            String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
            String unit = sceneItem.getProduct().getCommodity_unit().getName();
            if (CheckEmptyUtils.isEmpty(specification)){
                tvSpecificationUnit.setText(unit);
            }else {
                if (CheckEmptyUtils.isEmpty(unit)){
                    // Specifications longer than 10 characters keep their first 8 plus "...":
                    // "abcdefghijk" shows as "abcdefgh...", or as "abcdefgh.../kg" with unit kg.
                    if (specification.length()>10){
                        tvSpecificationUnit.setText(specification.substring(0,8)+"...");
                    }else {
                        tvSpecificationUnit.setText(specification);
                    }
                }else {
                    if (specification.length()>10){
                        tvSpecificationUnit.setText(specification.substring(0,8)+".../"+unit);
                    }else {
                        tvSpecificationUnit.setText(specification+"/"+unit);
                    }
                }
            }
        }
        // Type 1 lets the count field take decimals.
        if (sceneItem.getProduct().getCommodity_unit().getType() == 1) {
            etNumber.setIsInteger(false);
        }
        if (sceneItem.getProduct().getCommodity_unit().getType() == 0) {
            // Integer division drops any fraction, so a stored 250 shows as 2.
            etNumber.setText(sceneItem.getNum() / 100 + "");
        } else {
            etNumber.setText(CommonMethod.formatCommNumToString(CommonMethod.div(sceneItem.getNum(), 100.0)));
        }

        // Captured after the label is set, so that later sheet choices can be compared with it.
        originalSpecificationUnit = tvSpecificationUnit.getText().toString();

        etNumber.setTextChangeListener(new FontCommNumEditText.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied count clears the price instead of computing one.
                if (!CheckEmptyUtils.isEmpty(s.toString())) {
                    if (!CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {
                        // The retail price is read from the prices map as a Long in hundredths and
                        // turned into a decimal, so 1250 becomes 12.5.
                        double price = CommonMethod.div(selectedProduct.getPrices().get("零售价").longValue(), 100.0);
                        // Uses the selected product's unit type, which can differ from the
                        // original after a sheet choice, so the integer mode is set in both
                        // branches.
                        if (selectedProduct.getCommodity_unit().getType() == 1) {
                            etNumber.setIsInteger(false);
                            if (etNumber.getText().toString().contains(".")) {
                                // With a point, the price is recomputed only once the text is
                                // longer than 2 characters, so "1." leaves the price as it was
                                // while "1.5" updates it.
                                if (etNumber.getText().toString().length() > 2) {
                                    double num = Double.valueOf(etNumber.getText().toString());
                                    etPrice.setText("" + CommonMethod.getValues(num, price));
                                }
                            } else {
                                long num = Long.valueOf(etNumber.getText().toString());
                                etPrice.setText("" + CommonMethod.getValues(num, price));
                            }
                        } else {
                            etNumber.setIsInteger(true);
                            // Whole counts are capped at 99999 before parsing, so a sixth digit is
                            // replaced and the value stays within int range.
                            if (etNumber.getText().toString().length() > 5) {
                                etNumber.setText("99999");
                            }
                            int num = Integer.valueOf(etNumber.getText().toString());
                            etPrice.setText("" + CommonMethod.getValues(num, price));
                        }
                    }
                } else {
                    etPrice.setText("");
                }
            }
        });
        etPrice.setInputType(0x2002);
        // Shows the stored total minus the discount in whole units: a total of 1500 with a
        // discount of 200 gives 1300 / 100.0 = 13.0 before formatting.
        etPrice.setText(CommonMethod.formatToString(CommonMethod.div(
                sceneItem.getTotal_price() - sceneItem.getDiscount(), 100.0)));
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!CheckEmptyUtils.isEmpty(s.toString())) {
                    if (s.toString().contains(".")) {
                        int PointIndex = s.toString().indexOf(".");
                        // Keeps at most two digits after the point: in "12.345" the point is at 2
                        // and 6 - 2 = 4 > 3, so the last digit is deleted, giving "12.34".
                        if (s.toString().length() - PointIndex > 3) {
                            s.delete(s.length() - 1, s.length());
                        }
                    }
                    // A lone "." is skipped because Double.valueOf cannot parse it; larger values
                    // are replaced by the maximum, which then passes this check.
                    if (!".".equals(s.toString()) && Double.valueOf(s.toString()) > 9999999.99) {
                        etPrice.setText("9999999.99");
                    }
                }
            }
        });
    }
    @OnClick({R.id.ll_specification_unit_item,R.id.tv_delete})
    public void itemClick(View view){
        switch (view.getId()){
            case R.id.ll_specification_unit_item:
                selectSpecification();
                break;
            case R.id.tv_delete:
                showAlertDialog_IsSure();
                break;
        }
    }
    //是否删除
    private void showAlertDialog_IsSure(){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Edit_Product_Service.this);
        builder.setMessage("您确定要删除吗？")
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton("确定", ((dialogInterface, i) -> {
                    // Removes the edited item and returns the rest through the same result key as
                    // a save, so the returned list has one item fewer.
                    sceneItems.remove(sceneItem);
                    Intent intent = new Intent();
                    intent.putExtra("sceneItems", (Serializable) sceneItems);
                    setResult(RESULT_OK, intent);
                    finish();
                }));
        builder.create().show();
    }

    /**
     * 选择产品信息
     */
    private void selectSpecification() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionText_cancel(R.string.cancel, R.color.text_color);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(
                15).setActionCancelMarginTop(20);
        // The sheet is built but not shown while products is null, so a tap before the lookup
        // succeeds, or after it fails, does nothing.
        if (products == null) {
            return;
        }
        // Each product becomes one option in list order, so the sheet's click index maps straight
        // back to products.
        for (int i = 0; i < products.size(); i++) {
            String specification = CommonMethod.parsJsonStringToString(products.get(i).getSpecifications(), ",");
            String unit = products.get(i).getCommodity_unit().getName();
            if (CheckEmptyUtils.isEmpty(specification)){
                builder.addActionOtherOperation(unit,R.color.green_login);
            }else {
                if (CheckEmptyUtils.isEmpty(unit)){
                    builder.addActionOtherOperation(specification,R.color.green_login);
                }else {
                    builder.addActionOtherOperation(specification+"/"+unit, R.color.green_login);
                }
            }
        }
        builder.setActionClickListener((actionSheet, index) -> {
            // An index of -1 changes nothing; the sheet is dismissed in every case.
            if (index != -1) {
                String specification = CommonMethod.parsJsonStringToString(products.get(index).getSpecifications(), ",");
                String unit = products.get(index).getCommodity_unit().getName();
                if (CheckEmptyUtils.isEmpty(specification)){
                    isChange = !unit.equals(originalSpecificationUnit);
                    tvSpecificationUnit.setText(unit);
                }else {
                    if (CheckEmptyUtils.isEmpty(unit)){
                        isChange = !specification.equals(originalSpecificationUnit);
                        if (specification.length()>10){
                            // Here long specifications keep their first 6 characters before "...".
                            tvSpecificationUnit.setText(specification.substring(0,6)+"...");
                        }else {
                            tvSpecificationUnit.setText(specification);
                        }
                    }else {
                        isChange = !(specification + "/" + unit).equals(originalSpecificationUnit);
                        if (specification.length()>10){
                            tvSpecificationUnit.setText(specification.substring(0,6)+".../"+unit);
                        }else {
                            tvSpecificationUnit.setText(specification + "/" + unit);
                        }
                    }
                }
                // The count is cleared because the new product may have another unit type and
                // price.
                etNumber.setText("");
                selectedProduct = products.get(index);
                // This replaces the label comparisons above: isChange ends up true exactly when
                // the chosen product id differs from this item's original id, read from productIds
                // at the intent's index.
                isChange = !selectedProduct.getProductid().equals(productIds.get(getIntent().getIntExtra("index", 0)));
                // The choice is written into the item at once, so the unit type checks in
                // backToEdit use the new product.
                sceneItem.setProduct(selectedProduct);
            }
            actionSheet.dismiss();
        });
        builder.create().show();
    }

    //获取商品信息成功
    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        progress.dismiss();
        // Only the product list is kept; nothing on screen changes until the sheet is opened.
        products = commodity.getProducts();
    }
    //获取商品信息失败
    @Override
    public void onGetCommodityByCommodityidFailde(String errorMessage) {
        progress.dismiss();
        // On failure products stays null, so the specification sheet will not open.
        showAlertDialog_SingleModel(errorMessage);
    }
    /**
     * 显示提示信息
     * @param message
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Edit_Product_Service.this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources()
                .getString(R.string.wait), false, null);
    }
}
