/*
 * Shows a dialog that cannot be cancelled, in which the user picks one product variant of a
 * commodity as a radio button, enters its quantity, and gets the chosen Product back through
 * SureListener. The nested Builder collects the commodity, button texts, listeners and the temp
 * flag. Its create() inflates the layout, adds one button per product that passes the sale and
 * stock rules (or every product in temp mode), and wires the plus, minus and text listeners. These
 * listeners share the Builder's num and onlyInteger fields, which the selected button resets.
 * Quantities on Product are hundredths and prices are cents (分), so values are divided by 100.0
 * for display and scaled back on confirm.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SellOut;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多商品零售的对话框选择
 */
public class CControl_AlertDialog_Multiple_Product_Selector extends Dialog {
    /**
     * Plain constructor using the default dialog theme; Builder uses the themed constructor
     * instead.
     */
    public CControl_AlertDialog_Multiple_Product_Selector(@NonNull Context context) {
        super(context);
    }

    /**
     * Used by Builder with R.style.IOSAlertDialogStyle.
     */
    public CControl_AlertDialog_Multiple_Product_Selector(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Fluent builder whose setters return this for chaining. setCommodity must be called before
     * create(), because create() reads the commodity's stocks and products without a null check.
     */
    public static class Builder {
        //上下文
        private Context context;
        //布局填充
        private LayoutInflater inflater;
        //通用的对话框
        private CControl_AlertDialog_Multiple_Product_Selector dialog;
        //初始化内容界面
        private View layout;
        //数量的值
        private double num;
        //商品
        private Commodity commodity;
        //标记是否只能输入正整数
        private boolean onlyInteger;
        private String positiveButtonText; //确定的文字
        private String negativeButtonText; //取消的文字
        /**
         * Receives the dialog and the selected Product after its number and total price have been
         * filled in.
         */
        private SureListener sureListener;
        private DialogInterface.OnClickListener negativeButtonClickListener; //取消后的事件
        /**
         * Application-wide config captured at construction; only its over-sold flag is read,
         * inside filterProducts.
         */
        private Config config;
        //商品单位类型，为0时只能输入整数
        private int type;
        //弹框是否显示
        private boolean isShowed = false;   //弹框是否显示
        private boolean needShow = true;  //弹框是否需要显示
        private boolean isTemp = false; //是否是暂存功能  该功能不需要商品是否在售和是否超售判断

        public Builder(Context context) {
            this.context = context;
            // The application context must be a GlobalInfo, otherwise this cast throws
            // ClassCastException.
            this.config = ((GlobalInfo) context.getApplicationContext()).getConfig();
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog and layout are created once per Builder, so a second create() call would
            // add another set of radio buttons and listeners to the same views.
            dialog = new CControl_AlertDialog_Multiple_Product_Selector(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_multiple_product_selector, null);
        }

        //设置需要显示的商品
        public Builder setCommodity(Commodity commodity) {
            this.commodity = commodity;
            return this;
        }

        //设置确定键
        public Builder setPositiveButton(String text, SureListener listener) {
            this.positiveButtonText = text;
            this.sureListener = listener;
            return this;
        }

        //设置取消键
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        //设置是否是暂存功能
        public Builder setIsTemp(boolean temp){
            this.isTemp = temp;
            return this;
        }

        //创建
        @SuppressLint("SetTextI18n")
        public CControl_AlertDialog_Multiple_Product_Selector create() {
            // Whether inventory management is enabled, read fresh from the global config rather
            // than from the config field.
            boolean isPhCommInfo = ((GlobalInfo)context.getApplicationContext()).getConfig().isCommodity_inventory();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Its width is used at the end to size the dialog to 80% of the screen.
            Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //============================{ 一、控件初始化与判断 }======================================================
            //初始化
            final RadioGroup rgProductList = (RadioGroup) layout.findViewById(R.id.rg_product_list);
            //订货数量控件
            final LinearLayout llOrederNumber = (LinearLayout) layout.findViewById(R.id.ll_order_number);
            final TextView tvOrderNumber = (TextView) layout.findViewById(R.id.tv_order_number);
            final TextView tvNumber = (TextView) layout.findViewById(R.id.tv_number);
            final TextView tvPrice = (TextView) layout.findViewById(R.id.tv_price);
            final ImageButton ibLess = (ImageButton) layout.findViewById(R.id.ib_less);
            final FontCommNumEditText etNum = (FontCommNumEditText) layout.findViewById(R.id.et_num);
            final ImageButton ibAdd = (ImageButton) layout.findViewById(R.id.ib_add);

            //标记商品业规格
            ArrayList<String> specStrArrayList = new ArrayList<>();
            //商品库存
            List<CommodityStock> stockList = commodity.getStocks();
            // Collects the specification string of every stock entry. filterProducts checks a
            // product's raw specification against this list, so with no stocks every inventory
            // type 1 product depends on the over-sold setting.
            if (stockList != null && stockList.size() > 0) {  //获取商品的规格
                for (int j = 0; j < stockList.size(); j++) {
                    specStrArrayList.add(stockList.get(j).getSpecifications());
                }
            }
             //循环商品，添加每一个商品
            for (int i = 0; i < commodity.getProducts().size(); i++) {
                // 暂存处理 不需要判断是否在售和是否超售
                if(isTemp){
                    // Temp mode adds every product regardless of sell or stock state.
                    addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,commodity.getProducts(),i);
                }else{
                    // Otherwise a product may get zero buttons, one button, or for inventory type
                    // 2 several buttons.
                    filterProducts(isPhCommInfo,rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,specStrArrayList,commodity.getProducts(),i);
                }
            }

            //数量输入框的文字输入结束后回调    注意：点击RadioButton单选按钮切换时，也会回调，并且是在选中RadioButton之后
            etNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // The watcher is registered only after all buttons exist. The initial setText in
                // addViewByData therefore does not pass through here, and num keeps the value
                // addViewByData assigned. Later setText calls from the plus, minus and radio
                // listeners do come back here and reset num from the text.
                @Override
                public void afterTextChanged(Editable s) {
                    if (!CheckEmptyUtils.isEmpty(s.toString())) {
                        num = CommonMethod.getValues(s.toString(), "1");
                    } else { //输入为空时数量为0
                        // An empty field means quantity 0; the confirm handler separately reads
                        // the same empty text as number 0.
                        num = 0;
                    }
                    // The minus button is managed here only in integer mode, because in decimal
                    // mode both step buttons stay hidden. At 0 it is set GONE, while the button
                    // handlers use INVISIBLE, which keeps its space in the layout.
                    if (onlyInteger) {
                        if (num == 0) {
                            ibLess.setVisibility(View.GONE);
                        } else {
                            ibLess.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            //txt点击减处理
            ibLess.setOnClickListener((v)->{
                // Minus is hidden once num reaches 0, so presses stop there: from 2, one press
                // gives 1, the next gives 0 and hides the button.
                num -= 1;
                // The (int) cast drops any fraction. The new text triggers afterTextChanged, which
                // sets num again from it via CommonMethod.getValues.
                etNum.setText((int)num + "");
                if (num == 0) {
                    ibLess.setVisibility(View.INVISIBLE);
                }
            });
            //txt点击加处理
            ibAdd.setOnClickListener((v)->{
                // Plus has no upper bound; it stays visible in integer mode and is hidden in
                // decimal mode.
                num += 1;
                etNum.setText((int)num + "");
                if (num > 0) {
                    ibLess.setVisibility(View.VISIBLE);
                }
            });

            //============================{ 二、确定与取消按钮初始化监听 }======================================================
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.button_iosdialog_positive)).setText(positiveButtonText);
                // The handler is attached only when both a text and a listener were given; with
                // text but no listener the button does nothing here.
                if (sureListener != null) {
                    layout.findViewById(R.id.button_iosdialog_positive).setOnClickListener((view) -> {
                        // Scans the children for the checked button and uses only the first one;
                        // if none is checked, the click has no effect.
                        for (int i = 0; i < rgProductList.getChildCount(); i++) {
                            if (((RadioButton) rgProductList.getChildAt(i)).isChecked()) {
                                // Each button's tag is the Product it was built from, set in
                                // addViewByData.
                                Product product = (Product) rgProductList.getChildAt(i).getTag();
                                //设置选中商品的数量
                                if (CheckEmptyUtils.isEmpty(etNum.getText().toString())) {
                                    product.setNumber(0L);
                                } else {
                                    double tempNum = CommonMethod.getValues(etNum.getText().toString(), "1");
                                    // Readers divide getNumber by 100.0, and the value stored here
                                    // comes from combining the parsed quantity with 100.0 in
                                    // CommonMethod.getValues and converting it to long.
                                    product.setNumber(CommonMethod.parsDoubleToLong(CommonMethod.getValues(tempNum, 100.0)));
                                }
                                //设置选中商品的总价（单位：分），在确定的时候，计算
                                long tempTal = product.getNumber();
                                // Total = number × retail price / 100. For number 250 (2.5 units)
                                // and a retail price of 1200, the product is 300000 and the result
                                // is 3000 cents. If the prices map lacks the retail-price key,
                                // unboxing the missing value throws NullPointerException.
                                product.setTotal_price(CommonMethod.parsDoubleToLong((CommonMethod.div(tempTal * (long) product.getPrices().get("零售价"), 100.0))));
                                //回调到调用弹出框的点击事件中去
                                sureListener.onSureListener(dialog, product);
                                this.isShowed = false;  //置弹框显示标记为false
                                break;
                            }
                        }
                    });
                }
            }
            if (negativeButtonText != null) {  //取消的事件
                ((Button) layout.findViewById(R.id.button_iosdialog_negitive)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.button_iosdialog_negitive).setOnClickListener((view) -> {
                        // Reports BUTTON_NEGATIVE to the listener; as with confirm, this handler
                        // does not dismiss the dialog.
                        negativeButtonClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                        this.isShowed = false;  //置弹框显示标记为false
                    });
                }
            }
            dialog.setContentView(layout);
            // The back key and outside touches cannot close the dialog, so closing relies on the
            // caller's button listeners.
            dialog.setCancelable(false);  //不允许点击外面使弹框消失
            // Width is 80% of the display width, e.g. 864 px on a 1080 px wide screen; the parent
            // view is given FrameLayout params.
            layout.findViewById(R.id.ll_dialog_parent).setLayoutParams(new FrameLayout.LayoutParams((int) (d.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
            // When no product passed the filter, the caller gets null instead of an empty dialog
            // and must check for it before calling show().
            if (rgProductList.getChildCount() == 0) {
                return null;
            }
            return dialog;
        }

        // 判断商品是否显示在弹框中
        private void filterProducts(boolean phCommInfo,RadioGroup rgProductList,LinearLayout llOrederNumber,TextView tvOrderNumber,TextView tvNumber,TextView tvPrice,ImageButton ibLess,FontCommNumEditText etNum,ImageButton ibAdd,ArrayList<String> specStrArrayList,List<Product> products,int i){
            // Only products marked for sale are considered. For inventory type 1, a product is
            // shown when its specification is in the stock list, or otherwise when over-selling is
            // allowed. For type 2, it is shown once for each sell-out entry whose joined
            // specification equals the product's and whose sell-out number is nonzero. Any other
            // type shows it. The same rules apply in both branches of phCommInfo.
            if(products.get(i).isSell()){
                if(phCommInfo){   //启用库存管理
                    if(commodity.getIs_inventory() == 1){
                        if(specStrArrayList.contains(products.get(i).getSpecifications())){
                            addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                        }else{
                            if(config.isOver_sold()){  //超售
                                addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                            }
                        }
                    }else if(commodity.getIs_inventory() == 2){
                        if(!CheckEmptyUtils.isNull(commodity.getProduct_sell_out())){
                            for (SellOut sellOut:commodity.getProduct_sell_out()){
                                // Both specifications are joined with commas by
                                // parsJsonStringToString before comparing, unlike the raw
                                // comparison used for type 1.
                                String sprcString = CommonMethod.parsJsonStringToString(sellOut.getSpecifications(),",");
                                String pre = CommonMethod.parsJsonStringToString(products.get(i).getSpecifications(),",");
                                // A match does not end the loop, so two matching entries with
                                // nonzero counts add two buttons for the same product.
                                if(sprcString.equals(pre)){
                                    if (sellOut.getSell_out_num() != 0){    //挂出销售数量不为0时，才进行显示
                                        addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                                    }
                                }
                            }
                        }
                    }else{
                        addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                    }
                }else{  //不启用库存管理
                    if(commodity.getIs_inventory() == 1){
                        if(specStrArrayList.contains(products.get(i).getSpecifications())){
                            addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                        }else{
                            if(config.isOver_sold()){  //超售
                                addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                            }
                        }
                    }else if(commodity.getIs_inventory() == 2){
                        if(!CheckEmptyUtils.isNull(commodity.getProduct_sell_out())){
                            for (SellOut sellOut:commodity.getProduct_sell_out()){
                                String sprcString = CommonMethod.parsJsonStringToString(sellOut.getSpecifications(),",");
                                String pre = CommonMethod.parsJsonStringToString(products.get(i).getSpecifications(),",");
                                if(sprcString.equals(pre)){
                                    if (sellOut.getSell_out_num() != 0){ //挂出销售数量不为0时，才进行显示
                                        addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                                    }
                                }
                            }
                        }
                    }else{
                        addViewByData(rgProductList,llOrederNumber,tvOrderNumber,tvNumber,tvPrice,ibLess,etNum,ibAdd,products,i);
                    }
                }
            }
        }


        //=============================================={ 工具方法 }==========================================================
        //根据商品规格  单位名称 数据动态添加view
        private void addViewByData(RadioGroup rgProductList,LinearLayout llOrederNumber,TextView tvOrderNumber,TextView tvNumber,TextView tvPrice,ImageButton ibLess,FontCommNumEditText etNum,ImageButton ibAdd,List<Product> products,int i){
            // Builds one RadioButton for products.get(i) and tags it with the Product. If it is
            // the group's first child, it is checked and its quantity, order number, input mode
            // and price are loaded into the shared views.
            final RadioButton radioButton = new RadioButton(context);
            //获取规格的查询字符
            String spec = CommonMethod.parsJsonStringToString(products.get(i).getSpecifications(), ",");
            String commUnit = products.get(i).getCommodity_unit().getName();
            //商品显示
            StringBuilder builder = new StringBuilder();   //通过规格设定RB的名字
            // The label is the spec alone, the unit alone, or "spec/unit", e.g. "Red,L/box"; when
            // both are empty the label stays empty.
            if (!CheckEmptyUtils.isEmpty(spec) && CheckEmptyUtils.isEmpty(commUnit)) {
                builder.append(spec);
            } else if (CheckEmptyUtils.isEmpty(spec) && !CheckEmptyUtils.isEmpty(commUnit)) {
                builder.append(commUnit);
            } else if (!CheckEmptyUtils.isEmpty(spec) && !CheckEmptyUtils.isEmpty(commUnit)) {
                builder.append(spec).append("/").append(commUnit);
            }
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //注意LAYOUT类型与XML中统一
            layoutParams.setMargins(10, 10, 10, 10);
            radioButton.setLayoutParams(layoutParams);
            // The id is the product's index, so ids can skip numbers when filtering leaves
            // products out; the confirm handler finds the selection by checked state, not by id.
            radioButton.setId(i);
            radioButton.setText(builder.toString());
            radioButton.setTextSize(16);
            // 设置RadioButton的圆圈样式不显示
            radioButton.setButtonDrawable(android.R.color.transparent);
            // 将文字居中
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(0, 8, 0, 8);
            // 设置文字颜色
            radioButton.setTextColor(context.getResources().getColorStateList(R.color.selector_text));
            // 设置RadioButton的背景
            radioButton.setBackground(context.getResources().getDrawable(R.drawable.selector_dialog_multiple_product));
            radioButton.setTag(products.get(i));  // 将商品保存到对应的RB中，为了方便后续获取该对象信息
            //第一个默认选中
            if (rgProductList.getChildCount() == 0) {
                // Checking the first button sets the initial selection without a click, so its
                // state is copied into the views here rather than in the click listener.
                radioButton.setChecked(true);
                Product product = products.get(i);
                double tempNum = CommonMethod.div(product.getNumber(), 100.0);
                double tempOrderNumber = CommonMethod.div(product.getOrderNumber(), 100.0);
                // A stored number of 0 defaults to 1 unit: getNumber() 300 gives 3.0, while 0
                // gives num 1.
                num = tempNum == 0 ? 1 : tempNum;
                // Unlike the click listener, this path only shows the order-number row and never
                // hides it, leaving whatever visibility the layout gives it.
                if (product.getOrderNumber() != 0) { //订货数量
                    llOrederNumber.setVisibility(View.VISIBLE);
                    tvNumber.setText(context.getResources().getString(R.string.un_order_number));
                }
                //设置商品的数量和订货数量
                if (product.getCommodity_unit().getType() == 0) {
                    onlyInteger = true;
                    etNum.setIsInteger(true);
                    etNum.setBackgroundColor(context.getResources().getColor(R.color.crystal));
                    // The (int) cast truncates, so a stored 250 shows as 2 while num keeps 2.5,
                    // because the text watcher is not attached yet.
                    etNum.setText((tempNum == 0 ? 1 : (int)tempNum) + "");
                    tvOrderNumber.setText((int) tempOrderNumber + "");
                } else {
                    onlyInteger = false;
                    etNum.setIsInteger(false);
                    etNum.setBackground(context.getResources().getDrawable(R.drawable.multiple_product_selector_num));
                    ibAdd.setVisibility(View.GONE);
                    ibLess.setVisibility(View.GONE);
                    // In decimal mode a zero quantity leaves the field empty even though num is 1,
                    // so confirming without typing stores number 0.
                    etNum.setText(tempNum == 0 ? "" : tempNum + "");
                    tvOrderNumber.setText(tempOrderNumber + "");
                }
                // Retail price is held in cents; e.g. 1200 is divided to 12.0 and then formatted
                // by CommonMethod.formatToString.
                String price = CommonMethod.formatToString(CommonMethod.div((long) product.getPrices().get("零售价"), 100.0));
                tvPrice.setText(price);
            }
            //选中改变监听
            radioButton.setOnClickListener((view)->{
                Product product = (Product) radioButton.getTag();
                // type is assigned only here; the initial selection reads the unit type directly.
                type = product.getCommodity_unit().getType();
                // When the order number is nonzero, shows the order row with the matching number
                // label; otherwise hides the row and uses the plain number label.
                if (product.getOrderNumber() != 0) {
                    llOrederNumber.setVisibility(View.VISIBLE);
                    tvNumber.setText(context.getResources().getString(R.string.un_order_number));
                } else {
                    llOrederNumber.setVisibility(View.GONE);
                    tvNumber.setText(context.getResources().getString(R.string.refund_quick_comm_number));
                }
                double tempOrderNumber = CommonMethod.div(product.getOrderNumber(), 100.0);
                double tempNum = CommonMethod.div(product.getNumber(), 100.0);
                num = tempNum == 0 ? 1 : tempNum;
                if (type == 0) {
                    etNum.setIsInteger(true);
                    etNum.setBackgroundColor(context.getResources().getColor(R.color.crystal));
                    onlyInteger = true;
                    tvOrderNumber.setText((int) tempOrderNumber + "");
                    // This setText runs through the text watcher, which sets num from the text and
                    // shows or hides minus; the checks below then adjust minus once more.
                    etNum.setText((tempNum == 0 ? 1 :(int) tempNum) + "");
                    //商品数量为0时，减少的按钮隐藏
                    if (num == 0) {
                        ibLess.setVisibility(View.INVISIBLE);
                    } else {
                        ibLess.setVisibility(View.VISIBLE);
                    }
                    ibAdd.setVisibility(View.VISIBLE);
                } else {
                    etNum.setIsInteger(false);
                    etNum.setBackground(context.getResources().getDrawable(R.drawable.multiple_product_selector_num));
                    onlyInteger = false;
                    tvOrderNumber.setText(tempOrderNumber + "");
                    etNum.setText(tempNum == 0 ? "" : tempNum + "");
                    // Both step buttons are hidden right after this, so in decimal mode the
                    // quantity can only be typed.
                    if (num == 0) {
                        ibLess.setVisibility(View.INVISIBLE);
                    }
                    ibAdd.setVisibility(View.GONE);
                    ibLess.setVisibility(View.GONE);
                }
                String price = CommonMethod.formatToString(CommonMethod.div((long) product.getPrices().get("零售价"), 100.0));
                tvPrice.setText(price); //设置选择的商品价格
            });
            // The button is added last, so only the first call sees a child count of 0.
            rgProductList.addView(radioButton);
        }
    }

    /**
     * Confirm callback, called on each confirm click with the checked product, whose number and
     * total price were just set.
     */
    public interface SureListener {
        void onSureListener(CControl_AlertDialog_Multiple_Product_Selector dialog, Product product);   //确定回调方法
    }

}
