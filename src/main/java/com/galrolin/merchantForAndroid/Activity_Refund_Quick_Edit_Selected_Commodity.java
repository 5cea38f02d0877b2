/*
 * Lets the user edit one commodity line of a quick refund and hands the edited Product back to the
 * calling screen as the result. The Product arrives as the "commodity" intent extra. init fills
 * the fields from it, with counts and money kept in hundredths and divided by 100 for display. The
 * OK button or the delete link writes the fields back into that same object and finishes with
 * RESULT_OK. Four text watchers keep count, unit price, line total and discount (on a scale of 10)
 * in step: the count watcher stays attached, and the other three are attached only while their
 * field has focus, so a value one watcher writes into another field never sets off that field's
 * own watcher. Memo tags are loaded from the server, and tapping one appends its text to the
 * remark.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCheckTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.TagGroup;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.CommodityMemo;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_Refund_Quick_Edit_Selected_Commodity extends Activity_Base { //快速退款-编辑已选商品
    private Context context;
    /**
     * Edited in place and returned as the "commodity" result extra; its number is held in
     * hundredths of a unit and its prices in hundredths of the money unit, as the divisions by 100
     * in init show.
     */
    private Product commodity;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.id_iv_jian)
    private ImageView id_iv_jian;
    @ViewInject(R.id.id_iv_jia)
    private ImageView id_iv_jia;
    @ViewInject(R.id.tv_commodity_name)
    private TextView tv_commodity_name;
    @ViewInject(R.id.tv_commodity_spec)
    private TextView tv_commodity_spec;
    @ViewInject(R.id.tv_commodity_unit)
    private TextView tv_commodity_unit;
    @ViewInject(R.id.tv_commodity_price)
    private FontCashEditText tv_commodity_price;
    @ViewInject(R.id.et_commodity_num)
    private FontCashEditText et_commodity_num;
    @ViewInject(R.id.et_order_remark)
    private EditText et_order_remark;
    @ViewInject(R.id.tv_delete)
    private TextView tv_delete;
    @ViewInject(R.id.et_commodity_total_price)
    private FontCashEditText et_commodity_total_price;
    @ViewInject(R.id.et_commodity_discount)
    private FontCashEditText et_commodity_discount;
    @ViewInject(R.id.iv_num_right)
    private ImageView iv_num_right;
    @ViewInject(R.id.lv_comm_stocknum)
    private LinearLayout lv_comm_stocknum;
    @ViewInject(R.id.li_spec)
    private LinearLayout li_spec;
    @ViewInject(R.id.tagLayout)
    private TagGroup tagLayout;//备注的标签视图
    List<FontCheckTextView> list_fctv;
    @ViewInject(R.id.lv_num)
    private LinearLayout lv_num;
    @ViewInject(R.id.tv_choose_commissionEmoloy)
    private TextView tv_choose_commissionEmoloy;
    @ViewInject(R.id.linearLayout_commissionEmoloy)
    private LinearLayout linearLayout_commissionEmoloy;
    @ViewInject(R.id.lv_commodity_discount_amount)
    private LinearLayout lv_commodity_discount_amount; //折扣的视图
    LayoutInflater inflater;
    private InputMethodManager inputManager;
    /**
     * discountWatcher, priceWatcher and p_Watcher serve the discount, line total and unit price
     * fields; each is attached only while its field has focus, through FocusListener, while
     * numWatcher stays attached to the count field from init onward.
     */
    private TextWatcher discountWatcher;
    private TextWatcher priceWatcher;
    private TextWatcher p_Watcher;
    private TextWatcher numWatcher;
    /**
     * Request code for the commission employee picker; onActivityResult matches on it.
     */
    public final int CHOOSECOMMISSIONEMPLOY=3001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_edit_selected_commodity);

        // Injection must run before anything else, because every @ViewInject field is null until
        // this call and init and the watchers use them.
        ViewUtils.inject(this);
        context = this;
        globalInfo = ((GlobalInfo) context.getApplicationContext());
        globalInfo.addActivityToAllActivitys(this);
        globalInfo.addActivityToCashActivitys(this);
        inflater = getLayoutInflater();
        list_fctv = new ArrayList<FontCheckTextView>();
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // No null check is made on the extra, so the caller must supply a Product; every later
        // step reads and changes this one object.
        commodity = (Product)getIntent().getSerializableExtra("commodity");
        setActionBar();
        // initWatcher has to run before init, because init registers the watcher fields with the
        // count field and the focus listeners.
        initWatcher();
        init();
        // Memo tags load asynchronously, so the tag area can fill in after the rest of the screen
        // is already shown.
        getMemos();

    }
    //删除商品
    @OnClick(R.id.tv_delete)
    private void onDelClick(View view){
        // Zeroing count, total and discount, then returning RESULT_OK with the object, is how this
        // screen reports a deleted line; there is no separate result code for it.
        commodity.setNumber(0);
        commodity.setTotal_price(0);
        commodity.setDiscount(0);
        Intent intent = new Intent();
        intent.putExtra("commodity",commodity);
        setResult(RESULT_OK,intent);
        finish();
    }
    //数量减
    @OnClick(R.id.id_iv_jian)
    private void onJianClick(View view){
        // An empty field counts as 0; getValues with "1" reads the typed text as a number.
        double numValue=0;
        if(!CheckEmptyUtils.isEmpty(et_commodity_num.getText().toString())){
            numValue = CommonMethod.getValues(et_commodity_num.getText().toString(),"1");
        }
        // Counts of 1 or more drop by one and a fraction below 1 drops to 0, so this button never
        // makes the count negative: 2.5 becomes 1.5, 0.4 becomes 0, and 0 stays 0.
        if(numValue>=1){
            numValue = numValue-1;
        }else if(numValue<1 && numValue>0){
            numValue = 0;
        }
        // Unit type 0 is shown as a whole number because the cast drops any fraction, while other
        // types keep decimals; setting the text fires numWatcher, which recomputes the line total
        // and the button icons.
        if (commodity.getCommodity_unit().getType() != 0) {
            et_commodity_num.setText(CommonMethod.formatToString(numValue));
        } else {
            et_commodity_num.setText(((long) numValue) + "");
        }
    }

    //数量加
    @OnClick(R.id.id_iv_jia)
    private void onJiaClick(View view){
        double numValue=0;
        if(!CheckEmptyUtils.isEmpty(et_commodity_num.getText().toString())){
            numValue = CommonMethod.getValues(et_commodity_num.getText().toString(),"1");
        }

        // No upper bound is applied here; numWatcher only switches the plus icon once the count
        // reaches the max_num resource.
        numValue = numValue+1;
        if (commodity.getCommodity_unit().getType() != 0) {
            et_commodity_num.setText(CommonMethod.formatToString(numValue));
        } else {
            et_commodity_num.setText(((long) numValue) + "");
        }
    }

    /**
     * Asks the server for this commodity's memo tags with sort "-num" on the io scheduler, and
     * builds the tag views on the main thread, where view changes are allowed.
     */
    private void getMemos(){
        TreeMap<String, Object> memomap = new TreeMap<String, Object>();
        memomap.put("sort", "-num");
        DataManager.getInstance()
                .getCommMemos(commodity.getCommodityid(),memomap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<CommodityMemo>>>() {
                               @Override
                               public void accept(@NonNull Result<List<CommodityMemo>> listResult) throws Exception {
                                   // Old tags are removed first, so tags from an earlier load are
                                   // not kept alongside the new ones.
                                   tagLayout.removeAllViews();
                                   for(final CommodityMemo cm : listResult.getData()){
                                       final View view = inflater.inflate(R.layout.item_activity_order_place_memo, tagLayout,false);
                                       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                       final TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                                       tv_tag.setText(cm.getMemo());
                                       tagLayout.addView(view);
                                       // Each click handler captures its own TextView, so the text
                                       // appended is the one that was tapped.
                                       tv_tag.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {
                                               addOrRemoveCheck(tv_tag);
                                           }
                                       });
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Failures go to the shared error handler, and the tag area keeps
                                // whatever it already held.
                                ApiErrorHelper.handleCommonError(Activity_Refund_Quick_Edit_Selected_Commodity.this, throwable);
                                if(throwable instanceof ApiException){
                                }
                            }
                        });

    }
    /**
     * Fills the screen from the commodity; the order matters because numWatcher is already
     * attached when the count text is set, while the three focus watchers are not.
     */
    private void init(){
        lv_comm_stocknum.setVisibility(View.GONE);
        lv_commodity_discount_amount.setVisibility(View.GONE);
        linearLayout_commissionEmoloy.setVisibility(View.GONE);
        et_commodity_num.addTextChangedListener(numWatcher);
        et_commodity_total_price.setOnFocusChangeListener(new FocusListener(priceWatcher));
        et_commodity_discount.setOnFocusChangeListener(new FocusListener(discountWatcher));
        tv_commodity_price.setOnFocusChangeListener(new FocusListener(p_Watcher));
        tv_commodity_name.setText(commodity.getCommodity_name());
        String spec = CommonMethod.parsJsonStringToString(commodity.getSpecifications(),",");
        if(CheckEmptyUtils.isEmpty(spec)){
            tv_commodity_spec.setText(commodity.getCommodity_unit().getName());
        }else{
            tv_commodity_spec.setText(spec+"/"+commodity.getCommodity_unit().getName());
        }
        if (commodity.getNumber() != 0) {
            // Unit price is the real line total over the count; both are multiplied by 100 before
            // dividing, which leaves the ratio unchanged, so a total of 6000 over a count of 300
            // gives 20. It is set before the count so that numWatcher has a price to use, and with
            // a count of 0 it stays empty.
            tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getReal_TotalPrice() * 100l, commodity.getNumber() * 100l)));
        }
        if (commodity.getCommodity_unit().getType() != 0) {
            // Counts are stored in hundredths, so 250 shows as 2.5 for a decimal unit.
            et_commodity_num.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getNumber(), 100.00)));
        } else {
            et_commodity_num.setCashInputType(true);
            // For unit type 0 the count is divided by 100 and shown without decimal formatting.
            et_commodity_num.setText((commodity.getNumber() / 100) + "");
        }
        //如果商品的数量是0并且订单的oid为空时清空数量并自动获取焦点
        if(commodity.getNumber() == 0 && CheckEmptyUtils.isEmpty(commodity.getOid())){
            et_commodity_num.setText("");
            et_commodity_num.requestFocus();
        }
        tv_commodity_unit.setText(commodity.getCommodity_unit().getName());
        // Set after the count, so it replaces whatever numWatcher computed from count times unit
        // price with the stored real total; 6000 shows as 60.
        et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.div(commodity.getReal_TotalPrice(), 100.00)));
        if (commodity.getTotal_price() != 0) {
            // Discount on a scale of 10 is the real total over the undiscounted total, so 4000
            // against 5000 gives 8; with an undiscounted total of 0 the field stays empty, which
            // the OK button treats as no discount.
            et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div((commodity.getReal_TotalPrice() * 10.00),commodity.getTotal_price())));
        }
        // An empty employee id shows the grey choose prompt; otherwise the saved name is shown in
        // black.
        if(TextUtils.isEmpty(commodity.getCommission_employeeid())){
            tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
            tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
        }else {
            tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
            tv_choose_commissionEmoloy.setText(commodity.getCommission_employee_name());
        }
        if(!TextUtils.isEmpty(commodity.getMemo())){
            et_order_remark.setText(commodity.getMemo());
        }
    }
    //点击标签后将标签文字追加到备注中（已包含则不重复追加）
    private void addOrRemoveCheck(TextView fctv){
        String tempMemoString = et_order_remark.getText().toString();
        if(!tempMemoString.contains(fctv.getText().toString())){
            tempMemoString = tempMemoString+" "+fctv.getText().toString()+" ";
        }
        et_order_remark.setText(tempMemoString);
    }
    //指定营业员
    @OnClick(R.id.linearLayout_commissionEmoloy)
    private void choiceCommissionEmploy(View view){
        // Passes the current employee id to the picker; its answer comes back in onActivityResult
        // under CHOOSECOMMISSIONEMPLOY.
        Intent intent = new Intent(this,Activity_ChooseCommissionEmploy.class);
        intent.putExtra("commission_employeeid",commodity.getCommission_employeeid());
        startActivityForResult(intent, CHOOSECOMMISSIONEMPLOY);
    }
    private void setActionBar() {
        // getActionBar is used without a null check, so the activity's theme must provide an
        // action bar.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(getResources().getText(R.string.edit_secected_commodity));
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View arg0) {
                        // Back finishes without calling setResult, so the caller gets the default
                        // cancelled result and none of the edits.
                        finish();
                    }
                });


        Button buttonOK = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        buttonOK.setText(R.string.ok);
        buttonOK.setVisibility(View.VISIBLE);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the fields back into the commodity before returning it; the count is read
                // in hundredths, so typing 3 stores 300, and an empty count stores 0.
                commodity.setMemo(et_order_remark.getText().toString());
                if(!TextUtils.isEmpty(et_commodity_num.getText().toString())){
                    commodity.setNumber(CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_commodity_num.getText().toString(),"100")));
                }else{
                    commodity.setNumber(0);
                }
                // Total price is the undiscounted amount, the 零售价 price times the stored count
                // divided by 100 because the count is in hundredths: 2500 × 300 / 100 = 7500.
                commodity.setTotal_price(CommonMethod.parsDoubleToLong(CommonMethod.div(commodity.getPrices().get("零售价") * commodity.getNumber(), 100.00)));
                if(!TextUtils.isEmpty(et_commodity_discount.getText().toString())){
                    // With a discount present, the discount amount is the undiscounted total minus
                    // the typed line total in hundredths, so 7500 − 6000 = 1500, and the activity
                    // and VIP discounts are reset to 0.
                    commodity.setDiscountScale(CommonMethod.getValues(et_commodity_discount.getText().toString(),"1"));
                    long s_total_price = CommonMethod.parsDoubleToLong(CommonMethod.getValues(et_commodity_total_price.getText().toString(), "100"));
                    commodity.setDiscount(commodity.getTotal_price() - s_total_price);
                    commodity.setActivity_discount(0);
                    commodity.setVip_discount(0);
                }else{
                    // With no discount typed, the scale returns to the full 10 and the discount
                    // amount to 0, while the activity and VIP discounts are left as they were.
                    commodity.setDiscountScale(10);
                    commodity.setDiscount(0);
                }
                Intent intent = new Intent();
                if (commodity != null) {
                    intent.putExtra("commodity", commodity);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Attaches its watcher only while the field has focus, so the user's own typing goes through
     * it, but values that other watchers write into this field do not trigger it; this keeps the
     * fields from updating one another in a loop. The cast means it may only be set on
     * FontCashEditText views.
     */
    class FocusListener implements View.OnFocusChangeListener {
        private TextWatcher textWatcher;
        public FocusListener(TextWatcher textWatcher){
            this.textWatcher = textWatcher;
        }
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            FontCashEditText editText = (FontCashEditText) v;
            if (hasFocus) {
                // SHOW_FORCED raises the soft keyboard even where the system would not show it by
                // itself.
                inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                editText.addTextChangedListener(textWatcher);
            } else {
                editText.removeTextChangedListener(textWatcher);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case CHOOSECOMMISSIONEMPLOY:
                // A cancelled pick leaves the current employee unchanged.
                if (resultCode == RESULT_OK) {
                    // The picker returns the id as "commission_employeeid" and the name as
                    // "commission_employeeName"; an empty id puts the label back to the grey
                    // prompt.
                    String commission_employeeid=data.getStringExtra("commission_employeeid");
                    String commission_employName=data.getStringExtra("commission_employeeName");
                    commodity.setCommission_employeeid(commission_employeeid);
                    commodity.setCommission_employee_name(commission_employName);
                    if(TextUtils.isEmpty(commission_employeeid)){
                        tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.gray));
                        tv_choose_commissionEmoloy.setText(getResources().getText(R.string.choose));
                    }else {
                        tv_choose_commissionEmoloy.setTextColor(getResources().getColor(R.color.black));
                        tv_choose_commissionEmoloy.setText(commission_employName);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds the four watchers, and in each only afterTextChanged does any work. When a watcher
     * rewrites its own text with s.replace, it runs again on the new text, which is already in
     * range, so it settles after one extra pass.
     */
    private void initWatcher(){
        discountWatcher = new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // An empty discount means 10, the full price, and anything above 10 is cut back to
                // 10.
                double value_dis = 10.00;
                if (!TextUtils.isEmpty(value)) {
                    value_dis = CommonMethod.getValues(value,"1");
                }
                if (value_dis > 10) {
                    s.replace(0, s.length(), "10");
                    value_dis = 10.00;
                }
                // With a count present, unit price becomes discount × 零售价 / 1000 and the line
                // total becomes count × that price: with 零售价 2500 and discount 8 the price is 20,
                // and a count of 3 gives 60.
                if(!TextUtils.isEmpty(et_commodity_num.getText().toString())){
                    et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.getValues(et_commodity_num.getText().toString(), value_dis * commodity.getPrices().get("零售价") / 10.00 / 100.00 + "")));
                    tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(value_dis * commodity.getPrices().get("零售价"), 1000.00)));
                }
            }
        };
        priceWatcher = new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // A typed line total is held between 0 and the undiscounted total, count × 零售价 /
                // 100.
                double value_dis = 0;
                if (!TextUtils.isEmpty(value)) {
                    value_dis = CommonMethod.getValues(value,"1");
                }
                if (value_dis < 0) {
                    value_dis = 0;
                    s.replace(0, s.length(), "0");
                }
                // From the clamped total, discount = total × 10 / undiscounted total and unit
                // price = total / count. With a count of 2 and 零售价 2500 the cap is 50, and typing
                // 40 gives discount 8 and price 20. The discount step is skipped when 零售价 is not
                // positive.
                if(!TextUtils.isEmpty(et_commodity_num.getText().toString())){
                    double totate_p = CommonMethod.getValues(et_commodity_num.getText().toString(),(commodity.getPrices().get("零售价")/100.00)+"");
                    if (value_dis > totate_p) {
                        value_dis = totate_p;
                        s.replace(0, s.length(), CommonMethod.formatToString(value_dis));
                    }
                    if(commodity.getPrices().get("零售价") > 0){
                        et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div(value_dis * 10,totate_p)));
                    }
                    tv_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(value_dis, Double.parseDouble(et_commodity_num.getText().toString()))));
                }
            }
        };
        p_Watcher = new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // A typed unit price is held between 0 and 零售价 / 100, the undiscounted price, so
                // it can only be lowered.
                double p_value = 0;
                if (!TextUtils.isEmpty(value)) {
                    p_value = CommonMethod.getValues(value,"1");
                }
                if (p_value < 0) {
                    p_value = 0;
                    s.replace(0, s.length(), "0");
                }
                if(!TextUtils.isEmpty(et_commodity_num.getText().toString())){
                    final double dd = commodity.getPrices().get("零售价") / 100.00;
                    if (p_value > dd) {
                        p_value = dd;
                        s.replace(0, s.length(), CommonMethod.formatToString(p_value));
                    }
                    // Discount = price × 1000 / 零售价 and line total = price × count, so a price of
                    // 20 with 零售价 2500 gives 8, and a count of 3 gives 60.
                    if(commodity.getPrices().get("零售价") > 0){
                        et_commodity_discount.setText(CommonMethod.formatToString(CommonMethod.div(p_value * 1000, commodity.getPrices().get("零售价"))));
                    }
                    et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.getValues(p_value+"",et_commodity_num.getText().toString())));
                }
            }
        };
        numWatcher = new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every count change, including those made by the plus and minus buttons
                // and by init.
                String value = s.toString();
                double num = 0;
                if (!TextUtils.isEmpty(value)) {
                    num = CommonMethod.getValues(value,"1");
                }
                // A negative count is replaced by 0, the total is forced to 0.00 and the total
                // field is disabled; an empty field also counts as 0 but keeps the total field
                // enabled and leaves its value alone.
                if (num < 0) {
                    num = 0;
                    if(!TextUtils.isEmpty(value)){
                        s.replace(0, s.length(), "0");
                    }
                    et_commodity_total_price.setText("0.00");
                    et_commodity_total_price.setEnabled(false);
                } else {
                    et_commodity_total_price.setEnabled(true);
                    // Otherwise line total = count × the unit price field, and nothing is
                    // recomputed until both fields hold text.
                    if(!TextUtils.isEmpty(tv_commodity_price.getText().toString()) && !TextUtils.isEmpty(et_commodity_num.getText().toString())){
                        et_commodity_total_price.setText(CommonMethod.formatToString(CommonMethod.getValues(et_commodity_num.getText().toString(), tv_commodity_price.getText().toString())));
                    }
                }
                // The minus icon changes at zero and the plus icon at the max_num integer
                // resource; only the icons change, and both buttons stay clickable.
                if (num <= 0) {
                    id_iv_jian.setImageResource(R.drawable.jiashanshou_shops_jianhao_pray);
                } else {
                    id_iv_jian.setImageResource(R.drawable.jianhao);
                }
                if (num >= context.getResources().getInteger(R.integer.max_num)) {
                    id_iv_jia.setImageResource(R.drawable.jiashanshou_shops_jiahao_pray);
                } else {
                    id_iv_jia.setImageResource(R.drawable.jiahao);
                }
            }
        };
    }

}
