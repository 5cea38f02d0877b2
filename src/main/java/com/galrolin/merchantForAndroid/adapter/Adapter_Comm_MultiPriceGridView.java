/*
 * Grid adapter that shows each price's name and keeps one check flag per price in isCheck,
 * index-aligned with pricelist. setData stores the list and rebuilds the flags: prices whose names
 * were given to setChoose are checked, or, with no such names, the prices marked often. setChoose
 * only stores names, so it takes effect at the next setData call. choiceState flips one flag and
 * redraws. A checked fixed price gets the highlighted background and green text, and every other
 * cell gets the plain look.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Price;

import java.util.List;

/**
 * 多价格 gridview的适配器
 */
public class Adapter_Comm_MultiPriceGridView extends BaseAdapter {

    private Context mContext;

    /**
     * Rebuilt by initChoose with the same length as pricelist; null until setData supplies a list.
     */
    private boolean[] isCheck;

    /**
     * Price names to check, stored by setChoose and read only by initChoose.
     */
    private List<String> p_list;

    private List<Price> pricelist;

    public Adapter_Comm_MultiPriceGridView(Context context) {
        mContext = context;
        initChoose();
    }

    private void initChoose() {
        // The constructor runs this before any data exists, so it returns without creating
        // isCheck.
        if (pricelist==null) return;
        isCheck = new boolean[pricelist.size()];
        // An empty or missing name list falls back to each price's often flag.
        if (p_list!=null&&p_list.size()>0) {
            for (int i =0;i<pricelist.size();i++) {
                Price p = pricelist.get(i);
                String name = p.getName();
                if(p_list.contains(name)) {
                    isCheck[i] = true;
                }
            }
        } else {
            for (int i=0;i<pricelist.size();i++) {
                Price p = pricelist.get(i);
                if (p.isOften()) {
                isCheck[i]=true;
                }
            }
        }
    }

    public void setData(List<Price> pricelist) {
        this.pricelist = pricelist;
        initChoose();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return pricelist != null ? pricelist.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return pricelist != null ? pricelist.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return pricelist != null ? i : 0;
    }
    ViewHolder holder = null;
    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        if (view == null){
            holder = new ViewHolder() ;
            view = View.inflate(mContext, R.layout.item_gridview,null);
            holder.textView = (TextView) view.findViewById(R.id.tv_league);
            holder.mRelativeLayout = (RelativeLayout)view.findViewById(R.id.ll_competition);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        Price price=pricelist.get(i);
        holder.textView.setText(price.getName());

        // A checked price that isn't fixed looks the same as an unchecked one.
        if(isCheck[i]) {
            if (price.isFixed()) {
                holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_manage_commo);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.green_login));
            } else {
                holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        } else {
            holder.mRelativeLayout.setBackgroundResource(R.drawable.grid_shap_one);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        return view;
    }
    static class ViewHolder {
        TextView textView;
        RelativeLayout mRelativeLayout;
    }


    public void choiceState(int position){
        // position is a pricelist index, and the flag is flipped rather than set, so two calls
        // restore the original state.
        isCheck[position] = !isCheck[position];
        notifyDataSetChanged();

    }
    public void setChoose(List<String> chooseList){
        p_list = chooseList;
    }

}
