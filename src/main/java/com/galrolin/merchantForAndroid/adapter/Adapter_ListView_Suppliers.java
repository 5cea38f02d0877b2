/*
 * Lists suppliers, each row showing name, the accumulated supply total scaled down by 100 and
 * formatted, phone, address and the supply count. Rows are recycled through a ViewHolder kept in
 * the view tag, so bindData writes every field on each call, including blank text for a missing
 * phone or address.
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
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.Supplier;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

/**
 * 描述: 供应商适配器
 *
 */
public class Adapter_ListView_Suppliers extends BaseAdapter {
    private Context context;

    /**
     * liSuppliers must not be null, because getCount and getItem use it without a check.
     */
    public Adapter_ListView_Suppliers(Context context, List<Supplier> liSuppliers) {
        this.context = context;
        this.liSuppliers = liSuppliers;
    }

    //供应商列表
    private List<Supplier> liSuppliers;

    @Override
    public int getCount() {
        return liSuppliers.size();
    }

    @Override
    public Object getItem(int position) {
        return liSuppliers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row is inflated and its holder tagged; otherwise the
        // tagged holder is reused and fully rebound.
        if (convertView == null) {
            convertView = ViewUtil.getView(context, R.layout.item_listview_supplier_manage);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position, holder);

        return convertView;
    }

    private void bindData(int position, ViewHolder holder) {
        Supplier supplier = liSuppliers.get(position);
        holder.textview_supp_name.setText(supplier.getSupplier_name());
        // The integer total is divided by 100.0 in floating point, so 12345 becomes 123.45 before
        // formatToString turns it into text.
        holder.textview_supp_totalprice.setText(CommonMethod.formatToString(supplier.getTotal_price() / 100.0));
        if (!CheckEmptyUtils.isEmpty(supplier.getPhone())) {
            holder.textview_supp_phone.setText(supplier.getPhone());
        } else {
            // Empty values are written explicitly so a recycled row never keeps the previous
            // supplier's phone.
            holder.textview_supp_phone.setText("");
        }
        if (!CheckEmptyUtils.isEmpty(supplier.getAddress())) {
            holder.textview_supp_addr.setText(supplier.getAddress());
        } else {
            // Same reason as the phone: a recycled row must not keep the previous supplier's
            // address.
            holder.textview_supp_addr.setText("");
        }
        // Appending "" turns the count into text; passing the int straight to setText would be
        // read as a string resource id.
        holder.textview_supp_ser_count.setText(supplier.getServe_count() + "");
    }

    private class ViewHolder {
        TextView textview_supp_name;//供应商名字
        TextView textview_supp_totalprice;//供应商累计供货总价
        SpannableTextView textview_supp_phone;//供应商联系电话
        SpannableTextView textview_supp_addr;//供应商详细地址
        TextView textview_supp_ser_count;//供应商供货次数

        public ViewHolder(View convertView) {
            textview_supp_name = (TextView) convertView.findViewById(R.id.textview_supp_name);
            textview_supp_totalprice = (TextView) convertView.findViewById(R.id.textview_supp_totalprice);
            textview_supp_phone = (SpannableTextView) convertView.findViewById(R.id.textview_supp_phone);
            textview_supp_addr = (SpannableTextView) convertView.findViewById(R.id.textview_supp_addr);
            textview_supp_ser_count = (TextView) convertView.findViewById(R.id.textview_supp_ser_count);
        }
    }
}
