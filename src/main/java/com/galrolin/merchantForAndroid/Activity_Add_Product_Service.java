/*
 * Lets the user choose one variant (Product) of a commodity, enter a quantity and price, and
 * returns the caller's SceneItem list with that item appended or its quantity updated. onCreate
 * reads a commodity id and the current sceneItems from the intent and starts a web lookup. The
 * success callback fills in the name, may auto-select the first product, and installs the quantity
 * and price watchers. The chosen variant is held in the product field, set by setData or by the
 * action sheet, and the save button relies on it. Quantities and prices are kept as integers
 * scaled by 100 and returned through setResult with RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

/*
 添加商品和服务界面
 */
public class Activity_Add_Product_Service extends Activity_Base implements Interface_GetCommodityByCommodityid {

    @BindView(R.id.tv_commodity_name)
    public TextView tvCommodityName;
    @BindView(R.id.ll_specification_unit_item)
    public LinearLayout llSpecificationUnit;
    @BindView(R.id.tv_specification_unit)
    public TextView tvSpecificationUnit;
    @BindView(R.id.et_number)
    public FontCommNumEditText etNumber;
    @BindView(R.id.et_price)
    public EditText etPrice;
    private ActionBar actionBar;
    /**
     * Set only by the web success callback; selectSpecification does nothing while it is still
     * null.
     */
    private Commodity commodity;
    /**
     * The variant currently chosen: null until setData finds a first product with no specification
     * and no unit, or until the user picks one from the action sheet; the save logic and the
     * quantity watcher both read it.
     */
    private Product product;
    /**
     * Created in showProgressbar before the request and dismissed in both the success and the
     * failure callback.
     */
    private CustomerControl_ProgressBar progress;

