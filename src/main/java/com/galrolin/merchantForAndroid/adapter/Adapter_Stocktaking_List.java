/*
 * Binds a list of StockBills to rows inflated from R.layout.stockbills_list_item. getView inflates
 * a row only when none is recycled and keeps its views in a ViewHolder stored as the row's tag.
 * setData then fills that holder for the position and calls setStatus to style the row by bill
 * status. Because rows are recycled, every bind rewrites the layout params, texts, visibility and
 * colors that an earlier bill may have changed. The colors and layout params are resolved once in
 * the constructor and shared by all rows.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SelfFishLinearLayout;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Stocktaking_List extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<StockBills> listStocktaking;
    /**
     * Shared by every row's root: full width, with the height set in the constructor to what
     * ViewUtil.dp2px returns for 90.
     */
    private AbsListView.LayoutParams layoutParams;
    /**
     * Applied to each row's content layout so that it fills the row's root.
     */
    private LinearLayout.LayoutParams contentParams;

    public Adapter_Stocktaking_List(Context context, List<StockBills> listStocktaking) {
        // A null list becomes an empty one, so getCount, getItem and setData never dereference
        // null; a non-null list is kept by reference, not copied.
        this.listStocktaking = (listStocktaking == null ? new ArrayList<StockBills>() : listStocktaking);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        // Resolves the colors from resources once, here, so that setStatus and
        // resetSelfLayoutColor can reuse the ints on every bind.
        this.white = context.getResources().getColor(R.color.white);
        this.gray = context.getResources().getColor(R.color.recharge_listitem_nomal);
        this.textRight = context.getResources().getColor(R.color.text_right_color);
        this.red = context.getResources().getColor(R.color.red_warn);
        layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ViewUtil.dp2px(context, 90);
        contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Applies the same null rule as the constructor, then calls notifyDataSetChanged so the list
     * redraws with the new data.
     */
    public void setListStocktaking(List<StockBills> listStocktaking) {
        this.listStocktaking = (listStocktaking == null ? new ArrayList<StockBills>() : listStocktaking);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listStocktaking.size();
    }

    @Override
    public Object getItem(int position) {
        return listStocktaking.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id can point to a different bill after setListStocktaking
        // replaces the list.
        return position;
    }

    /**
     * Color ints resolved in the constructor: white and textRight for normal rows, gray for status
     * -1 rows, red for pending status labels.
     */
    private int white, red, gray;
    private int textRight;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so its views are not looked up
        // again; only a new row is inflated, without attaching it to the parent, and has its views
        // found once.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = layoutInflater.inflate(R.layout.stockbills_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.linearLayou_root = (LinearLayout) convertView.findViewById(R.id.linearLayou_root);
            viewHolder.linearLayout_content = (SelfFishLinearLayout) convertView.findViewById(R.id.linearLayout_content);
            viewHolder.tv_stockBillsName = (FontTextView) convertView.findViewById(R.id.tv_stockBillsName);
            viewHolder.tv_stockBillsStatus = (FontTextView) convertView.findViewById(R.id.tv_stockBillsStatus);
            viewHolder.tv_stockBillsId = (FontTextView) convertView.findViewById(R.id.tv_stockBillsId);
            viewHolder.tv_supplierName = (FontTextView) convertView.findViewById(R.id.tv_supplierName);
            viewHolder.tv_stockBillsCommodity_num = (FontTextView) convertView.findViewById(R.id.tv_stockBillsCommodity_num);
            viewHolder.tv_stockBillsCommodity_num_tag = (FontTextView) convertView.findViewById(R.id.tv_stockBillsCommodity_num_tag);
            viewHolder.tv_stockBillsCommodity_count = (FontTextView) convertView.findViewById(R.id.tv_stockBillsCommodity_count);
            viewHolder.tv_stockBillsCommodity_count_tag = (FontTextView) convertView.findViewById(R.id.tv_stockBillsCommodity_count_tag);
            viewHolder.tv_stockBillsCommodity_total = (FontTextView) convertView.findViewById(R.id.tv_stockBillsCommodity_total);
            viewHolder.tv_employeName = (FontTextView) convertView.findViewById(R.id.tv_employeName);
            viewHolder.tv_date = (FontTextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(viewHolder);
        }
        // New and recycled rows are both fully rebound here.
        setData(viewHolder, position);
        return convertView;
    }

    private void setData(ViewHolder viewHolder, int position) {
        StockBills bills = listStocktaking.get(position);
        // The layout params are set on every bind so that each row gets the fixed height whatever
        // the layout file says.
        viewHolder.linearLayou_root.setLayoutParams(layoutParams);
        viewHolder.linearLayout_content.setLayoutParams(contentParams);
        // The default title is written first and bill type 3 overrides it below, so a recycled row
        // never keeps the other title.
        viewHolder.tv_stockBillsName.setText(context.getResources().getString(R.string.stocktaking));
        viewHolder.tv_stockBillsId.setText("No" + bills.getStockbillid());
        setStatus(viewHolder, bills.getStatus());
        // This list shows no supplier, so the supplier field is hidden on every bind.
        viewHolder.tv_supplierName.setVisibility(View.GONE);
        // The first counter shows the number of items in the bill; a bill with 4 items shows " 4".
        viewHolder.tv_stockBillsCommodity_num.setText(" " + bills.getItems().size());
        viewHolder.tv_stockBillsCommodity_num_tag.setText(context.getString(R.string.stocktakingMore) + " : ");
        // Profit and loss are held in hundredths: a stored 12345 becomes 123.45 before
        // CommonMethod.formatToString formats it.
        viewHolder.tv_stockBillsCommodity_count.setText(CommonMethod.formatToString(bills.getTotal_inventory_profit() / 100.0) + "");
        viewHolder.tv_stockBillsCommodity_count_tag.setText(context.getString(R.string.stocktakingLost) + " : ");
        viewHolder.tv_stockBillsCommodity_total.setText(CommonMethod.formatToString(bills.getTotal_inventory_loss() / 100.0) + "");
        viewHolder.tv_employeName.setText(context.getResources().getString(R.string.principal) + " : " + bills.getEmployee_name());
        viewHolder.tv_date.setText(DateUtils.parseTimeinSecToString(bills.getDate(), 5));
        // Bill type 3 gets the initial inventory title and hides the employee with INVISIBLE,
        // which keeps the field's space in the row; every other type sets VISIBLE again, because a
        // recycled row may have been hidden.
        if (bills.getBill_type() == 3) {
            viewHolder.tv_employeName.setVisibility(View.INVISIBLE);
            viewHolder.tv_stockBillsName.setText(context.getResources().getString(R.string.initial_inventory));
        } else {
            viewHolder.tv_employeName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置状态与颜色
     */
    private void setStatus(ViewHolder viewHolder, int status) {
        // Status -1 greys the content and passes the tablayout_topline color resource to
        // setChildrensTextRightColorWithTag; statuses 0 and 2 show a red label in full-width
        // parentheses; status 1 clears the label. Any other value matches no case and changes
        // nothing here.
        switch (status) {
            case -1:
                viewHolder.linearLayout_content.setBackgroundColor(gray);
                viewHolder.linearLayout_content.setChildrensTextRightColorWithTag(
                        "TextView",
                        R.color.tablayout_topline,
                        false
                );
                viewHolder.tv_stockBillsStatus.setText("（" + context.getResources().getString(R.string.nullify) + "）");
                break;
            case 0:
                // Statuses 0, 1 and 2 first undo the gray styling that a recycled status -1 row
                // may still carry, and only then set the label.
                resetSelfLayoutColor(viewHolder);
                viewHolder.tv_stockBillsStatus.setTextColor(red);
                viewHolder.tv_stockBillsStatus.setText("（" + context.getResources().getString(R.string.undone) + "）");
                break;
            case 1:
                resetSelfLayoutColor(viewHolder);
                viewHolder.tv_stockBillsStatus.setText("");
                break;
            case 2:
                resetSelfLayoutColor(viewHolder);
                viewHolder.tv_stockBillsStatus.setTextColor(red);
                viewHolder.tv_stockBillsStatus.setText("（" + context.getResources().getString(R.string.toBeSure) + "）");
                break;
        }

    }

    /**
     * Restores the normal look: a white background, then the black color resource passed for the
     * tagged children. The id and date are set afterwards so they end in textRight whatever the
     * bulk call applied.
     */
    private void resetSelfLayoutColor(ViewHolder viewHolder) {
        viewHolder.linearLayout_content.setBackgroundColor(white);
        viewHolder.linearLayout_content.setChildrensTextRightColorWithTag(
                "TextView",
                R.color.black,
                false
        );
        viewHolder.tv_stockBillsId.setTextColor(textRight);
        viewHolder.tv_date.setTextColor(textRight);
    }

    /**
     * Holds the views of one row, found once at inflation and reused for as long as the row is
     * recycled.
     */
    class ViewHolder {
        LinearLayout linearLayou_root;
        SelfFishLinearLayout linearLayout_content;
        FontTextView tv_stockBillsName;
        FontTextView tv_stockBillsStatus, tv_stockBillsId;
        FontTextView tv_supplierName;
        FontTextView tv_stockBillsCommodity_num;
        FontTextView tv_stockBillsCommodity_num_tag;
        FontTextView tv_stockBillsCommodity_count;
        FontTextView tv_stockBillsCommodity_count_tag;
        FontTextView tv_stockBillsCommodity_total;
        FontTextView tv_employeName;
        FontTextView tv_date;
    }
}
