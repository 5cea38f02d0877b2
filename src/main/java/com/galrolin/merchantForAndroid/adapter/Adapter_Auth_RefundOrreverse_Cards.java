/*
 * Binds refund or reversal card deductions to list rows, and shows each card's package name only
 * above its first row. The constructor sorts the caller's list in place by card id, in descending
 * order, so rows for one card sit together. getView reuses or inflates a row and hands it to
 * setdata, which picks the texts from the entry's type. Across all calls, setdata records which
 * card ids it has seen and the position where each was first bound, and uses that record to decide
 * whether the name row shows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Pay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 退款或冲正 卡的adapter
 */
public class Adapter_Auth_RefundOrreverse_Cards extends BaseAdapter {

    /**
     * Same list object the caller passed, already sorted; positions index straight into it.
     */
    private List<Pay> list;
    private LayoutInflater layoutInflater;
    /**
     * Card ids seen so far; lInters holds, at the same index, the first position bound for each.
     * Neither list is ever cleared.
     */
    private List<String> packageidList=new ArrayList<String>();
    private List<Integer> lInters=new ArrayList<Integer>();
    class ViewHolder {
        TextView tv_card_name;
        TextView tv_card_payment;
        TextView tv_card_functionName;
    }

    public Adapter_Auth_RefundOrreverse_Cards(Context context, List<Pay> _list) {
        //根据卡id排序，添加卡名称。
        Collections.sort(_list, new Comparator<Pay>() {
            @Override
            public int compare(Pay o1, Pay o2) {
                // The arguments are swapped so larger ids come first; equal ids end up adjacent,
                // so one name row can head a run of rows.
                return o2.getCardid().compareTo(o1.getCardid());
            }
        });
        list = _list;
        layoutInflater = LayoutInflater.from(context);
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
        ViewHolder viewHolder;
        View mView = null;
        // A recycled row already carries its ViewHolder in its tag, so the view lookups are
        // skipped.
        if (convertView != null) {
            mView = convertView;
            viewHolder = (ViewHolder) mView.getTag();
        } else {
            mView = layoutInflater.inflate(R.layout.adapter_auth_refundorreverse_cards, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_card_name = (TextView) mView.findViewById(R.id.tv_card_name);
            viewHolder.tv_card_payment = (TextView) mView.findViewById(R.id.tv_card_payment);
            viewHolder.tv_card_functionName = (TextView) mView.findViewById(R.id.tv_card_functionName);
            mView.setTag(viewHolder);

        }
        setdata(viewHolder, position);

        return mView;
    }

    private void setdata(ViewHolder viewHolder, int position) {
        Pay pay = list.get(position);
        // The first time a card id is bound, its position becomes that card's name position; e.g.
        // ids B, B, A bound at 0, 1, 2 make 0 and 2 name positions.
        if(!packageidList.contains(pay.getCardid())){
            packageidList.add(pay.getCardid());
            lInters.add(position);
        }
        // Only recorded positions show the package name; GONE on the rest also removes the row's
        // space.
        if (lInters.contains(position)){
            viewHolder.tv_card_name.setText(pay.getPackage_name());
            viewHolder.tv_card_name.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tv_card_name.setVisibility(View.GONE);
        }
        // A type other than these three leaves both texts as they were when the row was last
        // bound.
        if ("discount".equals(pay.getType())){
            viewHolder.tv_card_functionName.setText(pay.getPackage_discount()+"折");
            viewHolder.tv_card_payment.setText("-"+CommonMethod.formatToString(pay.getDeduction()));
        } else if ("counts".equals(pay.getType())){
            if (pay.isIs_num()){
                // When is_num is false the card has no count limit, so the count before the refund
                // is written as unlimited.
                String tv_card_functionName=pay.getCommodity_name()+" × "+pay.getBefore_num()+",  退 × "+pay.getNum();
                viewHolder.tv_card_functionName.setText(tv_card_functionName);
            }else {
                String tv_card_functionName=pay.getCommodity_name()+" × 无限"+",  退 × "+pay.getNum();
                viewHolder.tv_card_functionName.setText(tv_card_functionName);
            }
            // For count cards, getValues receives the deduction and the refunded count as a float,
            // and the result is shown negated.
            viewHolder.tv_card_payment.setText("-"+CommonMethod.formatToString(CommonMethod.getValues(pay.getDeduction(), pay.getNum() * 1f)));
        }   else if ("balance".equals(pay.getType())){
            viewHolder.tv_card_functionName.setText(CommonMethod.formatToString(pay.getBefore_payment()));
            viewHolder.tv_card_payment.setText("-"+CommonMethod.formatToString(pay.getDeduction()));
        }


    }

}
