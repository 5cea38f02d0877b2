/*
 * Shows stocktaking results, one row per group of stock-bill items taken from a map, comparing
 * each item's counted num with the num in its product snapshot. A difference in hundredths becomes
 * either a surplus with "+" in tv_num or a loss in red in tv_price. A group with several items
 * lists one sub-row per item and puts the group totals in the header. getView recycles rows
 * through ViewHolder and calls setData, and the category title state in buffer and categoryList
 * keeps growing across calls for the life of the adapter. Taps on a single-item header or on a
 * sub-row go to the CommmClickListner given to setCommmClickListner.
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

public class Adapter_List_StocktakingDetail extends BaseAdapter {

    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;
    private Context context;
    private LayoutInflater layoutInflater;//布局填充器（可以获取布局xml文件来new出布局对象）

    /**
     * Maps a group key to its items; element 0 of each list supplies the header product, the image
     * and the type used for the totals.
     */
    private Map<String,List<StockBillsItem>> map;
    /**
     * Holds the category ids that already have a title, each wrapped in commas, so that id 7 is
     * never found inside ",17,".
     */
    private StringBuffer buffer = new StringBuffer();
    private CommmClickListner clickListner;
    private List<String> categoryList = new ArrayList<>();//记录有品类名称的商品id
    /**
     * Sets the row order: the map's keys in iteration order, fixed when the adapter is built.
     */
    private List<String> list = new ArrayList<>();

    public Adapter_List_StocktakingDetail(Context context, Map<String,List<StockBillsItem>> map) {
        layoutInflater = LayoutInflater.from (context);
        this.context = context;
        this.map = map;
        list.addAll (map.keySet ());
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
    public int getViewTypeCount() {
        return 2;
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
     * Fills one row. As in the bills adapter, only the commodity that first claims a category
     * shows its name. The header's surplus or loss text is first set from the first item alone
     * and, for multi-item groups, replaced by the group totals at the end.
     */
    private void setData(ViewHolder viewHolder, int position) {
        List<StockBillsItem> itemList = map.get (list.get (position));
        final StockBillsItem stockBillsItem = itemList.get (0);
        ProductSnapshot commodity = stockBillsItem.getCommodity ();
        String commodityid = commodity.getCommodityid ();
        String categoryName = commodity.getCategory_name();
        String categoryid = commodity.getCategoryid();
        String commodityName = commodity.getCommodity_name();
        if (buffer.indexOf ("," + categoryid + ",") == -1 ){//判断当前categoryId是否已经展示过
            buffer.append ("," + categoryid + ",");
            categoryList.add (commodityid);
        }
        if (categoryList.contains (commodityid)){
            //显示品类名称
            viewHolder.tv_category.setText (categoryName);
            viewHolder.tv_category.setVisibility (VISIBLE);
        }else {
            //隐藏品类名称
            viewHolder.tv_category.setVisibility(GONE);
        }

        //显示商品头像
        Glide.with(context)
                .load (CommonMethod.downloadImg (stockBillsItem.getCommodity ().getImage (),300))
                .transform(new GlideRoundTransform(context, 10))
                .error(R.drawable.shangpin_moren)
                .into(viewHolder.iv_img);
        viewHolder.tv_name.setText (commodityName);

        // Loss values appear in the price column, which is always red.
        viewHolder.tv_price.setTextColor (context.getResources ().getColor (R.color.red_warn));
        // A negative counted num, or one equal to the snapshot, counts as no difference, so both
        // columns are blanked.
        if (stockBillsItem.getNum() >=0l&&stockBillsItem.getNum() != commodity.getNum()){
            // Builds the difference from values in hundredths. Type 0 uses long division, so a
            // count of 1250 against 1000 gives 250/100 = 2. Other types give 2.5 through
            // formatToString. The snapshot's min unit name is appended.
            String pys = (stockBillsItem.getType()==0 ?
                    ((stockBillsItem.getNum()-commodity.getNum())/100)+""
                    :CommonMethod.formatToString((stockBillsItem.getNum()-commodity.getNum())/100.0))
                    +commodity.getMin_unitname();

            // A positive difference goes to tv_num as a surplus; a negative one keeps its minus
            // sign and goes to tv_price.
            if (stockBillsItem.getNum() > commodity.getNum()) {
                viewHolder.tv_num.setText (pys);
                viewHolder.tv_price.setText ("");
            }else{
                viewHolder.tv_num.setText ("");
                viewHolder.tv_price.setText (pys);
            }

        }else{
            viewHolder.tv_num.setText ("");
            viewHolder.tv_price.setText ("");
        }
        // Removes sub-rows left from a recycled row before this group's sub-rows are added.
        viewHolder.lv_subData.removeAllViews();
        if (itemList != null && itemList.size() > 0) {
            if (itemList.size() == 1) {//如果该组只有一条数据
                viewHolder.iv_right.setVisibility (VISIBLE);
                //给左上连点击事件
                viewHolder.lv_top.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        clickListner.onCommmClickListner(stockBillsItem);
                    }
                });
            } else {
                // stocktakingMore adds up the positive differences and stocktakingLost the
                // negative ones, so stocktakingLost is zero or below.
                long stocktakingMore = 0l, stocktakingLost = 0l;
                viewHolder.iv_right.setVisibility(View.INVISIBLE);
                // Clearing the listener keeps a header click installed for a recycled single-item
                // row from firing on this group.
                viewHolder.lv_top.setOnClickListener (null);
                viewHolder.lv_top.setClickable (false);

                for (final StockBillsItem billsItem : itemList) {
                    ProductSnapshot productSnapshot = billsItem.getCommodity();
                    View view_c = layoutInflater.inflate (R.layout.item_stockbills_com, null);
                    TextView speci = (TextView) view_c.findViewById (R.id.tv_specification);
                    TextView num = (TextView) view_c.findViewById (R.id.tv_num);
                    TextView price = (TextView) view_c.findViewById (R.id.tv_price);
                    price.setTextColor (context.getResources ().getColor (R.color.red_warn));
                    speci.setText (CommonMethod.parsJsonStringToString(billsItem.getSpecifications (),","));
                    // Applies the same test as the header, per item. A sub-row shows the item's
                    // own unit name, while the header totals use the first item's min unit name.
                    if (billsItem.getNum() >=0l&&billsItem.getNum() != productSnapshot.getNum()){//变化
                        if (billsItem.getNum() > productSnapshot.getNum()) {
                            //盘盈
                            stocktakingMore += billsItem.getNum()-productSnapshot.getNum();
                            if (billsItem.getType() == 0){
                                // A surplus gets an explicit "+", e.g. 1250 - 1000 = 250 shows
                                // "+2" for type 0.
                                num.setText ("+"+(billsItem.getNum()-productSnapshot.getNum())/100L+billsItem.getUnit_name ());
                            }else{
                                num.setText ("+"+CommonMethod.formatToString((billsItem.getNum()-productSnapshot.getNum())/100.0)+billsItem.getUnit_name ());
                            }
                            price.setText ("");
                        }else {
                            //盘亏
                            stocktakingLost += billsItem.getNum()-productSnapshot.getNum();
                            if (billsItem.getType() == 0){
                                // The loss text carries its own minus sign, e.g. 800 - 1000 = -200
                                // and -200/100L = -2 for type 0.
                                price.setText ((billsItem.getNum()-productSnapshot.getNum())/100L+billsItem.getUnit_name ());
                            }else{
                                price.setText ((CommonMethod.formatToString((billsItem.getNum()-productSnapshot.getNum())/100.0))+billsItem.getUnit_name ());
                            }
                            num.setText ("");
                        }
                    }else{//没有变化
                        num.setText ("");
                        price.setText ("");
                    }
                    view_c.setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                            clickListner.onCommmClickListner(billsItem);
                        }
                    });
                    viewHolder.lv_subData.addView (view_c);
                }

                // The totals follow the first item's type. For example, sub-rows of +300 and -150
                // give "+3" and "-1" for type 0, because long division truncates toward zero.
                // Other types pass 3.0 and -1.5 through formatToString. A zero total leaves its
                // column empty.
                if (stockBillsItem.getType() == 0){
                    viewHolder.tv_num.setText (stocktakingMore > 0l?"+"+(stocktakingMore/100)+commodity.getMin_unitname ():"");
                    viewHolder.tv_price.setText (stocktakingLost == 0l ? "" :(stocktakingLost/100)+commodity.getMin_unitname ());
                }else{
                    viewHolder.tv_num.setText (stocktakingMore > 0l?"+"+(CommonMethod.formatToString(stocktakingMore/100.0))+commodity.getMin_unitname ():"");
                    viewHolder.tv_price.setText (stocktakingLost == 0l ? "" :(CommonMethod.formatToString(stocktakingLost/100.0))+commodity.getMin_unitname ());
                }
            }
        }
    }

    class ViewHolder{
        TextView tv_category,tv_name,tv_num,tv_price;
        ImageView iv_img,iv_right;
        LinearLayout lv_top,lv_subData;
    }

    //点击事件
    public void setCommmClickListner(CommmClickListner clickListner){
        // Each click handler reads this field at tap time, so replacing it later also affects rows
        // already bound.
        this.clickListner = clickListner;
    }
    
    /**
     * Receives the tapped item: the only item of a one-item group, or the item behind a sub-row.
     * Adapter_List_StockBillsUpdata uses the same interface.
     */
    public interface CommmClickListner{
        void onCommmClickListner(StockBillsItem stockBillsItem);
    }
}
