/*
 * Binds stock-bill items, grouped under string keys in a map, to list rows. Each key is one row
 * whose header shows the first item's product, and a group with several items adds one sub-row per
 * item inside lv_subData. getView recycles rows through ViewHolder and calls setData, which picks
 * whether to show the category title, loads the image with Glide and fills quantities and prices.
 * The category title state in buffer and categoryList builds up across setData calls and is
 * cleared with the key list in setList. Taps on a single-item header or on a sub-row go to the
 * listener given to setCommmClickListner.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.entity.ProductSnapshot;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.wechat.ui.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adapter_List_StockBillsUpdata extends BaseAdapter {

    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;
    private Context context;
    /**
     * Maps a group key to the items in that group; setData treats element 0 of each list as the
     * group's representative product.
     */
    private Map<String,List<StockBillsItem>> map;
    private LayoutInflater layoutInflater;//布局填充器（可以获取布局xml文件来new出布局对象）
    /**
     * Holds the category ids that already have a title, each wrapped in commas, e.g. ",7,,9,", so
     * a search for ",7," cannot match inside ",17,".
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Holds the commodity ids that own the title of their category; a row shows the category name
     * only when its commodity id is in this list.
     */
    private List<String> categoryList = new ArrayList<>();//记录有品类名称的商品id
    private Adapter_List_StockBillsDetail.CommmClickListner clickListner;
    /**
     * Sets the row order: the map's keys in the map's iteration order, so position n shows the
     * group under list.get(n).
     */
    private List<String> list = new ArrayList<>();

    public Adapter_List_StockBillsUpdata(Context context, Map<String, List<StockBillsItem>> map) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.map = map;
        list.addAll (map.keySet ());
    }

    /**
     * Replaces the data and resets the category title state, so titles are chosen afresh for the
     * new groups before notifyDataSetChanged redraws the rows.
     */
    public void setList(Map<String,List<StockBillsItem>> map){
        this.map = map;
        list.clear();
        list.addAll (map.keySet ());
        categoryList.clear();
        buffer.delete(0,buffer.length());
        notifyDataSetChanged();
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
            viewHolder = (ViewHolder) view.getTag ();
        } else {
            view = layoutInflater.inflate (R.layout.activity_stockbillsdetail_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_category = (TextView) view.findViewById (R.id.tv_category);
            viewHolder.iv_img = (ImageView) view.findViewById (R.id.iv_img);
            viewHolder.tv_name = (TextView) view.findViewById (R.id.tv_name);
            viewHolder.tv_num = (TextView) view.findViewById (R.id.tv_num);
            viewHolder.tv_price = (TextView) view.findViewById (R.id.tv_price);
            viewHolder.iv_right = (ImageView) view.findViewById (R.id.iv_right);
            viewHolder.lv_top = (LinearLayout) view.findViewById (R.id.lv_top);
            viewHolder.lv_subData = (LinearLayout) view.findViewById (R.id.lv_subData);
            view.setTag (viewHolder);
        }

        setData(viewHolder, position);

        return view;
    }

    /**
     * Fills one row from the group at position. The category title appears on the row of the first
     * commodity recorded for that category, and later rows of the same category hide it. Because
     * the record is kept across calls, a commodity keeps its title when its row is bound again.
     */
    private void setData(ViewHolder viewHolder, int position) {
        List<StockBillsItem> itemList = map.get (list.get (position));
        final StockBillsItem stockBillsItem = itemList.get (0);
        ProductSnapshot commodity = stockBillsItem.getCommodity ();
        String commodityid = commodity.getCommodityid ();
        String categoryName = commodity.getCategory_name();
        String categoryid = commodity.getCategoryid();
        String commodityName = commodity.getCommodity_name();
        if (buffer.indexOf (","+categoryid+",")== -1 ){//判断当前categoryId是否已经展示过
            buffer.append (","+categoryid+",");
            categoryList.add (commodityid);
        }
        if (categoryList.contains (commodityid)){
            viewHolder.tv_category.setText (categoryName);
            viewHolder.tv_category.setVisibility (VISIBLE);
        }else {
            viewHolder.tv_category.setVisibility(GONE);//隐藏品类名称
        }
        Glide.with(context)
                .load (CommonMethod.downloadImg (stockBillsItem.getCommodity ().getImage (),300))
                .transform(new GlideRoundTransform(context, 10))
                .error(R.drawable.shangpin_moren)
                .into(viewHolder.iv_img);
        viewHolder.tv_name.setText (commodityName);
        // getNum is held in hundredths, e.g. 250 gives 2.5. Type 1 is shown through formatToString
        // and other types through parsDoubleToLong, with the unit name appended.
        if (stockBillsItem.getType() == 1){
            viewHolder.tv_num.setText("×"+CommonMethod.formatToString(stockBillsItem.getNum ()/100.0)+stockBillsItem.getUnit_name ());
        }else{
            viewHolder.tv_num.setText("×"+CommonMethod.parsDoubleToLong(stockBillsItem.getNum ()/100.0)+stockBillsItem.getUnit_name ());
        }
        // The header price is the first item's total_price in hundredths; for groups with several
        // items it is overwritten below with the group sum.
        viewHolder.tv_price.setText (CommonMethod.formatToString(CommonMethod.div(stockBillsItem.getTotal_price (),100.0)));

        long total_p = 0l;
        // Sub-rows are cleared first because a recycled row may still hold the sub-rows of another
        // group.
        viewHolder.lv_subData.removeAllViews();
        if (itemList!=null&&itemList.size()>0) {
            // A single item is shown in the header itself, which becomes clickable. Several items
            // hide the header quantity and list each item as its own sub-row.
            if (itemList.size() == 1) {//如果该组只有一条数据
                viewHolder.tv_num.setVisibility (VISIBLE);
                viewHolder.iv_right.setVisibility (VISIBLE);
                //给左上连点击事件
                viewHolder.lv_top.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        clickListner.onCommmClickListner(stockBillsItem);
                    }
                });
            } else {
                viewHolder.tv_num.setVisibility(GONE);
                viewHolder.iv_right.setVisibility(View.INVISIBLE);
                viewHolder.lv_top.setClickable(false);

                for (final StockBillsItem billsItem : itemList) {
                    // Sums every item's total_price, e.g. 1200 and 350 give 1550, which the header
                    // then shows as div(1550, 100.0), i.e. 15.5 formatted.
                    total_p += billsItem.getTotal_price();
                    View view_c = layoutInflater.inflate (R.layout.item_stockbills_com, null);
                    TextView speci = (TextView) view_c.findViewById (R.id.tv_specification);
                    TextView num = (TextView) view_c.findViewById (R.id.tv_num);
                    TextView price = (TextView) view_c.findViewById (R.id.tv_price);
                    speci.setText (CommonMethod.parsJsonStringToString(billsItem.getSpecifications (),","));
                    // Unlike the header, sub-rows use parsDoubleToLong for type 0 and
                    // formatToString for any other type.
                    if (billsItem.getType() == 0){
                        num.setText(CommonMethod.parsDoubleToLong(billsItem.getNum ()/100.0)+billsItem.getUnit_name ());
                    }else{
                        num.setText(CommonMethod.formatToString(billsItem.getNum ()/100.0)+billsItem.getUnit_name ());
                    }
                    price.setText (CommonMethod.formatToString(billsItem.getTotal_price ()/100.0));
                    view_c.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                            clickListner.onCommmClickListner(billsItem);
                        }
                    });
                    viewHolder.lv_subData.addView (view_c);
                }

                viewHolder.tv_price.setText(CommonMethod.formatToString(CommonMethod.div(total_p,100.0)));
            }
        }
    }


    public int getStockItemNum(){
        return list.size();
    }

    /**
     * The listener type is declared in Adapter_List_StocktakingDetail. Click handlers read the
     * field at tap time, so setting it after rows are bound still takes effect.
     */
    public void setCommmClickListner(Adapter_List_StockBillsDetail.CommmClickListner clickListner){
        this.clickListner = clickListner;
    }

    class ViewHolder{
        TextView tv_category,tv_name,tv_num,tv_price;
        ImageView iv_img,iv_right;
        LinearLayout lv_top,lv_subData;
    }
}
