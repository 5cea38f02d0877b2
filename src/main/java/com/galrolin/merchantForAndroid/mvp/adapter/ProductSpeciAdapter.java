/*
 * Binds each SpecificationStruct into a RecyclerView row. The left side shows the spec name. The
 * right side shows the chosen value, found by looking up that name in speci_map. Editability is
 * fixed when the adapter is built. When canEdit is true, each row shows an arrow and passes taps
 * to the registered ItemSpeciClickListener. Otherwise the rows are display only. Calling
 * setSpeci_map swaps in a new map and rebinds every row, so new choices appear on screen.
 */
package com.galrolin.merchantForAndroid.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.mvp.Product_AddOrUpdatePresenter;

import java.util.List;
import java.util.Map;

public class ProductSpeciAdapter extends LQRAdapterForRecyclerView<SpecificationStruct> {
    Context mContext;
    List<SpecificationStruct> speci_list;
    /**
     * Maps a spec name to its selected value. When it is null, convert skips setting the
     * right-hand text entirely.
     */
    Map<String, String> speci_map;
    boolean canEdit;

    Product_AddOrUpdatePresenter presenter;
    ItemSpeciClickListener listener;

    public ProductSpeciAdapter(Context context, List<SpecificationStruct> data, Map<String, String> speci_map, boolean canEdit, Product_AddOrUpdatePresenter presenter) {
        super(context, data);
        mContext = context;
        speci_list = data;
        this.speci_map = speci_map;
        this.canEdit = canEdit;
        this.presenter = presenter;
    }

    public void setSpeci_map(Map<String, String> speci_map) {
        this.speci_map = speci_map;
        notifyDataSetChanged();
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, SpecificationStruct item, int position) {

        TextView tv_left = helper.getView(R.id.tv_left);
        TextView tv_right = helper.getView(R.id.tv_right);
        tv_left.setText(item.getName());
        tv_right.setHint(mContext.getString(R.string.choose));
        // A name missing from the map returns null. A TextView shows null as empty text, so the
        // choose hint appears instead.
        if (speci_map != null)
            tv_right.setText(speci_map.get(item.getName()	));

        if (canEdit) {
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
            tv_right.setTextColor(mContext.getResources().getColor(R.color.black));

            // The listener field is read at tap time, so a listener set after binding still gets
            // clicks. If no listener is set, taps are ignored.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemSpeciClickListener(item);
                }
            });
        } else {
            tv_left.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }

    }


    /**
     * Every position returns the same layout id, so all rows share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        SpecificationStruct bean = speci_list.get(position);
        return R.layout.simple_view_two;
    }

    public void setItemSpeciClickListener(ItemSpeciClickListener itemSpeciClickListener) {
        this.listener = itemSpeciClickListener;
    }

    public interface ItemSpeciClickListener {
        void onItemSpeciClickListener(SpecificationStruct bean);
    }
}
