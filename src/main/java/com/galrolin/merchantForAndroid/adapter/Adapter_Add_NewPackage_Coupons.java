/*
 * Lists the coupons added to a new package as sliding rows whose revealed delete button asks for
 * confirmation before removing the coupon. The adapter registers itself with each row's sliding
 * view. When one row opens, onSlidingTouch closes the other visible rows so only one shows its
 * delete button. Confirming a delete edits the packages list in place, tells the listener when it
 * becomes empty, then refreshes the list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.SlidingMenu.CustomTradListItemView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.RechargePackage;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Add_NewPackage_Coupons extends BaseAdapter implements CustomTradListItemView.OnSlidingTouchLisetenr {
    /**
     * Coupons shown, one per row; getCoupons creates an empty list if it is null, while the other
     * methods read it directly.
     */
    private List<RechargePackage> packages;
    private Context context;
    private LayoutInflater layoutInflater;
    private ListView listView;
    private OncouponsDeleteLisetener oncouponsDeleteLisetener;

    public Adapter_Add_NewPackage_Coupons(Context context, List<RechargePackage> packages, ListView listView) {
        this.packages = packages;
        this.context = context;
        this.listView = listView;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<RechargePackage> getCoupons() {
        if (packages == null) packages = new ArrayList<>();
        return packages;
    }

    public void setCoupons(List<RechargePackage> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row instead of reusing convertView, so a row's sliding state
        // is not carried into another position.
        View view = layoutInflater.inflate(R.layout.activity_add_newpackage_commodity_item, parent, false);
        CustomTradListItemView customItemView = view.findViewById(R.id.customItemView);
        customItemView.setOnSlidingTouchLisetenr(this);
        TextView tv_commodityName = view.findViewById(R.id.tv_commodityName);
        tv_commodityName.setText(packages.get(position).getPackage_name());
        SpannableTextView tv_commodityNum = view.findViewById(R.id.tv_commodityNum);
        tv_commodityNum.setSpanTypeFace(packages.get(position).getNum() + "");
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon is looked up at click time from the list and the captured position.
                showDeleteDialog(packages.get(position));
            }
        });
        return view;
    }

    @Override
    public void onSlidingTouch(boolean isOpene, View view) {
        //关闭其他已打开的条目
        if (isOpene) {
            // Child i of the list is adapter position firstVisible + i, and that is compared with
            // the opened row's position. With firstVisible 3 and the opened row at 5, child 2 is
            // skipped and children 0, 1, 3 and onward are closed.
            int firstVisible = listView.getFirstVisiblePosition();
            int position = listView.getPositionForView(view); //获取视图对应的 position
            for (int i = 0; i < listView.getChildCount(); i++) {
                View layout = listView.getChildAt(i);
                // Only children whose root is the sliding view are closed; other children are
                // skipped.
                if (layout instanceof CustomTradListItemView) {
                    CustomTradListItemView itemView = layout.findViewById(R.id.customItemView);
                    if (firstVisible + i != position) {
                        itemView.close();
                    }
                }
            }
        }
    }

    //显示删除对话框
    private void showDeleteDialog(final RechargePackage rechargePackage) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.areYouSureDelete));
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removal uses List.remove(Object), so it drops the first element equal to the
                // confirmed coupon.
                packages.remove(rechargePackage);
                // The listener is told before the refresh, and only when the last coupon has been
                // removed.
                if (packages.size() == 0 && oncouponsDeleteLisetener != null) {
                    oncouponsDeleteLisetener.couponsIsEmpty();
                }
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void setOncouponsDeleteLisetener(OncouponsDeleteLisetener oncouponsDeleteLisetener) {
        this.oncouponsDeleteLisetener = oncouponsDeleteLisetener;
    }

    /**
     * Callback for the host to react when deleting leaves no coupons.
     */
    public interface OncouponsDeleteLisetener {
        void couponsIsEmpty();
    }
}
