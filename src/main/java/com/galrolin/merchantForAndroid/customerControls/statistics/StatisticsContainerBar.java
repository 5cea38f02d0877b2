/*
 * A filter bar for statistics screens that inflates its layout into itself. It offers a time-type
 * chooser, a commodity entry, a shop chooser and a row of time presets. Tapping the time-type or
 * shop row opens an action sheet; a pick updates that row's label and is forwarded to the
 * registered listener. The bar also listens to its child TimeContainer and TimeOtherDate and turns
 * both of their events into one TimeClickListener call carrying a label, a start and an end. The
 * shop list is built once from the application's GlobalInfo while the views are set up.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计页面 顶部筛选栏
 */
public class StatisticsContainerBar extends LinearLayout implements TimeItemClickListener,TimeChooseClickListener{

    private Context context;
    private LayoutInflater layoutInflater;
    // 组件
    private LinearLayout line_timetype,line_commodity,line_shop;
    private TextView current_timetype,current_commodity,current_shop;
    private TimeContainer timeContainer;
    private TimeOtherDate timeOtherDate;
    // 时间类型
    private String[] timetypes = {"天","周","月"};
    // 接口对象
    private TimeClickListener timeClickListener;
    private TimeTypeClickListener timeTypeClickListener;
    private CommodityChooseClickListener commodityChooseClickListener;
    private ShopChooseClickListener shopChooseClickListener;

    // 门店
    private Shop shop;
    /**
     * Holds the current shop first, then its branch shops when it is a main shop; indexes match
     * the shop sheet's entries.
     */
    private List<Shop> shopList;


    /**
     * Builds no child views; the getters and setters below rely on the views created by the
     * two-argument constructor.
     */
    public StatisticsContainerBar(Context context) {
        super(context);
    }

    public StatisticsContainerBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // initView needs context and layoutInflater assigned first.
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Using this as the root attaches the inflated layout to the bar, so the lookups below
        // find the bar's own children.
        View view = layoutInflater.inflate(R.layout.statistics_bar,this);
        // 获取界面控件
        line_timetype = (LinearLayout) view.findViewById(R.id.bar_line_timetype);
        line_commodity = (LinearLayout) view.findViewById(R.id.bar_line_commodity);
        line_shop = (LinearLayout) view.findViewById(R.id.bar_line_shop);


        current_timetype = (TextView) view.findViewById(R.id.current_timetype);
        current_commodity = (TextView) view.findViewById(R.id.current_commodity);
        current_shop = (TextView) view.findViewById(R.id.current_shop);

