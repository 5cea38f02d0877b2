/*
 * Renders one summary row per transaction type in a statistics report, each with a description
 * line, a nested list of payment channels and, for most types, a total. getView recycles rows
 * through a ViewHolder tag, and setdata fills them. A switch on the record's type id picks the
 * label and summary text. A filtered copy of the record's payment list, plus an optional discount
 * entry, is then handed to a fresh Adapter_Activity_Statistics_PayItem for the inner
 * Scroll_ListView. Integer money values are divided by 100 before formatting.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.entity.Statistics_Pay;
import com.galrolin.merchantForAndroid.entity.Statistics_PaytypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：报表统计——交易流水 加载商家常规数据
 */

public class Adapter_Activity_Statistics_PayData extends BaseAdapter {
    /**
     * Records to display; getCount and getItem read it directly, so it must be non-null.
     */
    private List<Statistics_PaytypeItem> list;
    private Context context;

    public Adapter_Activity_Statistics_PayData(List<Statistics_PaytypeItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated with no parent, so the row is built without layout params from the
            // ListView.
            view = View.inflate(context, R.layout.item_statistics_business_general, null);
            viewHolder = new ViewHolder();
            viewHolder.textview_typename = (TextView) view.findViewById(R.id.textview_typename);
            viewHolder.textview_shop_general = (TextView) view.findViewById(R.id.textview_shop_general);
            viewHolder.listView_pay = (Scroll_ListView) view.findViewById(R.id.listView_pay);
            viewHolder.textview_total_money = (TextView) view.findViewById(R.id.textview_total_money);
            view.setTag(viewHolder);
        }
        setdata(viewHolder, position);
        return view;
    }

    /**
     * 为控件设置内容
     *
     * @param viewHolder
     * @param position
     */
    private void setdata(ViewHolder viewHolder, int position) {
        Statistics_PaytypeItem listBean = list.get(position);
        ArrayList<Statistics_Pay> payList = new ArrayList<>();
        // Each known type resets text color and size as well as the text, because the row may be
        // recycled; the default branch only clears both texts and leaves whatever styling the view
        // already had.
        switch (listBean.getIndex().getTypeid()) {
            case "consume": {// 销售
                // 为textview添加颜色
                viewHolder.textview_shop_general.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.textview_shop_general.setTextSize(12);

                viewHolder.textview_typename.setText(context.getString(R.string.commodity_sell));
                // Zero receipts yield a rate of 0 instead of a division by zero. Otherwise the two
                // /100 cancel, so the rate is profit/receipts, e.g. 300 over 1200 gives 0.25,
                // shown as 25 plus %.
                double v = listBean.getRecepits() == 0 ? 0
                        : listBean.getProfit() / (double) 100 / (listBean.getRecepits() / (double) 100);
                String gross_rate = CommonMethod.formatToString(v * 100) + "%";
                viewHolder.textview_shop_general.setText("单数" + listBean.getTimes() + ";商品原价总额"
                        + CommonMethod.formatToString(((double) (listBean.getAmount()) / (double) 100)) + ";实际成交额"
                        + CommonMethod.formatToString(((double) (listBean.getRecepits()) / (double) 100)) + ";毛利"
                        + CommonMethod.formatToString(((double) (listBean.getProfit()) / (double) 100)) + ";毛利率"
                        + gross_rate);
                break;
            }
            case "recharge":// 充值
                viewHolder.textview_shop_general.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.textview_shop_general.setTextSize(12);

                viewHolder.textview_typename.setText(context.getString(R.string.buycar_recharge));
                viewHolder.textview_shop_general.setText("单数" + listBean.getTimes() + ";金额"
                        + CommonMethod.formatToString(((double) (listBean.getAmount()) / (double) 100)));

                break;
            case "refund":// 订单退款
                viewHolder.textview_shop_general.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.textview_shop_general.setTextSize(12);

                viewHolder.textview_typename.setText(context.getString(R.string.chargeback));
                viewHolder.textview_shop_general.setText("单数" + listBean.getTimes() + ";商品退款金额"
                        + CommonMethod.formatToString(((double) (listBean.getConsume_refund()) / (double) 100))
                        + ";购卡/充值退款金额"
                        + CommonMethod.formatToString(((double) (listBean.getRecharge_refund()) / (double) 100)));
                break;
            case "clear.arrears":// 清赊金额
                viewHolder.textview_shop_general.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.textview_shop_general.setTextSize(12);

                viewHolder.textview_typename.setText(context.getString(R.string.clear_arrears));
                viewHolder.textview_shop_general.setText("单数" + listBean.getTimes() + ";清赊金额"
                        + CommonMethod.formatToString(((double) (listBean.getAmount()) / (double) 100)));
                break;
            default:
                viewHolder.textview_typename.setText("");
                viewHolder.textview_shop_general.setText("");
                break;
        }

        // Entries tagged 1 are left out of the channel list shown in the nested list, which is
        // rebuilt on every bind.
        for (Statistics_Pay pay : listBean.getPaylist()) {
            if (pay.getTag() != 1) {
                payList.add(pay);
            }
        }
        // A nonzero discount is appended as an extra pseudo-channel so it appears among the
        // payment rows.
        if (listBean.getDiscount() != 0) {
            Statistics_Pay pay = new Statistics_Pay();
            pay.setAmount(listBean.getDiscount());
            pay.setName("优惠金额");
            payList.add(pay);
        }

        // A new inner adapter is created on each bind, because a recycled row may now show a
        // different record's channels.
        viewHolder.listView_pay.setAdapter(new Adapter_Activity_Statistics_PayItem(payList, context));

        /*
         * 设置合计
         */
        if ("consume".equals(listBean.getIndex().getTypeid())) {
            viewHolder.textview_total_money.setVisibility(View.GONE);
        } else {
            viewHolder.textview_total_money.setVisibility(View.VISIBLE);
            double totalMoney = 0;
            // The total sums the record's original payment list, so it includes the tag-1 entries
            // hidden above and leaves out the discount row, e.g. amounts 500 and 250 give 750,
            // divided by 100 to 7.5 before formatting.
            for (int i = 0; i < listBean.getPaylist().size(); i++) {
                totalMoney += listBean.getPaylist().get(i).getAmount();
            }
            viewHolder.textview_total_money.setText("合计:"
                    + CommonMethod.formatToString(totalMoney / (double) 100));
        }

    }

    /**
     * 描述：控件容器类
     */
    class ViewHolder {
        TextView textview_typename;// 类型名
        TextView textview_shop_general;// 概述
        Scroll_ListView listView_pay;// 支付渠道
        TextView textview_total_money;// 合计
    }

}
