/*
 * Lists the child permissions of a role with a check box each, and a tap on a row toggles that
 * permission's checked flag. Two permissions, picked by fixed id, show an extra row while checked:
 * one with the minimum commodity discount and one with the maximum order discount set through
 * setRoleInfo, and tapping that row opens an editing activity for a result. The context must be an
 * Activity_Role_AddOrUpdata, because those activities are started from it with its request codes.
 * After each toggle the optional listener receives the permission and the whole list before the
 * view is refreshed.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Role_AddOrUpdata;
import com.galrolin.merchantForAndroid.Activity_Role_Max_Moling;
import com.galrolin.merchantForAndroid.Activity_Role_Min_Discount;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Permission;

import java.util.List;

public class Adapter_PermissonChild extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<Permission> permissions;

    /**
     * Held as the role activity so startActivityForResult can be called with its request codes;
     * the constructor cast fails for any other kind of context.
     */
    private Activity_Role_AddOrUpdata context;

    private double min_commodity_discount;
    /**
     * Amount in cents; it is shown divided by 100.
     */
    private long max_order_discount;
    private OnItemCancelCheckedListener onItemCancelCheckedListener;

    public Adapter_PermissonChild(Context context, List<Permission> permissions) {
        this.context = (Activity_Role_AddOrUpdata) context;
        layoutInflater = LayoutInflater.from(context);
        this.permissions = permissions;
    }

    /**
     * Stores the values shown in the extra rows without refreshing; they appear on the next bind.
     */
    public void setRoleInfo(double min_commodity_discount, long max_order_discount) {
        this.min_commodity_discount = min_commodity_discount;
        this.max_order_discount = max_order_discount;
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public Object getItem(int position) {
        return permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde = null;
        View view = convertView;
        if (convertView != null) {
            viewHolde = (ViewHolde) view.getTag();
        } else {
            viewHolde = new ViewHolde();
            view = layoutInflater.inflate(R.layout.item_permisson_child, parent, false);
            viewHolde.linearLayout_child = (LinearLayout) view.findViewById(R.id.linearLayout_child);
            viewHolde.checkBox_child = (CheckBox) view.findViewById(R.id.checkBox_child);
            viewHolde.tv_childDesc = (TextView) view.findViewById(R.id.tv_childDesc);
            viewHolde.tv_childName = (TextView) view.findViewById(R.id.tv_childName);
            viewHolde.linearLayout_other = (LinearLayout) view.findViewById(R.id.linearLayout_other);
            viewHolde.tv_dis_mol = (TextView) view.findViewById(R.id.tv_dis_mol);
            viewHolde.tv_dis_mol_value = (TextView) view.findViewById(R.id.tv_dis_mol_value);
            view.setTag(viewHolde);
        }
        setData(viewHolde, position);
        return view;
    }

    private void setData(ViewHolde viewHolde, int position) {
        final Permission permission = permissions.get(position);
        // Hidden first on every bind so a recycled row never keeps the extra row of another
        // permission; only the two ids below turn it back on.
        viewHolde.linearLayout_other.setVisibility(View.GONE);
        if (permission.isChecked()) {
            viewHolde.checkBox_child.setChecked(true);
            if ("6d302dfa59".equals(permission.getId())) {
                viewHolde.linearLayout_other.setVisibility(View.VISIBLE);
                viewHolde.tv_dis_mol.setText(R.string.role_min_discount);
                // Shows the discount value followed by the 折 suffix.
                viewHolde.tv_dis_mol_value.setText(CommonMethod.formatToString(min_commodity_discount) + "折");

                viewHolde.linearLayout_other.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Role_Min_Discount.class);
                        // The current value is passed on so the editing screen starts from it; the
                        // result returns to the role activity under CODE_MIN_DISCOUNT.
                        intent.putExtra("min_commodity_discount", min_commodity_discount);
                        context.startActivityForResult(intent, Activity_Role_AddOrUpdata.CODE_MIN_DISCOUNT);
                    }
                });
            } else if ("3676654918".equals(permission.getId())) {
                viewHolde.linearLayout_other.setVisibility(View.VISIBLE);
                viewHolde.tv_dis_mol.setText(R.string.role_max_moling);
                // Stored in cents, so a value of 1250 is passed to formatToString as 1250 / 100.0
                // = 12.5.
                viewHolde.tv_dis_mol_value.setText(CommonMethod.formatToString(max_order_discount / 100.0));
                viewHolde.linearLayout_other.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Role_Max_Moling.class);
                        intent.putExtra("max_order_discount", max_order_discount);
                        context.startActivityForResult(intent, Activity_Role_AddOrUpdata.CODE_MAX_MOLING);
                    }
                });
            }
        } else {
            viewHolde.checkBox_child.setChecked(false);
        }
        viewHolde.tv_childName.setText(permission.getName());
        //简短描述
        String desc = permission.getDescription();
        if (TextUtils.isEmpty(desc)) {
            viewHolde.tv_childDesc.setVisibility(View.GONE);
        } else {
            viewHolde.tv_childDesc.setVisibility(View.VISIBLE);
            viewHolde.tv_childDesc.setText(permission.getDescription());
        }
        // The click listener is on the whole row rather than the check box, and a new one is set
        // on each bind so it always refers to the current position.
        viewHolde.linearLayout_child.setOnClickListener(new ItemClickListener(viewHolde, position));
    }

    class ViewHolde {
        LinearLayout linearLayout_child;
        CheckBox checkBox_child;
        TextView tv_childDesc;//简短描述
        TextView tv_childName;//权限名
        LinearLayout linearLayout_other;//商品最低折扣和订单最大抹零
        TextView tv_dis_mol;//名
        TextView tv_dis_mol_value;//折扣或抹零的值
    }

    /**
     * Flips the flag of the permission at its position instead of reading the check box, so the
     * flag in the list decides what the next bind shows.
     */
    class ItemClickListener implements View.OnClickListener {

        private ViewHolde viewHolde;
        private int position;

        public ItemClickListener(ViewHolde viewHolde, int position) {
            this.viewHolde = viewHolde;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final Permission permission = permissions.get(position);
            permission.setChecked(!permission.isChecked());
            if (onItemCancelCheckedListener != null) {
                // The listener runs before the refresh, so any changes it makes to the list are
                // shown by the same notifyDataSetChanged call.
                onItemCancelCheckedListener.onItemCancelChecked(permission, permissions);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(OnItemCancelCheckedListener onItemCancelCheckedListener) {
        this.onItemCancelCheckedListener = onItemCancelCheckedListener;
    }

    /**
     * Called after a row's checked flag has flipped, with the changed permission and the full
     * list, for both checking and unchecking.
     */
    public interface OnItemCancelCheckedListener {
        public void onItemCancelChecked(Permission permission, List<Permission> permissions);
    }
}
