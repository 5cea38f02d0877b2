/*
 * Edits one entry of a list of service-item counts handed in by the caller, showing its name, a
 * specification/unit label and a quantity, and hands the whole list back as the result. onCreate
 * picks the entry by index and starts loading the commodity, whose products later feed the picker
 * in selectSpecification. A pick rewrites the entry in place and sets isChange by comparing
 * against original. Saving runs a duplicate check against the other entries and then backToEdit,
 * which converts the typed quantity and returns the list; deleting removes the entry and returns
 * the list the same way.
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
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Cash;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.ArrayList;
import java.util.List;

/**
 *编辑服务项目
 */
public class Activity_Edit_Commodity_Service extends Activity_Base implements Interface_GetCommodityByCommodityid {


    private ActionBar actionBar;
    private GlobalInfo globalInfo;
    @BindView(R.id.tv_commodity_name)
    public TextView tvCommodityName;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(R.id.ll_specification_unit_item)
    public LinearLayout llSpecificationUnit;
    @BindView(R.id.tv_specification_unit)
    public TextView tvSpecificationUnit;
    /**
     * Only assigned here; nothing below reads it.
     */
    private int position=0;
    /**
     * The entry being edited; it is an element of counts, so every change made to it is carried
     * back in the returned list.
     */
    private Counts count;
    /**
     * The product the entry currently points at; the save check compares its specification and
     * unit with those of the other entries.
     */
    private Product selectedProduct;
    /**
     * Stays null until the commodity request succeeds; while null, selectSpecification returns
     * without opening the picker.
     */
    private List<Product> products;
    private List<String> permissions;
    private String shopid;
    /**
     * Set only by a pick in the picker, true when the picked label differs from original; a false
     * value skips the duplicate check on save.
     */
    private boolean isChange=false;
    private CControl_AlertDialog_Cash dialogCash;
    /**
     * Inputs that backToEdit treats as no quantity: a blank field or zero written as "0", "0.",
     * "0.0" or "0.00". Any other text, such as "0.5", is parsed as a number.
     */
    private List<String> unlimited=new ArrayList<>();
    /**
     * The entry's full specification/unit label at load time, without any "..." shortening.
     */
    private String original;
    /**
     * The list passed in under "counts"; it is returned unchanged in order, apart from a deletion.
     */
    private ArrayList<Counts> counts;
    /**
     * Specifications and unit names of the other entries, filled on each save click; they are
     * fields, so earlier clicks' values stay in them.
     */
    private List<String> specList;
    private ArrayList<String> units;
    private Config config;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_commodity_service);
        ButterKnife.bind(this);
        globalInfo =(GlobalInfo)getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        shopid = globalInfo.getShop().getShopid();
        permissions = globalInfo.getEmployee().getPermissions();
        config=globalInfo.getConfig();
        // An empty field maps to the unlimited state and is shown with the "不限" hint.
        unlimited.add("");
        unlimited.add("0");
        unlimited.add("0.");
        unlimited.add("0.0");
        unlimited.add("0.00");

        // 获取ActionBar
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }

        // 设置ActionBar
        setActionBar();

        WebUtil_GetCommodityByCommodityid getCommodity=new WebUtil_GetCommodityByCommodityid(Activity_Edit_Commodity_Service.this,Activity_Edit_Commodity_Service.this);
        Intent intent=this.getIntent();
        // Without an "index" extra the first entry is edited; the "counts" extra must be present,
        // or counts.get fails.
        int index=intent.getIntExtra("index",0);
        counts= (ArrayList<Counts>) intent.getSerializableExtra("counts");
        count=counts.get(index);
        selectedProduct=count.getProduct();
        // The reply arrives through onGetCommodityByCommodityidSuccess or
        // onGetCommodityByCommodityidFailde; initData runs without waiting for it.
        getCommodity.getCommodityByCommodityid(count.getCommodityid());
        specList=new ArrayList<>();
        units=new ArrayList<>();
        initData();

    }



    private void initData() {

        Product product=count.getProduct();
        tvCommodityName.setText(product.getCommodity_name());
        // When both the unit name and the joined specification are empty the whole row is hidden,
        // which also lets the save button skip the empty-label check.
        if(CheckEmptyUtils.isEmpty(count.getCommodity_unit().getName())&&CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(product.getSpecifications(),","))){
                llSpecificationUnit.setVisibility(View.GONE);
        }
        else {
            String specification=CommonMethod.parsJsonStringToString(product.getSpecifications(),",");
            String unit=count.getCommodity_unit().getName();
            if(CheckEmptyUtils.isEmpty(specification)){
                tvSpecificationUnit.setText(unit);
            }
            else if(CheckEmptyUtils.isEmpty(unit)){
                if(specification.length()>10)
                {
                    // Specifications longer than 10 characters keep their first 8; e.g. a
                    // 12-character text shows as 8 characters plus "...".
                    tvSpecificationUnit.setText(specification.substring(0,8)+ "...");
                }
                else
                {
                    tvSpecificationUnit.setText(specification);
                }
            }
            else if(specification.length()>10){
                tvSpecificationUnit.setText(specification.substring(0,8)+ "..."+"/"+unit);
            }
            else {
                tvSpecificationUnit.setText(specification+"/"+unit);
            }
        }

        // The watcher only caps the value; it never rejects characters. Its setText calls trigger
        // it again, but the replacement text is already within the cap, so it stops there.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                 if(!CheckEmptyUtils.isEmpty(editable.toString())){
                     //不带小数点的数量
                   if(count.getCommodity_unit().getType()==0){
                       // For whole-number units any text longer than 5 characters, e.g. "123456",
                       // is replaced with "99999".
                       if(editable.length()>5){
                           etNumber.setText("99999");
                       }
                   }
                   //带小数类型的数量
                   else if(count.getCommodity_unit().getType()==1){
                       // For decimal units the value from CommonMethod.getValues with "100" is
                       // compared with 9999999, and anything above it is replaced with "99999.99".
                       if(CommonMethod.getValues(editable.toString(),"100")>9999999){
                           etNumber.setText("99999.99");
                       }

                   }
                 }

            }
        });
        // When no quantity is set the field stays empty, which backToEdit later maps back to the
        // unlimited state.
        if(!count.isIs_num())
        {
            etNumber.setText("");
            etNumber.setHint("不限");

        }
        else {
            long num;
            if(count.getCommodity_unit().getMin_unit_conversion()!=0){
                // The 10000L keeps the product in long arithmetic. Example: a stored num of 250
                // with min_unit_conversion 100 gives 250*10000/100 = 25000. A zero conversion
                // skips scaling so there is no division by zero.
                num = (count.getNum() * 10000L / count.getCommodity_unit().getMin_unit_conversion());
            }
            else {
                num=count.getNum();
            }
            if(count.getCommodity_unit().getType()==0){
                // Whole-number units drop the fraction with integer division, e.g. 25000/100 shows
                // "250"; decimal units show the quotient from CommonMethod.div instead.
                etNumber.setText(num/100+"");
            }
            else {
                etNumber.setText(CommonMethod.div(num,100.0)+"");
            }
        }

        // This is the label without any "..." shortening, and it is what later
        // picks are compared with to set isChange.
        original=tvSpecificationUnit.getText().toString();
        // Recomputed only when the label was shortened; otherwise the label text is already the
        // full form.
        String fullSpecification=CommonMethod.parsJsonStringToString(product.getSpecifications(),",");
        if(!CheckEmptyUtils.isEmpty(fullSpecification)&&fullSpecification.length()>10){
            String unitName=count.getCommodity_unit().getName();
            original=CheckEmptyUtils.isEmpty(unitName)?fullSpecification:fullSpecification+"/"+unitName;
        }

    }

    /**
     * The back button finishes without setResult, so leaving that way discards any picks and
     * quantity edits.
     */
    private void setActionBar() {

        // 标题
        TextView tv_title = (TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title);

        // 保存按钮
        Button btn_save = (Button) actionBar.getCustomView().findViewById(
                R.id.button_actionbar_operation2);
        btn_save.setVisibility(View.VISIBLE);

        tv_title.setText(getResources().getString(R.string.editProductService));
        btn_save.setText("添加");
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        btn_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blocks saving only when the row is visible but the label is empty.
                if (llSpecificationUnit.getVisibility() != View.GONE && CheckEmptyUtils.isEmpty(tvSpecificationUnit.getText())) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.selectSpecificationUnit));
                }else{
                    // indexOf returns the first element equal to count, and that position is left
                    // out of the comparison lists.
                    int index=counts.indexOf(count);
                    for(int i=0;i<counts.size();i++){
                        if(i!=index){
                            Product product=counts.get(i).getProduct();
                            specList.add(product.getSpecifications());
                            if(!CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())){
                                units.add(product.getCommodity_unit().getName());

                            }
                        }

                    }
                    // With no pick, or a pick of the label the entry already had, the check is
                    // skipped and the entry is saved directly.
                    if(isChange){
                         // The specification and the unit are looked up in separate lists, so a
                         // match means the specification occurs on some other entry and the unit
                         // on some other entry, not necessarily the same one.
                         if(specList.contains(selectedProduct.getSpecifications())){
                             if(!CheckEmptyUtils.isEmpty(selectedProduct.getCommodity_unit().getName())){
                                 if(units.contains(selectedProduct.getCommodity_unit().getName())){
                                     showAlertDialog_SingleModel(getResources().getString(R.string.existsProduct));
                                 }else {
                                     backToEdit();
                                 }
                             }
                             else {
                                 showAlertDialog_SingleModel(getResources().getString(R.string.existsProduct));
                             }
                         }else {
                             backToEdit();
                         }
                    }
                    else {
                        backToEdit();
                    }

                }
            }
        });
    }

    /**
     * Writes the typed quantity into count and returns the whole list to the caller with
     * RESULT_OK.
     */
    private void backToEdit() {
        String number=etNumber.getText().toString();
        if(unlimited.contains(number)){
            // -1 together with is_num false marks the quantity as unlimited.
            count.setNum(-1);
            count.setIs_num(false);
        }else {
            if(count.getCommodity_unit().getType()==0){
                // Whole-number units are stored as hundredths, e.g. "12" becomes 1200; the largest
                // allowed input "99999" becomes 9999900, which fits in an int.
                count.setNum(Integer.parseInt(number)*100);
            }
            else {
                // Decimal units take CommonMethod.getValues with "100" and truncate the result to
                // a long.
                long value=(long)CommonMethod.getValues(number,"100");
                count.setNum(value);
            }
            count.setIs_num(true);
        }
        Intent intent=new Intent();
        // The list is sent back as a whole, including any deletion and the edited entry.
        intent.putExtra("counts",counts);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(Activity_Edit_Commodity_Service.this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Both the specification row and the delete text are routed through this one handler.
     */
    @OnClick({R.id.ll_specification_unit_item,R.id.tv_delete})
    public void itemClick(View v){

        switch (v.getId()){
            case R.id.ll_specification_unit_item:
                selectSpecification();
                break;
            case R.id.tv_delete:
                showAlertDialog_IsSure();
                break;
        }
    }

    private void selectSpecification() {
        // Does nothing until the commodity request has succeeded, and also after it failed.
        if(products==null){
            return;
        }
        AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(Activity_Edit_Commodity_Service.this);
        builder.setActionText_cancel(R.string.cancel,R.color.text_color);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);


        for(int i=0;i<products.size();i++){

            String specification=CommonMethod.parsJsonStringToString(products.get(i).getSpecifications(),",");
            String unit=products.get(i).getCommodity_unit().getName();
            // Picker items use the full label with no shortening: the unit alone, the
            // specification alone, or "specification/unit".
            if(CheckEmptyUtils.isEmpty(specification)){
                builder.addActionOtherOperation(unit,R.color.green_login);
            }
            else if(CheckEmptyUtils.isEmpty(unit)){
                builder.addActionOtherOperation(specification,R.color.green_login);
            }
            else {
                builder.addActionOtherOperation(specification+"/"+unit,R.color.green_login);
            }
        }
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                // -1 表示点击了取消
                if(which!=-1){
                    String specification=CommonMethod.parsJsonStringToString(products.get(which).getSpecifications(),",");
                    String unit=products.get(which).getCommodity_unit().getName();
                    if(CheckEmptyUtils.isEmpty(specification)){
                        // isChange compares the full picked label with original; picking the
                        // entry's current product again sets it back to false.
                        if(!unit.equals(original)){
                            isChange=true;
                        }
                        else {
                            isChange=false;
                        }
                        tvSpecificationUnit.setText(unit);
                    }
                    else if(CheckEmptyUtils.isEmpty(unit)){
                        if(!specification.equals(original)){
                            isChange=true;
                        }
                        else {
                            isChange=false;
                        }
                        if(specification.length()>10)
                        {
                            // Here long specifications keep only 6 characters before "...", fewer
                            // than the 8 used in initData.
                            tvSpecificationUnit.setText(specification.substring(0,6)+ "...");
                        }
                        else
                        {
                            tvSpecificationUnit.setText(specification);
                        }
                    }
                    else {
                        if(!(specification+"/"+unit).equals(original)){
                            isChange=true;
                        }
                        else {
                            isChange=false;
                        }
                        if(specification.length()>10){
                            tvSpecificationUnit.setText(specification.substring(0,6)+ "..."+"/"+unit);
                        }
                        else {
                            tvSpecificationUnit.setText(specification+"/"+unit);
                        }
                    }
                    // Clearing the quantity means saving right after a pick stores the unlimited
                    // state unless a new number is typed.
                    etNumber.setText("");
                    selectedProduct=products.get(which);
                    // Product, ids and unit are all copied onto count, so the unit type used by
                    // the watcher and by backToEdit follows the new product.
                    count.setProductid(selectedProduct.getProductid());
                    count.setCommodityid(selectedProduct.getCommodityid());
                    count.setProduct(selectedProduct);
                    count.setCommodity_unit(selectedProduct.getCommodity_unit());
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }



    /**
     * Asks for confirmation before deleting; cancelling only closes the dialog.
     */
    private void showAlertDialog_IsSure(){
        CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage("您确定要删除吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // remove(Object) drops the first element equal to count, and backToEdit then
                // returns the shortened list.
                counts.remove(count);
                backToEdit();
            }
        });
        builder.create().show();
    }
        @Override
        public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
            // Storing the products is what enables selectSpecification.
            products=commodity.getProducts();
            ArrayList<String> specifications = new ArrayList<>();
            ArrayList<Unit> products2 = new ArrayList<>();
            for (Product product : products) {
                String specification=product.getSpecifications();
                specifications.add(specification);
            }
            for (Product product : products) {
                products2.add(product.getCommodity_unit());
            }
        }

        @Override
        public void onGetCommodityByCommodityidFailde(String errorMessage) {
            // products stays null after a failure, so the specification picker does not open.
            showAlertDialog_SingleModel(errorMessage);
        }
}
