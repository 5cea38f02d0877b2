/*
 * Renders payment types, each row showing the type's name, an open or closed label chosen from its
 * status code, and a default marker shown only for the default type. A fresh row view is inflated
 * for every position and bound from the PayType at that position.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.PayType;

import java.util.List;

public class Adapter_ListView_Shop_PayTypes extends BaseAdapter {
    private Context context;
    /**
     * Left null by the one-argument constructor, in which case getCount reports no rows.
     */
    private List<PayType> list_PayTypes;

    public Adapter_ListView_Shop_PayTypes(Context context) {
        this.context = context;
    }

    public Adapter_ListView_Shop_PayTypes(Context context, List<PayType> list_PayTypes) {
        this.context = context;
        this.list_PayTypes = list_PayTypes;
    }

    @Override
    public int getCount() {
        return list_PayTypes != null ? list_PayTypes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list_PayTypes != null ? list_PayTypes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Only reachable on a direct call, since a null list makes getCount return 0.
        if (list_PayTypes == null) {
            return view;
        }

        view = ViewUtil.getView(context, R.layout.item_listview_paytypes);
        ViewHolder holder = new ViewHolder(view);
        // The holder is stored as the tag, but getView never reads it back because it inflates a
        // new view each time.
        view.setTag(holder);

        bindData(position, holder);

        return view;
    }

    private void bindData(int position, ViewHolder holder) {
        PayType payType = list_PayTypes.get(position);
        holder.textview_paytype_name.setText(payType.getName());
        // A status of 0 selects the closed label; any other value, for example 1 or 2, selects the
        // open label.
        if (payType.getStatus() == 0) {
            holder.textview_paytype_status.setText(R.string.paytype_close);
        } else {
            holder.textview_paytype_status.setText(R.string.paytype_open);
        }
        // GONE rather than INVISIBLE, so non-default rows give up the marker's space.
        if (payType.getDefaults()) {
            holder.linear_paytype_default.setVisibility(View.VISIBLE);
        } else {
            holder.linear_paytype_default.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        TextView textview_paytype_name;//支付方式
        TextView textview_paytype_status;//支付状态
        LinearLayout linear_paytype_default;//默认支付方式

        public ViewHolder(View convertView) {
            textview_paytype_name = ((TextView) convertView.findViewById(R.id.textview_paytype_name));
            textview_paytype_status = ((TextView) convertView.findViewById(R.id.textview_paytype_status));
            linear_paytype_default = ((LinearLayout) convertView.findViewById(R.id.linear_paytype_default));
        }
    }
}