    private WebUtil_GetCommodityByCommodityid webUtilGetCommodityByCommodityid;
    /**
     * Lookup lists filled from sceneItems on save: names and specifications by index, units only
     * when the unit name is non-empty.
     */
    private ArrayList commodityNames;
    private ArrayList specifications;
    private ArrayList units;
    /**
     * The caller's list, received through the intent and handed back in the result; new items are
     * appended and matching items are updated in place.
     */
    private List<SceneItem> sceneItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product_service);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String commodityid = intent.getStringExtra("commodityid");
        sceneItems = (List<SceneItem>) intent.getSerializableExtra("sceneItems");
        webUtilGetCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(this, this);
        getCommodity(commodityid);
        commodityNames = new ArrayList();
        specifications = new ArrayList();
        units = new ArrayList();
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }
        setActionBar();
    }

    private void getCommodity(String commodityid) {
        showProgressbar();
        webUtilGetCommodityByCommodityid.getCommodityByCommodityid(commodityid);
    }

    private void setActionBar() {
        TextView tv_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        Button btn_save = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        btn_save.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.addCommodityAndService));
        btn_save.setText("添加");
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(v -> finish());
        btn_save.setOnClickListener(v -> {
            // Validation runs in order: a visible specification/unit row needs a selection, then
            // quantity, then price must be non-empty; the first failure shows a dialog and nothing
            // is saved.
            if (llSpecificationUnit.getVisibility() != View.GONE && "".equals(tvSpecificationUnit.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.selectSpecificationUnit));
            } else if (CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.pleaseInputCount));
            } else if (CheckEmptyUtils.isEmpty(etPrice.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.pleaseInputPrice));
            } else {
                // Gathers the names, specifications and units already in the list so the current
                // choice can be checked for a duplicate.
                for (int i = 0; i < sceneItems.size(); i++) {
                    Product product = sceneItems.get(i).getProduct();
                    commodityNames.add(i, product.getCommodity_name());
                    specifications.add(i, product.getSpecifications());
                    if (!CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())) {
                        units.add(product.getCommodity_unit().getName());
                    }
                }
                // From here on, product is the field, not the loop variable. Only a match on name,
                // specification and unit (or an empty unit) goes to isNumberEqual, which looks for
                // the exact item; any mismatch appends a new item.
                if (commodityNames.contains(tvCommodityName.getText().toString())) {
                    if (specifications.contains(product.getSpecifications())) {
                        if (CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())) {
                            isNumberEqual();
                        } else if (units.contains(product.getCommodity_unit().getName())) {
                            isNumberEqual();
                        } else {
                            addToList();
                        }
                    } else {
                        addToList();
                    }
                } else {
                    addToList();
                }
            }
        });
    }

    /**
     * Finds the first item whose name, specification and unit name all equal the current choice.
     * If its stored quantity equals the typed one, the user is told the product already exists and
     * stays on the screen. Otherwise that item's quantity is overwritten and the list is returned.
     * With no match, it falls back to addToList.
     */
    private void isNumberEqual() {
        String number;
        if ("".equals(etNumber.getText().toString())) {
            number = "0";
        } else {
            number = etNumber.getText().toString();
        }
        String specification = product.getSpecifications();
        String unit = product.getCommodity_unit().getName();
        boolean found = false;
        for (int i = 0; i < sceneItems.size(); i++) {
            String commodityName = sceneItems.get(i).getProduct().getCommodity_name();
            String exitsSpec = sceneItems.get(i).getProduct().getSpecifications();
            String exitsUnit = sceneItems.get(i).getProduct().getCommodity_unit().getName();
            if (commodityName.equals(tvCommodityName.getText().toString())) {
                if (specification.equals(exitsSpec)) {
                    if (unit.equals(exitsUnit)) {
                        found = true;
                        // Stored quantities are scaled integers, as addToList writes them (for
                        // example 300 for a typed 3), so they are brought back with
                        // CommonMethod.div by 100.0 before comparing.
                        double num = CommonMethod.div(sceneItems.get(i).getNum(), 100.0);
                        if (Double.parseDouble(number) == num) {
                            showAlertDialog_SingleModel(getResources().getString(R.string.existsProduct));
                        } else {
                            if ("".equals(number)) {
                                sceneItems.get(i).setNum(-1);
                            } else {
                                int value = (int) CommonMethod.getValues(number, "100");
                                sceneItems.get(i).setNum(value);
                            }
                            backToSceneEdit();
                        }
                        break;
                    }
                }
            }
        }
        if (!found) {
            addToList();
        }
    }

    // 跳转页面值已设置
    private void backToSceneEdit() {
        // Hands the whole, possibly modified list back to the calling screen under the
        // "sceneItems" extra and closes this one.
        Intent intent = new Intent();
        intent.putExtra("sceneItems", (Serializable) sceneItems);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a new SceneItem from the chosen product and appends it. An empty quantity stores -1.
     * Unit type 0 parses a whole number and multiplies it by 100, so "3" stores 300. Other unit
     * types go through CommonMethod.getValues with "100".
     */
    private void addToList() {
        SceneItem sceneItem = new SceneItem();
        String number = etNumber.getText().toString();
        if ("".equals(number)) {
            sceneItem.setNum(-1);
        } else if (product.getCommodity_unit().getType() == 0) {
            sceneItem.setNum(Integer.parseInt(number) * 100);
        } else {
            int value = (int) CommonMethod.getValues(number, "100");
            sceneItem.setNum(value);
        }
        sceneItem.setProduct(product);
        sceneItem.setProductid(product.getProductid());
        // The oid is the current time in whole seconds, as text.
        sceneItem.setOid(System.currentTimeMillis() / 1000 + "");
        // The total price is taken from the price field, passed through CommonMethod.getValues
        // with "100", and cast to int.
        sceneItem.setTotal_price((int) CommonMethod.getValues(etPrice.getText().toString(), "100"));
        sceneItems.add(sceneItem);
        backToSceneEdit();
    }

    @OnClick({R.id.ll_specification_unit_item})
    public void onClick(View view) {
        // Only the specification/unit row is bound here; it opens the variant action sheet.
        switch (view.getId()) {
            case R.id.ll_specification_unit_item:
                selectSpecification();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetCommodityByCommodityidSuccess(final Commodity commodity) {
        // The commodity must be stored before setData and initView, since both read it.
        progress.dismiss();
        this.commodity = commodity;
        setData();
        initView();
    }

    @Override
    public void onGetCommodityByCommodityidFailde(String errMsg) {
        // On failure, the dialog shows the server's message, and commodity stays null, so the
        // variant sheet cannot open.
        progress.dismiss();
        showAlertDialog_SingleModel(errMsg);
    }

    private void setData() {
        Product product = commodity.getProducts().get(0); // 始终默认是products集合中第一个product的信息
        tvCommodityName.setText(commodity.getCommodity_name());
        // The row is hidden and the first product auto-selected only when its specification,
        // parsed from JSON and joined with ",", is empty and its unit has no name. Otherwise
        // product stays null until the user picks from the sheet.
        if (CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(product.getSpecifications(), ",")) && CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())) {
            llSpecificationUnit.setVisibility(View.GONE);
            this.product = product;
        }
        tvSpecificationUnit.setHint("选择");
        // Decimal quantities are enabled here only for unit type 1.
        if (product.getCommodity_unit().getType() == 1) {
            etNumber.setIsInteger(false);
        }
    }

    private void initView() {
        // Caps the quantity and recomputes the price from the retail price entry (divided by 100)
        // and the quantity. Decimal units cap at 99999.999 and integer units at 99999. Clearing
        // the quantity clears the price.
        etNumber.setTextChangeListener(new FontCommNumEditText.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!CheckEmptyUtils.isEmpty(editable.toString())) {
                    if (!CheckEmptyUtils.isEmpty(etNumber.getText().toString())) {
                        if (!CheckEmptyUtils.isNull(product)) {
                            // The retail price is read from the product's price map, then divided
                            // by 100 to undo the integer scaling.
                            double price = CommonMethod.div(product.getPrices().get("零售价").longValue(), 100.0);
                            if (product.getCommodity_unit().getType() == 1) {
                                etNumber.setIsInteger(false);
                                if (etNumber.getText().toString().contains(".")) {
                                    // Decimal text of two characters or fewer, such as "1.", is
                                    // left unpriced until more digits arrive.
                                    if (etNumber.getText().toString().length() > 2) {
                                        double num = Double.valueOf(etNumber.getText().toString());
                                        if (num > 99999.999) {
                                            etNumber.setText("99999.999");
                                        }
                                        num = Double.valueOf(etNumber.getText().toString());
                                        etPrice.setText(CommonMethod.getValues(num, price) + "");
                                    }
                                } else {
                                    double num = Double.valueOf(etNumber.getText().toString());
                                    if (num > 99999.999) {
                                        etNumber.setText("99999.999");
                                    }
                                    num = Double.valueOf(etNumber.getText().toString());
                                    etPrice.setText(CommonMethod.getValues(num, price) + "");
                                }
                            } else {
                                etNumber.setIsInteger(true);
                                // More than five digits is replaced by 99999, so "123456" is
                                // priced as 99999.
                                if (etNumber.getText().toString().length() > 5) {
                                    etNumber.setText("99999");
                                }
                                int num = Integer.valueOf(etNumber.getText().toString());
                                etPrice.setText(CommonMethod.getValues(num, price) + "");
                            }
                        } else {// 尚未确定商品时只限制数量上限
                            if (etNumber.getText().toString().contains(".")) {
                                if (etNumber.getText().toString().length() > 2) {
                                    double num = Double.valueOf(etNumber.getText().toString());
                                    if (num > 99999.999) {
                                        etNumber.setText("99999.999");
                                    }
                                }
                            } else {
                                double num = Double.valueOf(etNumber.getText().toString());
                                if (num > 99999.999) {
                                    etNumber.setText("99999.999");
                                }
                            }
                        }
                    }
                } else {
                    etPrice.setText("");
                }
            }
        });
        // Switches the price field to a numeric keyboard that allows a decimal point.
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!CheckEmptyUtils.isEmpty(editable.toString())) {
                    if (editable.toString().contains(".")) {
                        // Keeps at most two digits after the point by dropping the last character:
                        // for "12.345" the point is at index 2 and 6 - 2 = 4 > 3, so the text
                        // becomes "12.34".
                        int PointIndex = editable.toString().indexOf(".");
                        if (editable.toString().length() - PointIndex > 3) {
                            editable.delete(editable.length() - 1, editable.length());
                        }
                    }
                    // A lone "." is skipped because Double.valueOf throws on it. setText re-runs
                    // this watcher, but the new text is exactly at the cap, so the second pass
                    // changes nothing.
                    if (!".".equals(editable.toString()) && Double.valueOf(editable.toString()) > 9999999.99) {
                        etPrice.setText("9999999.99");
                    }
                }
            }
        });
    }

    /**
     * 选择规格/单位列表
     */
    private void selectSpecification() {
        // Nothing can be listed until the web lookup has succeeded.
        if (commodity == null) {
            return;
        }
        List<Product> products = commodity.getProducts();
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.text_color);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        // Each product becomes one sheet entry, labelled by unit alone, specification alone, or
        // "specification/unit". Entries are added in list order, so the clicked index maps
        // straight back into products.
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            String unit = product.getCommodity_unit().getName();
            String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
            if (CheckEmptyUtils.isEmpty(specification)) {
                builder.addActionOtherOperation(unit, R.color.green_login);
            } else if (CheckEmptyUtils.isEmpty(unit)) {
                builder.addActionOtherOperation(specification, R.color.green_login);
            } else {
                builder.addActionOtherOperation(specification + "/" + unit, R.color.green_login);
            }
        }
        builder.setActionClickListener((actionSheet, index) -> {
            // An index of -1 selects nothing; the sheet is dismissed either way.
            if (index != -1) {
                String specification = CommonMethod.parsJsonStringToString(products.get(index).getSpecifications(), ",");
                String unit = products.get(index).getCommodity_unit().getName();
                if (CheckEmptyUtils.isEmpty(specification)) {
                    tvSpecificationUnit.setText(unit);
                } else if (CheckEmptyUtils.isEmpty(unit)) {
                    // Specifications longer than ten characters are cut to their first eight plus
                    // "...", so a 12-character text shows 8 characters and the ellipsis.
                    if (specification.length() > 10) {
                        tvSpecificationUnit.setText(specification.substring(0, 8) + "...");
                    } else {
                        tvSpecificationUnit.setText(specification);
                    }
                } else {
                    if (specification.length() > 10) {
                        tvSpecificationUnit.setText(specification.substring(0, 8) + ".../" + unit);
                    } else {
                        tvSpecificationUnit.setText(specification + "/" + unit);
                    }
                }
                // Choosing a variant replaces the product field and resets the quantity to "1" for
                // it.
                product = products.get(index);
                etNumber.setText("1");
            }
            actionSheet.dismiss();
        });
        builder.create().show();
    }

    private void showAlertDialog_SingleModel(String msg) {
        // Shows a message dialog with a single confirm button.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(msg)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    private void showProgressbar() {
        // Kept in a field so both web callbacks can dismiss it.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

}
