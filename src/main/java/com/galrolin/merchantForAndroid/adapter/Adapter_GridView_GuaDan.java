/*
 * A BaseAdapter for a grid of held orders, one per Scense entry. Each cell shows the order's
 * total, divided by 100 and formatted, together with the scene name, or blank text when there is
 * no name. getView inflates or reuses a cell and its ViewHolder and rebinds both texts on every
 * call.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Scense;

import java.text.SimpleDateFormat;
import java.util.List;

public class Adapter_GridView_GuaDan extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Scense> tempScenseList;
    /**
     * Holds the scene from the latest getView call and is overwritten for each position.
     */
    private Scense scense;
    private SimpleDateFormat format;

    public Adapter_GridView_GuaDan(Context context, List<Scense> tempScenseList) {
        this.tempScenseList = tempScenseList;
        this.inflater = LayoutInflater.from(context);
        this.format = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
    }

    @Override
    public int getCount() {
        return tempScenseList.size();

    }

    @Override
    public Object getItem(int position) {
        return tempScenseList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every Scense must carry an Order, because its total is read below without a null check.
        scense = tempScenseList.get(position);
        Order order = scense.getOrder();

        View mView = null;
        ViewHolder holder = null;
        if (convertView != null) {
            mView = convertView;
            holder = (ViewHolder) mView.getTag();
        } else {
            holder = new ViewHolder();
            mView = inflater.inflate(R.layout.activity_guadan_gridview_item, parent, false);
            holder.tv_amount = (TextView) mView.findViewById(R.id.guadanItem_id_tv_amount);
            holder.tv_time = (TextView) mView.findViewById(R.id.guadanItem_id_tv_time);
            mView.setTag(holder);
        }
        // The total is stored in hundredths, for example 2599 is formatted from 25.99.
        holder.tv_amount.setText(CommonMethod.formatToString((double) order.getTotal() / (double) 100));
        // Blank text is set explicitly so a recycled cell does not keep an earlier scene's name.
        if (!TextUtils.isEmpty(scense.getScene_name())) {
            holder.tv_time.setText(scense.getScene_name());
        } else {
            holder.tv_time.setText("");
        }
        return mView;
    }

    class ViewHolder {
        public TextView tv_amount;
        public TextView tv_time;
    }
}
