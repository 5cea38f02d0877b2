/*
 * Backs an expandable list of current stock: each group row is one commodity from
 * commodityGroupList, and the list at the same index in commodityItemList holds its batches. The
 * batch count decides how a group row behaves. With none, the row opens the detail screen for the
 * commodity. With one, the row shows that batch's specification and expiry icon and opens the
 * detail screen itself. With two or more, the row only expands, and each child row shows and opens
 * one batch. Prices appear only for employees holding a given permission code, and refreshData and
 * addData change both lists in step and then redraw.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolin.merchantForAndroid.Activity_StockBills_CurrentInventory_Detail;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.StockJson;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.CornersTransform;

import java.util.List;

public class Adapter_List_StockBillsCurrentInventory extends BaseExpandableListAdapter {

    // 存放分组数据
    private List<StockJson.ListBean> commodityGroupList;
    // 存放子条目数据
    private List<List<StockJson.ListBean>> commodityItemList;
    private Context context;

    public Adapter_List_StockBillsCurrentInventory(Context context,List<StockJson.ListBean> commodityGroupList, List<List<StockJson.ListBean>> commodityItemList) {
        this.commodityGroupList = commodityGroupList;
        this.commodityItemList = commodityItemList;
        this.context = context;

    }

    /**
     * 返回值：分组的个数
     */
    @Override
    public int getGroupCount() {
        return commodityGroupList.size();
    }

    /**
     * 返回值：某个分组下的子条目个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with exactly one batch reports no children, so it never expands and its batch is
        // shown on the group row by groupClick instead; sizes 0, 1 and 3 give 0, 0 and 3.
        return commodityItemList.get(groupPosition).size() == 1?0:commodityItemList.get(groupPosition).size();
    }

    /**
     * 返回值：某个分组对象
     */
    @Override
    public Object getGroup(int groupPosition) {

        // Returns the position boxed as an Integer, not the group bean.
        return groupPosition;
    }

    /**
     * 返回值：某个分组下的的子条对象
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commodityItemList.get(groupPosition).get(childPosition);
    }

    /**
     * 返回值：某个分组对应的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 返回值：分组中的子条目的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 返回值：ID是否稳定
     */
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the lists are refreshed or appended.
        return false;
    }

    /**
     * 返回值：返回分组的视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final ViewHolderGroup viewHolder;

        // Rows are recycled through the tag holder, so every field set for one group must be set
        // again for the next, or it keeps the old group's state.
        if (convertView == null) {
            viewHolder = new ViewHolderGroup();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kucun_shop, null);

            viewHolder.iv_item_kucun_img = (ImageView) convertView.findViewById(R.id.iv_item_kucun_img);
            viewHolder.tv_item_kucun_shop_name = (TextView) convertView.findViewById(R.id.tv_item_kucun_shop_name);
            viewHolder.tv_item_kucun_shop_num = (TextView) convertView.findViewById(R.id.tv_item_kucun_shop_num);
            viewHolder.tv_item_kucun_shop_price = (TextView) convertView.findViewById(R.id.tv_item_kucun_shop_price);
            viewHolder.iv_item_kucun_shop_right = (ImageView) convertView.findViewById(R.id.iv_item_kucun_shop_right);
            viewHolder.iv_item_pici_shop_date_group = (ImageView) convertView.findViewById(R.id.iv_item_pici_shop_date_group);
            viewHolder.tv_item_kucun_shop_spe = (TextView) convertView.findViewById(R.id.tv_item_kucun_shop_spe);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }
        //商品具体内容的显示
        shopData(viewHolder, groupPosition, convertView);
        return convertView;
    }

    /**
     * 商品具体资料的呈现
     */
    private void shopData(ViewHolderGroup viewHolder, final int position, View convertView) {

        // Visibility and click handling are set from the batch count before the shared fields
        // below are filled.
        groupClick(viewHolder, position, convertView);

        //默认图片
        String url = "http://img.storefront.example/" + commodityGroupList.get(position).getDefault_image();
        // The image path from getDefault_image is appended to a fixed host prefix, drawn with
        // rounded corners of radius 30, and replaced by the default drawable if loading fails.
        Glide.with(context).load(url).transform(new CornersTransform(context, 30f)).error(R.drawable.shangpin_moren).into(viewHolder.iv_item_kucun_img);
        //商品名称
        viewHolder.tv_item_kucun_shop_name.setText(commodityGroupList.get(position).getCommodity_name());
        // The quantity view is shown only when a non-null, non-empty unit name exists; otherwise
        // it is hidden.
        if(commodityGroupList.get(position).getUnitname()!=null && !commodityGroupList.get(position).getUnitname().equals("")) {
            viewHolder.tv_item_kucun_shop_num.setVisibility(View.VISIBLE);
            // Passes total_num multiplied by 100, together with min_unit_conversion, to
            // CommonMethod.div, then appends the unit name after a multiplication sign.
            viewHolder.tv_item_kucun_shop_num.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(commodityGroupList.get(position).getTotal_num() * 100, commodityGroupList.get(position).getMin_unit_conversion())) + commodityGroupList.get(position).getUnitname());    //商品数量
        }else{
            viewHolder.tv_item_kucun_shop_num.setVisibility(View.GONE);
        }
        //商品价格
        if(((GlobalInfo)context.getApplicationContext()).getEmployee().getPermissions().contains("131b9f90b6")){
            // The total price is divided by 100.0 before formatting, so a stored 1250 is shown as
            // 12.5 in the format's style.
            viewHolder.tv_item_kucun_shop_price.setText(CommonMethod.formatToString(CommonMethod.div(commodityGroupList.get(position).getTotal_price(),100.0))); //商品价格
        }else{
            viewHolder.tv_item_kucun_shop_price.setText("**"); //商品价格
        }
    }

    /**
     * Sets up the group row for the three cases of batch count: zero, one, and two or more.
     */
    private void groupClick(final ViewHolderGroup viewHolder, final int position, View convertView) {
        //若当前的商品没有批次，父布局直接进入商品详情
        if(commodityItemList.get(position).size()==0){
            viewHolder.tv_item_kucun_shop_spe.setVisibility(View.VISIBLE);          //显示规格
            viewHolder.tv_item_kucun_shop_spe.setText("");
            viewHolder.iv_item_kucun_shop_right.setVisibility(View.VISIBLE);        //显示右边图标
            viewHolder.iv_item_pici_shop_date_group.setVisibility(View.VISIBLE);    //预警图标
            // With no batches, a click opens the detail screen. Before sending the group bean, it
            // copies the bean's totals into its num and price fields, which changes the bean held
            // in the list.
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_StockBills_CurrentInventory_Detail.class);
                    StockJson.ListBean productbean = commodityGroupList.get(position);
                    productbean.setNum(productbean.getTotal_num());
                    productbean.setPrice(productbean.getTotal_price());
                    // The bean travels as an Intent extra, so ListBean must be Serializable or
                    // Parcelable.
                    intent.putExtra("productbean",productbean);
                    context.startActivity(intent);
                }
            });
            viewHolder.tv_item_kucun_shop_price.setPadding(0, 0, 0, 0);

        }else if(commodityItemList.get(position).size()==1){
            viewHolder.tv_item_kucun_shop_spe.setVisibility(View.VISIBLE);          //显示规格
            viewHolder.iv_item_kucun_shop_right.setVisibility(View.VISIBLE);        //显示右边图标
            //当前只有一个子商品，父布局的点击也应当有效
            convertView.setClickable(true);


            // The only batch supplies the expiry dates and specification shown on the group row.
            final StockJson.ListBean listBean = commodityItemList.get(position).get(0);

            long time = System.currentTimeMillis();//获得当前的时间戳
            Config config = ((GlobalInfo)context.getApplicationContext()).getConfig();//获得客户端基本信息


            long notify_date = listBean.getNotify_date();//获得通知时间
            long expir_date = listBean.getExpir_date();//获得到期时间

            // Dates are multiplied by 1000 to compare with System.currentTimeMillis(). The warning
            // icon shows between the notify and expiry times, and the expired icon shows once the
            // expiry time has passed. For example, with notify 1000 and expiry 2000, a time of
            // 1,500,000 ms shows the warning and 2,500,000 ms shows the expired icon. An expiry of
            // 0 matches neither case, so the icon is hidden.
            if(config.isExpire()){

                //判断预警图标什么时候显示（默认不显示）
                if(time > notify_date*1000 && time < expir_date*1000){//如果当前时间 > 预警时间 并 当前时间 < 到期时间 则显示预警图标 显示预警图标
                    viewHolder.iv_item_pici_shop_date_group.setVisibility(View.VISIBLE);
                    viewHolder.iv_item_pici_shop_date_group.setImageResource(R.drawable.shangpin_yujing);
                }else if(time > expir_date*1000 && expir_date != 0) { //如果当前时间 > 有效期  显示库存不足图标
                    viewHolder.iv_item_pici_shop_date_group.setVisibility(View.VISIBLE);
                    viewHolder.iv_item_pici_shop_date_group.setImageResource(R.drawable.shangpin_kucunbuzu);
                }else {
                    viewHolder.iv_item_pici_shop_date_group.setVisibility(View.GONE);
                }
            }else {
                viewHolder.iv_item_pici_shop_date_group.setVisibility(View.GONE);
            }

            // The click sends the group bean, with num and price taken from the single batch
            // rather than from the group totals.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_StockBills_CurrentInventory_Detail.class);
                    StockJson.ListBean productbean = commodityGroupList.get(position);
                    productbean.setNum(listBean.getTotal_num());
                    productbean.setPrice(listBean.getTotal_price());
                    intent.putExtra("productbean",productbean);
                    context.startActivity(intent);
                }
            });

            // A non-empty specification is joined into one comma-separated string by
            // parsJsonStringToString; an empty one clears the text.
            if(!CheckEmptyUtils.isEmpty(listBean.getSpecification())){
                String specification = CommonMethod.parsJsonStringToString(listBean.getSpecification(),",");
                viewHolder.tv_item_kucun_shop_spe.setText(specification);
            }else {
                viewHolder.tv_item_kucun_shop_spe.setText("");
            }
        }else {
            // With two or more batches, the group row is marked not clickable, and the arrow and
            // specification are hidden because the children show them.
            viewHolder.iv_item_kucun_shop_right.setVisibility(View.INVISIBLE);  //隐藏右边图标
            convertView.setClickable(false);
            viewHolder.tv_item_kucun_shop_spe.setVisibility(View.GONE);         //隐藏规格
            viewHolder.iv_item_pici_shop_date_group.setVisibility(View.GONE);
        }

    }

    /**
     * 返回值：对应分组下的子条目的视图
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Child rows are bound only for groups that report children, which by getChildrenCount
        // means groups with two or more batches.
        View view;
        ChildHolder childholder = null;

        if (convertView != null) {
            view = convertView;
            childholder = (ChildHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_kucun_pici, null);
            childholder = new ChildHolder();
            childholder.tv_item_pici_shop_kind= (TextView)view.findViewById(R.id.tv_item_pici_shop_kind);
            childholder.tv_item_pici_shop_num=(TextView)view.findViewById(R.id.tv_item_pici_shop_num);
            childholder.tv_item_pici_shop_price=(TextView)view.findViewById(R.id.tv_item_pici_shop_price);
            childholder.iv_item_pici_shop_yujin=(ImageView)view.findViewById(R.id.iv_item_pici_shop_yujin);
            view.setTag(childholder);
        }

        final StockJson.ListBean listBean = commodityItemList.get(groupPosition).get(childPosition);
        // Groups with fewer than two batches hide the child view instead of binding it.
        if (commodityItemList.get(groupPosition).size() >= 2){
            setPicData(childholder, listBean);
            childClick(view,listBean);
        }else{
            view.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Unlike group clicks, a child click sends the batch bean itself, with its own num and price.
     */
    private void childClick(View view, final StockJson.ListBean listBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_StockBills_CurrentInventory_Detail.class);

                intent.putExtra("productbean",listBean);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 批次具体内容的显示
     */
    private void setPicData(ChildHolder childHolder,final StockJson.ListBean listBean) {
        // Any exception while binding is printed and swallowed, so a bad batch leaves a partly
        // filled row instead of stopping the list.
        try {
            String specification = CommonMethod.parsJsonStringToString(listBean.getSpecification(),",");
            if (specification == null || specification.equals("")) {
                childHolder.tv_item_pici_shop_kind.setText("");
            } else {
                childHolder.tv_item_pici_shop_kind.setText(specification);
            }

            // Here num is divided by min_unit_conversion first and the result is multiplied by
            // 100. The group row does these steps in the reverse order.
            childHolder.tv_item_pici_shop_num.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(listBean.getNum(),listBean.getMin_unit_conversion())*100) + listBean.getUnitname());    //商品数量
            if(((GlobalInfo)context.getApplicationContext()).getEmployee().getPermissions().contains("131b9f90b6")){
                childHolder.tv_item_pici_shop_price.setText("" + CommonMethod.formatToString(CommonMethod.formatToString(CommonMethod.div(listBean.getPrice(),100.0)))); //商品价格
            }else{
                childHolder.tv_item_pici_shop_price.setText("**"); //商品价格
            }

            // A negative batch quantity is drawn in red. The colour is reset in the else branch
            // because recycled rows would otherwise keep the red.
            if (listBean.getNum() < 0) {
                childHolder.tv_item_pici_shop_num.setTextColor(Color.RED);
            }else{
                childHolder.tv_item_pici_shop_num.setTextColor(context.getResources().getColor(R.color.text_right_color));
            }

            long time = System.currentTimeMillis();//获得当前的时间戳
            Config config = ((GlobalInfo)context.getApplicationContext()).getConfig();//获得客户端基本信息


            long notify_date = listBean.getNotify_date();//获得通知时间
            long expir_date = listBean.getExpir_date();//获得到期时间

            // Uses the same notify and expiry rules as the group row, with dates in seconds scaled
            // to milliseconds.
            if(config.isExpire()){

                //判断预警图标什么时候显示（默认不显示）
                if(time > notify_date*1000 && time < expir_date*1000){//如果当前时间 > 预警时间 并 当前时间 < 到期时间 则显示预警图标
                    childHolder.iv_item_pici_shop_yujin.setVisibility(View.VISIBLE);
                    childHolder.iv_item_pici_shop_yujin.setImageResource(R.drawable.shangpin_yujing);
                }else if(time > expir_date*1000 && expir_date != 0) { //如果当前时间 > 有效期  显示库存不足图标
                    childHolder.iv_item_pici_shop_yujin.setVisibility(View.VISIBLE);
                    childHolder.iv_item_pici_shop_yujin.setImageResource(R.drawable.shangpin_kucunbuzu);

                }else {
                    childHolder.iv_item_pici_shop_yujin.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * 返回值：分组下的子条目是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Clears and refills the list objects given to the constructor, so the caller's lists change
     * too. Passing those same lists back would empty them before addAll runs.
     */
    public void refreshData(List<List<StockJson.ListBean>> lists, List<StockJson.ListBean> groupList) {
        commodityItemList.clear();
        commodityGroupList.clear();
        commodityGroupList.addAll(groupList);
        commodityItemList.addAll(lists);
        notifyDataSetChanged();
    }

    //增加商品数据
    public void addData(List<List<StockJson.ListBean>> lists, List<StockJson.ListBean> groupList) {
        // The two lists must stay aligned by index, so they are appended together, and only when
        // both are non-null. A null list adds nothing but still triggers a redraw.
        if(lists!=null && groupList!=null){
            commodityItemList.addAll(lists);
            commodityGroupList.addAll(groupList);
        }
        notifyDataSetChanged();
    }

    static class ChildHolder {
        TextView tv_item_pici_shop_kind;
        TextView tv_item_pici_shop_num;
        TextView tv_item_pici_shop_price;
        ImageView iv_item_pici_shop_yujin;
    }

    class ViewHolderGroup {
        ImageView iv_item_kucun_img;
        TextView tv_item_kucun_shop_name;
        TextView tv_item_kucun_shop_num;
        TextView tv_item_kucun_shop_price;
        ImageView iv_item_kucun_shop_right;
        ImageView iv_item_pici_shop_date_group;
        TextView tv_item_kucun_shop_spe;
    }


}
