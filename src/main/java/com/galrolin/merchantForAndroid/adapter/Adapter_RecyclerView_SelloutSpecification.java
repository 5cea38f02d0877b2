/*
 * Shows each limited-time sale specification as a row with its spec text, an optional unit name
 * and the published quantity. Tapping a row opens the modify screen for that spec. The list comes
 * from the constructor or from setData, which also refreshes the view. onCreateViewHolder inflates
 * one row layout into an OneImageHolder, and onBindViewHolder fills it. Any exception while
 * binding clears the row rather than leaving it half filled.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Modify_Sellout_Shop;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.SelloutAddEntity;
import com.galrolin.merchantForAndroid.entity.Unit;

import java.util.List;

/**
 * 限时卖规格列表
 * */
public class Adapter_RecyclerView_SelloutSpecification extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    /**
     * May stay null when the one-argument constructor is used; getItemCount then reports zero
     * until setData supplies a list.
     */
    private List<SelloutAddEntity> mData;

    public Adapter_RecyclerView_SelloutSpecification(Activity context){
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    public Adapter_RecyclerView_SelloutSpecification(Activity context, List<SelloutAddEntity> mList){
        this.mData = mList;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws every row, so later changes to
     * that list show up on the next bind.
     */
    public void setData(List<SelloutAddEntity> mList){
        this.mData = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public OneImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_recyclerview_sellout_specification,parent,false);
        return new OneImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        try {
            final OneImageHolder hold = (OneImageHolder)holder;

            //商品信息
            final SelloutAddEntity data = mData.get(position);
            String unitName = data.getUnit_name();
            String specification = CommonMethod.parsJsonStringToString(data.getProductType(), ",");
            // An empty unit name leaves just the spec text; a null unit name throws here and ends
            // in the catch block below.
            if(!unitName.equals("")){
                hold.item_tv_sellout_specification_name.setText(specification +"/"+unitName);
            }else{
                hold.item_tv_sellout_specification_name.setText(specification);
            }

            // 发布数量
            Unit unit = data.getUnit();
            // The stored number is scaled by 100 and divided by the unit's conversion. Type 0
            // shows the raw quotient, and other types go through CommonMethod.formatToString. For
            // example 500 with conversion 100 gives 500, and 150 with conversion 200 gives 150 *
            // 100 / 200 = 75.
            if(unit.getType() == 0){//计件
                hold.item_tv_sellout_specification_num.setText(data.getSell_out_num() * 100L / unit.getMin_unit_conversion() + "");
            }else{
                hold.item_tv_sellout_specification_num.setText(CommonMethod.formatToString(data.getSell_out_num() * 100.0 / unit.getMin_unit_conversion()));
            }

            /***
             * 点击限时卖 规格  修改界面
             */
            hold.item_ll_sellout_specification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Modify_Sellout_Shop.class);
                    // The whole entity is passed so the edit screen starts from this spec's
                    // current values, and type marks the adapter as the caller.
                    intent.putExtra("commodityid", data.getCommodityid());
                    intent.putExtra("type","adapter");
                    intent.putExtra("SelloutAddEntity", data);//当前规格信息
                    context.startActivity(intent);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Holders are recycled, so the texts and the listener are reset here; otherwise a
            // failed row would keep an earlier item's values and open that item's edit screen.
            if(holder instanceof OneImageHolder){
                OneImageHolder hold = (OneImageHolder) holder;
                hold.item_tv_sellout_specification_name.setText("");
                hold.item_tv_sellout_specification_num.setText("");
                hold.item_ll_sellout_specification.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {

        return mData != null ? mData.size():0;
    }

    private class OneImageHolder extends RecyclerView.ViewHolder {

        LinearLayout item_ll_sellout_specification;
        TextView item_tv_sellout_specification_name, item_tv_sellout_specification_num;

        public OneImageHolder(View view) {
            super(view);

            item_ll_sellout_specification = (LinearLayout) view.findViewById(R.id.item_ll_sellout_specification);

            item_tv_sellout_specification_name = (TextView) view.findViewById(R.id.item_tv_sellout_specification_name);
            item_tv_sellout_specification_num = (TextView) view.findViewById(R.id.item_tv_sellout_specification_num);
        }

    }

}
