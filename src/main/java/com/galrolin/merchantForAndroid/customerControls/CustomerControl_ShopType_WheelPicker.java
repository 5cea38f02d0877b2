/*
 * Builds a bottom-anchored dialog with two linked scroll wheels, one for a shop type and one for
 * that type's sub-types. The constructor splits the flat type list into top-level entries and a
 * map from each top-level id to its direct children. create loads the top-level entries into the
 * first wheel, and each selection there either reloads the second wheel or hides it. Pressing
 * confirm passes the last two selected beans to the listener, together with the dialog, and leaves
 * dismissal to the listener.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerBean;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerView;
import com.galrolin.merchantForAndroid.entity.Shop_Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义 控件 业务类型 滚轮
 */
public class CustomerControl_ShopType_WheelPicker extends Dialog {

    /**
     * 回调函数 设置
     */
    public interface ShopTypeWheelListener {
        /**
         * bean1 and bean2 are the last selections from the two wheels, or null if a wheel has not
         * reported one yet; this class does not dismiss the dialog on this path.
         */
        public void onpositiveButtonClickListener(CustomerControl_ShopType_WheelPicker dialog, PickerBean bean1, PickerBean bean2);
    }

    /**
     * 构造体
     *
     * @param context
     */
    public CustomerControl_ShopType_WheelPicker(Context context) {
        super(context);
    }

    /**
     * 构造体
     *
     * @param context
     * @param theme
     */
    public CustomerControl_ShopType_WheelPicker(Context context, int theme) {
        super(context, theme);
    }

    /**
     * <h2>Description: 1.类型选择控件 2.回调函数</h2>
     */
    public static class Builder {
        /**
         * 父集合 和 子集合
         */
        private List<Shop_Type> liParent = new ArrayList<>(), liTypes;
        /**
         * mapChild maps each top-level entry's id to its direct children and holds an entry,
         * possibly an empty list, for every top-level entry.
         */
        private Map<String, List<Shop_Type>> mapChild = new HashMap<>();
        private PickerView shoptype_piker1, shoptype_picker2;
        private PickerBean pickerBean1, pickerBean2;
        /**
         * 回调函数 成员
         */
        private ShopTypeWheelListener positiveButtonClickListener;
        /**
         * 装载器
         */
        private LayoutInflater inflater;
        /**
         * 上下文对象
         */
        private Context context;
        /**
         * dialog对象
         */
        private CustomerControl_ShopType_WheelPicker dialog;
        /**
         * 布局
         */
        private View layout;

        /**
         * 构造方法
         *
         * @param context
         */
        public Builder(Context context, List<Shop_Type> liTypes) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater
                    .inflate(R.layout.ccontrol_alertdialog_shoptype_wheel, null);
            // 实例化
            dialog = new CustomerControl_ShopType_WheelPicker(context, R.style.IOSAlertDialogStyle);
            // liTypes must not be null. It is read only by initData during construction, so later
            // changes to the list do not reach the wheels.
            this.liTypes = liTypes;
            // 初始化,填充 父集合和子集合数据
            initData();
        }

        /**
         * Each entry whose parent id is "0" becomes a top-level entry, and a second pass over the
         * whole list collects the entries whose parent id equals its id, so the work grows with
         * the square of the list size. For example, A(id 1, parent 0), B(id 2, parent 1), C(id 3,
         * parent 0) and D(id 4, parent 2) give liParent [A, C] and mapChild {1: [B], 3: []}. D has
         * no top-level parent, so it appears on neither wheel.
         */
        private void initData() {
            // Clearing first means a repeated call rebuilds both structures instead of adding
            // duplicates.
            liParent.clear();
            mapChild.clear();
            for (Shop_Type shop_Type : liTypes) {
                List<Shop_Type> list_m_c = new ArrayList<>();
                if ("0".equals(shop_Type.getParentid())) {
                    liParent.add(shop_Type);
                    for (Shop_Type shop_Type1 : liTypes) {
                        if (shop_Type.getId().equals(shop_Type1.getParentid())) {
                            list_m_c.add(shop_Type1);
                        }
                    }
                    // Every top-level entry gets a map entry even when its list is empty, which
                    // lets the first wheel's listener read the size directly. Two top-level
                    // entries with the same id share one key, and both would produce the same
                    // child list.
                    mapChild.put(shop_Type.getId(), list_m_c);
                }
            }
        }

        /**
         * 赋值 回调业务
         *
         * @param buttonClickListener
         * @return
         */
        public Builder setPositiveButton(ShopTypeWheelListener buttonClickListener) {
            this.positiveButtonClickListener = buttonClickListener;
            return this;
        }

        /**
         * @return 创建 dialog 业务 对象
         */
        public CustomerControl_ShopType_WheelPicker create() {
            WindowManager m = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置 点击确定业务
            if (positiveButtonClickListener != null) {
                layout.findViewById(R.id.button_datapicker_positive).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike cancel, this path leaves the dialog open and hands it to the
                        // listener so the listener can close it.
                        positiveButtonClickListener.onpositiveButtonClickListener(dialog, pickerBean1, pickerBean2);
                    }
                });
            }
            // 设置 点击取消业务
            layout.findViewById(R.id.button_datapicker_negitive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // 设置 类型 选择器
            shoptype_piker1 = (PickerView) layout.findViewById(R.id.picker_type1);
            shoptype_picker2 = (PickerView) layout.findViewById(R.id.picker_type2);
            // 设置 第一个滚轮 的选择内容（父集合）
            shoptype_piker1.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(PickerBean bean) {
                    pickerBean1 = bean;
                    // A parent with no children hides the second wheel and empties pickerBean2
                    // (no id, no name).
                    if (mapChild.get(bean.getId()).size() > 0) {
                        shoptype_picker2.setVisibility(View.VISIBLE);
                        // On this branch only the second wheel's own listener changes pickerBean2.
                        shoptype_picker2.setData(mapChild.get(bean.getId()));
                    } else {
                        pickerBean2 = new PickerBean("", "");
                        // INVISIBLE rather than GONE keeps the wheel's space in the layout, so the
                        // dialog keeps its size.
                        shoptype_picker2.setVisibility(View.INVISIBLE);
                    }
                }

            });
            shoptype_picker2.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(PickerBean bean) {
                    pickerBean2 = bean;
                }
            });
            // Only the first wheel is filled here; the second wheel gets its data from the first
            // wheel's listener.
            shoptype_piker1.setData(liParent);
            layout.findViewById(R.id.linearlayout_shoptypepicker_all).setLayoutParams(new FrameLayout.LayoutParams(d.getWidth(),
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Outside touches are ignored, so the dialog closes through the cancel button, the
            // listener or the back key.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
