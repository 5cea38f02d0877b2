/*
 * Shows a non-cancelable dialog listing the products tied to a scanned code and hands the chosen
 * product to a callback. Builder inflates the list layout and creates the dialog at construction,
 * and setData stores the code and the list. create() fills the code text, binds the list through
 * Adapter_ListView_SaomaChooseCommodity, wires item taps and sizes the panel to 80% of the display
 * width. showIOSDialog then shows the dialog.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_SaomaChooseCommodity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 类型:二维码扫码 -> 从该二维码对应的商品列表中选择一个商品
 */
public class CControl_AlertDialog_ChooseComm extends Dialog {

    public CControl_AlertDialog_ChooseComm(@NonNull Context context) {
        super(context);
    }

    public CControl_AlertDialog_ChooseComm(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder{
        private Context context;
        private LayoutInflater inflater;
        private CControl_AlertDialog_ChooseComm dialog;
        private View layout;
        /**
         * Set by showIOSDialog and never cleared in this class, so one builder shows its dialog at
         * most once.
         */
        private boolean isShowed=false;//判断dialog是否已经在弹出，避免叠加在一起

        //基本需要自定义的控件
        private String code;//二维码
        /**
         * The same list is given to the adapter and indexed on click, so an item position maps
         * directly to an entry here.
         */
        private List<Product> commodityList;//扫二维码成功后的:这个二维码对应的产品列表
        private CommodityClickListener commodityClickListener;//商品点击监听

        /*这里进行需要的数据的初始化*/
        public Builder(Context context){
            this.context=context;
            inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog=new CControl_AlertDialog_ChooseComm(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.ccontrol_alertdialog_choose_comm, null);
        }

        /*这里是属性的set方法---------------*/
        public Builder setData(String code, List<Product> commodityList){
            this.code = code;
            this.commodityList = commodityList;
            return this;
        }

        public CControl_AlertDialog_ChooseComm create(){
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The code text is set only when CheckEmptyUtils reports it non-empty; otherwise the
            // view keeps the text from the layout.
            if(!CheckEmptyUtils.isEmpty(code)) {
                TextView tv_code = (TextView) layout.findViewById(R.id.tv_code);
                tv_code.setText(code);
            }
            // With a null or empty list, no adapter or item handler is attached, so the list shows
            // no rows.
            if(commodityList!=null && commodityList.size()>0) {
                ListView listview_comm = (ListView) layout.findViewById(R.id.listview_comm);
                Adapter_ListView_SaomaChooseCommodity adapter_listView_saomaChooseCommodity = 
                        new Adapter_ListView_SaomaChooseCommodity(context, commodityList);
                listview_comm.setAdapter(adapter_listView_saomaChooseCommodity);
                listview_comm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener is read at tap time, so it must be set through
                        // setCommodityClickListener before the user taps an item; tapping position
                        // 2 passes commodityList.get(2), and then the dialog is dismissed.
                        commodityClickListener.onCommodityClickListener(commodityList.get(position));
                        dialog.dismiss();
                    }
                });
            }

            dialog.setContentView(layout);
            dialog.setCancelable(false);
            // 80% of the display width, truncated to int: 1080 pixels gives 864, and the height
            // wraps the content.
            layout.findViewById(R.id.linearlayout_iosdialog_all).setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * Can be called before or after create(), because the item handler reads this field on
         * each tap.
         */
        public void setCommodityClickListener(CommodityClickListener commodityClickListener) {
            this.commodityClickListener = commodityClickListener;
        }

        public interface CommodityClickListener {
            void onCommodityClickListener(Product product);
        }

        public void showIOSDialog() {
            if (!this.isShowed)
            {
                dialog.show();
                this.isShowed=true;
            }
        }
    }
}