        timeContainer = (TimeContainer) view.findViewById(R.id.time_container);
        timeOtherDate = (TimeOtherDate) view.findViewById(R.id.time_otherdate);
        // The bar registers itself, so preset clicks and custom-date confirmations come back
        // through OnTimeItemClickListener and OnTimeChooseClickListener.
        timeContainer.setTimeItemClickListener(this);
        timeOtherDate.setTimeChooseClickListener(this);
        //设置时间类型
        setTimeType();
        //设置商品选择
        setCommodity();
        // 设置门店
        setShop();
    }

    /**
     * 设置时间类型
     */
    private void setTimeType() {
        line_timetype.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(1);
            }
        });

    }



    /**
     * 设置商品选择
     */
    private void setCommodity() {
        line_commodity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commodityChooseClickListener!=null){
                    commodityChooseClickListener.OnCommodityChooseClickListener();
                }
            }
        });

    }


    /**
     * 门店选择
     */
    private void setShop() {
        // Runs after current_shop has been looked up, because getShopList also writes the initial
        // shop label.
        getShopList();
        line_shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(2);
            }
        });
    }


    /**
     * 选择弹窗
     * flag = 1时间类型   flag = 2 门店
     */
    private void showDialog(final int flag) {
        // Entries are added in array or list order, so the clicked position indexes timetypes or
        // shopList directly. Any flag other than 1 means shops. For example, a main shop with two
        // branches gives three entries, with position 0 being the main shop.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel_Color(R.color.text_color);

        if(flag == 1){
            for (int i = 0 ; i < timetypes.length ; i++){
                builder.addActionOtherOperation(timetypes[i], R.color.green_login);
            }
        }else{
            for (int i = 0 ; i < shopList.size() ; i++){
                // A non-empty parent id marks a branch, which gets the "分店-" prefix; otherwise the
                // "主店-" prefix is used.
                if(!CheckEmptyUtils.isEmpty(shopList.get(i).getParentid())){
                    builder.addActionOtherOperation("分店-"+shopList.get(i).getShop_name(),R.color.green_login);
                }else{
                    builder.addActionOtherOperation("主店-"+shopList.get(i).getShop_name(),R.color.green_login);
                }

            }
        }


        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet dialog, int position) {
                dialog.dismiss();
                // A position of -1 changes no label and calls no listener.
                if(position!=-1){
                    if(flag == 1){
                        current_timetype.setText(timetypes[position]);
                        if(timeTypeClickListener!=null){
                            timeTypeClickListener.OnTimeTypeClickListener(timetypes[position]);
                        }
                    }else{
                        // The label is rebuilt with the same prefix rule that was used for the
                        // sheet entries.
                        if(!CheckEmptyUtils.isEmpty(shopList.get(position).getParentid())){
                            current_shop.setText("分店-"+shopList.get(position).getShop_name());
                        }else{
                            current_shop.setText("主店-"+shopList.get(position).getShop_name());
                        }

                        if(shopChooseClickListener!=null){
                            shopChooseClickListener.OnShopChooseClickListener(shopList.get(position));
                        }
                    }
                }
            }
        });
        builder.create().show();
    }


    /**
     * 获取门店列表
     */
    private void getShopList() {
        // The application context is cast to GlobalInfo, so the app's Application class must be
        // GlobalInfo.
        GlobalInfo globalInfo = (GlobalInfo) context.getApplicationContext();
        shop = globalInfo.getShop();
        shopList = new ArrayList<>();
        // A branch shop sees only itself. A main shop sees itself, followed by its branch shops if
        // there are any.
        if(!CheckEmptyUtils.isEmpty(shop.getParentid())){//分店
            shopList.add(shop);
            current_shop.setText("分店-"+shop.getShop_name());
        }else{//主店
            shopList.add(shop);
            if(!CheckEmptyUtils.isEmpty(globalInfo.getBranchShops())){
                shopList.addAll(globalInfo.getBranchShops());
            }
            current_shop.setText("主店-"+shop.getShop_name());
        }
    }










    /**
     * 获取时间类型
     * @return
     */
    public TextView getCurrent_timetype() {
        return current_timetype;
    }

    /**
     * 获取商品分类
     * @return
     */
    public TextView getCurrent_commodity() {
        return current_commodity;
    }

    /**
     * 获取门店分类
     * @return
     */
    public TextView getCurrent_shop() {
        return current_shop;
    }

    /**
     *  显示时间类型
     * @param text
     */
    public void setCurrent_timetype(String text) {
        this.current_timetype.setText(text);
    }

    /**
     * 显示商品名称
     * @param text
     */
    public void setCurrent_commodity(String text) {
        this.current_commodity.setText(text);
    }

    /**
     * 显示门店名称
     * @param text
     */
    public void setCurrent_shop(String text) {
        this.current_shop.setText(text);
    }



    /*
    设置监听接口
     */
    /**
     * 时间类型选择
     * @param listener
     */
    public void setTimeTypeClickListener(TimeTypeClickListener listener){
        this.timeTypeClickListener = listener;
    }

    /**
     * 门店选择
     * @param listener
     */
    public void setShopChooseClickListener(ShopChooseClickListener listener){
        this.shopChooseClickListener = listener;
    }

    /**
     * 商品选择
     * @param listener
     */
    public void setCommodityChooseClickListener(CommodityChooseClickListener listener){
        this.commodityChooseClickListener = listener;
    }


    /**
     * 显示时间 选项
     */
    public void showTimeTypeChoose(){
        line_timetype.setVisibility(VISIBLE);
    }

    /**
     * 显示商品 选项
     */
    public void showCommodityChoose(){
        line_commodity.setVisibility(VISIBLE);
    }

    /**
     * 显示门店 选项
     */
    public void showShopChoose(){
        line_shop.setVisibility(VISIBLE);
    }

    /**
     * 获取时间控件
     * @return
     */
    public TimeContainer getTimeContainer(){
        return timeContainer;
    }

    @Override
    public void OnTimeItemClickListener(String label, String tag) {
        // "其他" only reveals the custom date picker and reports nothing. Any other preset hides the
        // picker and splits its "start,end" tag on the comma: "100,200" gives start "100" and end
        // "200".
        if(label.equals("其他")){
            timeOtherDate.setVisibility(VISIBLE);
        }else{
            timeOtherDate.setVisibility(GONE);
            String[] t = tag.split(",");
            timeClickListener.OnTimeClickListener(label,t[0],t[1]);
        }
    }


    @Override
    public void OnTimeChooseClickListener(String starttime, String endtime) {
        // Once custom dates are confirmed the picker is hidden, and the range is reported under
        // the label "其他".
        if(timeOtherDate.getVisibility() == VISIBLE){
            timeOtherDate.setVisibility(GONE);
        }
        timeClickListener.OnTimeClickListener("其他",starttime,endtime);
    }

    /**
     * 显示其他选项
     */
    public void showTimeOtherDate(){
        timeOtherDate.setVisibility(VISIBLE);
    }


    public void setTimeClickListener(TimeClickListener timeClickListener) {
        this.timeClickListener = timeClickListener;
    }

    /**
     * 设置“其他”起始结束时间
     * @param s_time
     * @param e_time
     */
    public void initOtherTime(String s_time , String e_time){
        // Only presets the picker's fields; no listener fires.
        timeOtherDate.setStartTime(s_time);
        timeOtherDate.setEndTime(e_time);
    }



}
