/*
 * Renders each shift handover record as one row showing who handed over, who received, cash
 * collected, when, and a status cell. getView reuses recycled rows through the ViewHolder stored
 * in the view tag, and bindData refills the fields from the Shift at that position. Status 0,
 * status 1 or 2, and status 3 each pick their own status text, colour and receiver display.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交班列表
 */

public class Adapter_Listview_Shifts_Manage extends BaseAdapter {
    /**
     * Empty until a list is given, so the context-only constructor shows no rows; the constructor
     * with a list keeps that list itself.
     */
    private List<Shift> liShifts = new ArrayList<Shift>();
    private Context context;


    public Adapter_Listview_Shifts_Manage(Context context, List<Shift> liShifts) {
        this.context = context;
        this.liShifts = liShifts;
    }

    public Adapter_Listview_Shifts_Manage(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return liShifts.size();
    }

    @Override
    public Object getItem(int position) {
        return liShifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and tags a row only when no recycled view is offered; otherwise the holder in
        // the tag is reused, so bindData must set every field it relies on.
        if(convertView==null){
            convertView = ViewUtil.getView(context, R.layout.item_listview_shifts_manage);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);

        return convertView;
    }

    private class ViewHolder {
        TextView tv_jz_name;//交人
        TextView tv_sz_name;//收人
        TextView tv_collected_cash;//交班收银
        TextView tv_collection_time;//收现时间
        TextView tv_trade_times;

        public ViewHolder(View convertView) {
            tv_jz_name = (TextView) convertView.findViewById(R.id.tv_jz_name);
            tv_sz_name = (TextView) convertView.findViewById(R.id.tv_sz_name);
            tv_collected_cash = (TextView) convertView.findViewById(R.id.tv_collected_cash);
            tv_collection_time = (TextView) convertView.findViewById(R.id.tv_collection_time);
            tv_trade_times = (TextView) convertView.findViewById(R.id.tv_trade_times);
        }
    }


    private void bindData(int position, ViewHolder holder) {

        final Shift shift = liShifts.get(position);
        holder.tv_jz_name.setText(shift.getEmployee().getNickname());
        // The receiver text is cleared first because a recycled row may still show the previous
        // shift's successor.
        holder.tv_sz_name.setText("");

        // Cash shows only when getCollect is non-null, but the amount comes from the trade's
        // total_price passed with 100.0 to CommonMethod.div; otherwise the cell is blanked.
        if(shift.getCollect()!=null){
            holder.tv_collected_cash.setText(CommonMethod.formatToString(
                    CommonMethod.div( shift.getTrade().getTotal_price(),100.0)
            ));
        }else{
            holder.tv_collected_cash.setText("");
        }

        holder.tv_collection_time.setText(DateUtils.parseTimeinSecToString(shift.getAddtime(),3));

        // Status 0 shows the on-work text in green. Status 1 or 2 shows the not-handed text in
        // red, plus an arrow and the successor's name when a successor with a non-empty nickname
        // exists. Status 3 shows the successor's name without an arrow, and the trade's pay count
        // followed by 单 in the normal text colour. Any other status leaves the status cell as the
        // recycled row had it.
        if(shift.getStatus()==0){
            holder.tv_trade_times.setText(R.string.shifts_on_work);
            holder.tv_trade_times.setTextColor(context.getResources().getColor(R.color.grass_green));

        }else if (shift.getStatus()==1 || shift.getStatus()==2){


            holder.tv_trade_times.setText(R.string.shifts_hand_accounts_not);
            holder.tv_trade_times.setTextColor(context.getResources().getColor(R.color.red_warn));

            if(!CheckEmptyUtils.isNull(shift.getSuccessor()) && !CheckEmptyUtils.isEmpty(shift.getSuccessor().getNickname())){
                holder.tv_sz_name.setText("→"+shift.getSuccessor().getNickname());
            }

        }else if(shift.getStatus()==3){
            if (!CheckEmptyUtils.isNull(shift.getSuccessor())){
                holder.tv_sz_name.setText(shift.getSuccessor().getNickname());
            }

            holder.tv_trade_times.setText(shift.getTrade().getTotal_pay_count()+"单");
            holder.tv_trade_times.setTextColor(context.getResources().getColor(R.color.text_color));
        }


    }


}
