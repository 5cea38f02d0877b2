/*
 * A BaseAdapter for a grid of combo packages built from MarketActivity entries. setData replaces
 * the list and counts, for each activity, how many OrderActivity entries share its activityid with
 * status 1, and stores that count on the activity before refreshing. bindData shows the name, the
 * price parsed from the activity content, and the count as a badge. A tap on the name or price
 * opens Activity_Combos_Detail, and a tap elsewhere on the row goes to the registered
 * EditCombosClickListener.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.Activity_Combos_Detail;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Content_Combos;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐适配器
 */
public class Adapter_GridView_Combos extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before the first setData.
     */
    List<MarketActivity> marketActivityList = new ArrayList<>();
    Context context;
    LayoutInflater mInflater;

    public Adapter_GridView_Combos(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The counts are written into the MarketActivity objects themselves before the refresh, so the
     * caller's list is changed in place. A null list passed here makes getCount throw.
     */
    public void setData(List<MarketActivity> marketActivityList, List<OrderActivity> activitys) {
        this.marketActivityList = marketActivityList;
        setNum(activitys);
        this.notifyDataSetChanged();

    }

    private void setNum(List<OrderActivity> activitys) {
        if (marketActivityList != null && marketActivityList.size() > 0) {
            for (MarketActivity marketActivity : marketActivityList
                    ) {
                // Resetting to 0 first keeps repeated setData calls from adding onto counts from
                // earlier calls.
                marketActivity.setNumber(0);
                if (activitys != null && activitys.size() > 0) {
                    for (OrderActivity orderActivity : activitys) {
                        // Example: two orders for the same activity with status 1 and one with
                        // status 0 give a number of 2.
                        if (orderActivity.getActivityid().equals(marketActivity.getActivityid()) && orderActivity.getStatus() == 1) {
                            marketActivity.setNumber(marketActivity.getNumber() + 1);
                        }
                    }

                }
            }
        }
    }

    @Override
    public int getCount() {
        return marketActivityList.size();
    }

    @Override
    public Object getItem(int i) {
        return marketActivityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The shared commodity item layout is reused, and bindData hides its image view for
            // combos.
            view = mInflater.inflate(R.layout.item_listview_commoditys, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        bindData(holder, position);

        return view;
    }

    private void bindData(ViewHolder holder, int position) {
        final MarketActivity activity = marketActivityList.get(position);
        //套餐隐藏图片
        holder.iv_commodity.setVisibility(View.GONE);
        holder.textview_commodity_name.setText(activity.getName());
        // The content object is turned into a string and parsed again with Gson into
        // Content_Combos. The price is in hundredths, so 1250 is formatted from 12.5.
        Content_Combos content_combos = new Gson().fromJson(activity.getContent().toString(), Content_Combos.class);
        holder.textview_commodity_price.setText(CommonMethod.formatToString(content_combos.getPrice() / 100d));

        // The badge shows only when the count is positive and is hidden otherwise, which also
        // clears it on recycled views.
        if (activity.getNumber() > 0) {
            holder.textview_amount.setVisibility(View.VISIBLE);
            holder.textview_amount.setText("" + activity.getNumber());
        } else {
            holder.textview_amount.setVisibility(View.GONE);
        }
        // Name and price open the detail screen, while the surrounding row opens editing, so the
        // row's listener does not handle taps that land on these two text views.
        holder.textview_commodity_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivityDetaile(activity.getActivityid());
            }
        });
        holder.textview_commodity_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivityDetaile(activity.getActivityid());
            }
        });

        // Calls the listener without a null check, so setEditCombosClickListener must be called
        // before a row can be tapped.
        holder.relative_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editCombosClickListener.onEditCombosClickListener(activity.getActivityid());
            }
        });


    }

    /**
     * 跳转到详情页
     */
    private void toActivityDetaile(String activityid) {
        // The activity id is passed under the extra key "activityid". A context that is not an
        // Activity would need a new-task flag for startActivity.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Combos_Detail.class);
        intent.putExtra("activityid", activityid);
        context.startActivity(intent);
    }

    class ViewHolder {
        LinearLayout relative_all;
        TextView textview_commodity_name;
        TextView textview_commodity_price;
        TextView textview_amount;
        ImageView iv_commodity;

        public ViewHolder(View view) {
            relative_all = (LinearLayout) view.findViewById(R.id.relative_all);
            textview_commodity_name = (TextView) view.findViewById(R.id.textview_commodity_name);
            textview_commodity_price = (TextView) view.findViewById(R.id.textview_commodity_price);
            textview_amount = (TextView) view.findViewById(R.id.textview_amount);
            iv_commodity = (ImageView) view.findViewById(R.id.iv_commodity);
        }
    }

    EditCombosClickListener editCombosClickListener;

    public void setEditCombosClickListener(EditCombosClickListener editCombosClickListener) {
        this.editCombosClickListener = editCombosClickListener;
    }

    public interface EditCombosClickListener {
        /**
         * 跳转修改套餐
         */
        void onEditCombosClickListener(String activityid);
    }
}
