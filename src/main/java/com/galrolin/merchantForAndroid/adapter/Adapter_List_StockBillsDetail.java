/*
 * Lists the lines of a stock bill, one row per map key, where each key's list holds entries of one
 * commodity. The first entry supplies the name, image, category and the default quantity and
 * price. A single entry makes the top of the row clickable. Several entries each become a sub-row
 * in lv_subData, and the top price becomes their sum. A category header appears on the first
 * commodity bound for each category, tracked in buffer and categoryList across getView calls, and
 * every click goes to the listener set through setCommmClickListner.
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

public class Adapter_List_StockBillsDetail  extends BaseAdapter{

    /**
     * 上下文
     */
    private Context context;
    /**
     * LayoutInflater
     */
    private LayoutInflater layoutInflater;

    /**
     * Holds the commodity ids whose rows carry the category header.
     */
    private List<String> categoryList = new ArrayList<>();

    /**
     * Records seen category ids as ",12,,34,". The commas on both sides keep id 12 from matching
     * inside 123.
     */
    private StringBuffer buffer = new StringBuffer();

    /**
     * 存在商品数据的List
     */
    private List<String> list = new ArrayList<>();
    private Map<String,List<StockBillsItem>> map;
    //定义item中控件
    class ViewHolder {
        TextView tv_category;
        ImageView iv_img;
        TextView tv_name;
        TextView tv_num;
        TextView tv_price;
        ImageView iv_right;
        LinearLayout lv_top;
        LinearLayout lv_subData;
    }

    //适配器初始化时，传入下拉数据集代表的Map集
    public Adapter_List_StockBillsDetail(Context context, Map<String,List<StockBillsItem>> map) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.map = map;
        // Keys are copied once, so row order follows the map's iteration order, and later changes
        // to the map's keys do not change the count.
        this.list.addAll(map.keySet());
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = layoutInflater.inflate(R.layout.activity_stockbillsdetail_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_category = (TextView) view.findViewById(R.id.tv_category);
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_img);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.iv_right = (ImageView) view.findViewById(R.id.iv_right);
            viewHolder.lv_top = (LinearLayout) view.findViewById(R.id.lv_top);
            viewHolder.lv_subData = (LinearLayout) view.findViewById(R.id.lv_subData);
            view.setTag(viewHolder);

        }
        setData(viewHolder, position);
        return view;
    }

    private void setData(ViewHolder viewHolder, int position) {
        // Each key's list must be non-empty, since get(0) runs before the null and size checks
        // further down.
        List<StockBillsItem> stockBillsItems = map.get(list.get(position));
        final StockBillsItem stockBillsItem =  stockBillsItems.get(0);
        ProductSnapshot commodity = stockBillsItem.getCommodity();
        String id = commodity.getCommodityid();
        String category = commodity.getCategory_name();
        String categoryid = commodity.getCategoryid();
        String name = commodity.getCommodity_name();

        // The first time a category id is met, the current commodity id becomes that category's
        // header holder. The state is never reset, so the header stays with whichever commodity
        // was bound first.
        if (buffer.indexOf("," + categoryid + ",") == -1) {
            buffer.append(",").append(categoryid).append(",");
            categoryList.add(id);
        }
        if (categoryList.contains(id)) {
            viewHolder.tv_category.setText(category);
            viewHolder.tv_category.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_category.setVisibility(View.GONE);
        }
        Glide.with(context).load(CommonMethod.downloadImg(stockBillsItem.getCommodity().getImage(),300)).transform(new GlideRoundTransform(context, 10)).error(R.drawable.shangpin_moren).into(viewHolder.iv_img);
        viewHolder.tv_name.setText(name);
        // Type 1 formats num divided by 100.0, so 250 gives 2.5. Other types pass the same
        // quotient to parsDoubleToLong.
        if(stockBillsItem.getType() == 1){
            viewHolder.tv_num.setText(CommonMethod.formatToString(stockBillsItem.getNum()/100.0) + stockBillsItem.getUnit_name());
        }else {
            viewHolder.tv_num.setText(CommonMethod.parsDoubleToLong(stockBillsItem.getNum()/100.0) + stockBillsItem.getUnit_name());
        }
        viewHolder.tv_price.setText(CommonMethod.formatToString(CommonMethod.div(stockBillsItem.getTotal_price(),100.0)));

        long total_p = 0;
        // Recycled rows would otherwise keep the previous commodity's sub-rows.
        viewHolder.lv_subData.removeAllViews();
        if(stockBillsItems!=null && stockBillsItems.size()>0){

            if(stockBillsItems.size()==1){
                viewHolder.tv_num.setVisibility(View.VISIBLE);
                viewHolder.iv_right.setVisibility(View.VISIBLE);
                viewHolder.lv_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The listener must be set before any click, as it is called without a
                        // null check.
                        clickListner.onCommmClickListner(stockBillsItem);
                    }
                });
            }else{
                viewHolder.tv_num.setVisibility(View.GONE);
                viewHolder.iv_right.setVisibility(View.INVISIBLE);
                viewHolder.lv_top.setClickable(false);
                for(final StockBillsItem billsItem:stockBillsItems){
                    total_p += billsItem.getTotal_price();
                    //当前布局动态的将批次加到下拉项
                    View view_c = layoutInflater.inflate(R.layout.item_stockbills_com,null);

                    TextView speci;
                    TextView num;
                    TextView price;
                    speci = (TextView) view_c.findViewById(R.id.tv_specification);
                    num = (TextView) view_c.findViewById(R.id.tv_num);
                    price = (TextView) view_c.findViewById(R.id.tv_price);

                    speci.setText(CommonMethod.parsJsonStringToString(billsItem.getSpecifications(),","));

                    // In sub-rows, type 0 uses parsDoubleToLong and every other type uses
                    // formatToString. This is the reverse test of the top quantity, which checks
                    // for type 1.
                    if(billsItem.getType() == 0){
                        num.setText(CommonMethod.parsDoubleToLong(billsItem.getNum()/100.0) + billsItem.getUnit_name());
                    }else {
                        num.setText(CommonMethod.formatToString(billsItem.getNum()/100.0) + billsItem.getUnit_name());
                    }

                    price.setText(CommonMethod.formatToString(billsItem.getTotal_price()/100.0));


                    view_c.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListner.onCommmClickListner(billsItem);
                        }
                    });
                    viewHolder.lv_subData.addView(view_c);
                }
                viewHolder.tv_price.setText(CommonMethod.formatToString(CommonMethod.div(total_p,100.0)));
            }
        }



    }
    /**
     * Callback that receives the bill entry for whichever top row or sub-row was tapped.
     */
    public interface CommmClickListner{
        public void onCommmClickListner(StockBillsItem billsItem);
    }
    private CommmClickListner clickListner;

    public void setCommmClickListner(CommmClickListner  clickListner){
        this.clickListner = clickListner;
    }
}
