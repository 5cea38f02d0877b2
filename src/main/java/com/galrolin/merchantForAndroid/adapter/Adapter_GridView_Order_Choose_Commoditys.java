/*
 * Backs the ordering screen's commodity grid: each cell shows a commodity's name, specification,
 * price per first unit, level, image and the quantity already ordered. Quantities, prices and fees
 * are held in hundredths and divided by 100 for display. A tap on a cell runs sale checks, then
 * either adds the commodity's single product through Reser_ChooseCommView.addComm or hands a clone
 * to the weight edit listener. setTempScenceCommoditys, and the cart callbacks the owning activity
 * sends (the adapter registers itself in the constructor), recompute the per-commodity counts and
 * the totals in caclulator. setConfig must be called before any cell is bound, and the weight
 * listener must be set before a multi-product or weighed commodity is tapped.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.Activity_Commodity_Order_Detaile;
import com.galrolin.merchantForAndroid.Activity_Order_Edit_New;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.BadgeView.BadgeView;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Reser_ChooseCommView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.leve.LeveView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 类描述：点单时选择商品的列表适配器
 */
public class Adapter_GridView_Order_Choose_Commoditys extends BaseAdapter implements OnshoppingCartClickListener {

    private Activity_Order_Edit_New context;
    private List<Commodity> liCommoditys;
    /**
     * Ordered products last given to setTempScenceCommoditys; getDatas returns this same list.
     */
    private List<Product> liCommoditys_choose = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Shows the payable amount; turns red when the minimum charge applies.
     */
    private TextView textview_amount;
    /**
     * Shows the pre-minimum total struck through, and only while the minimum charge is in force.
     */
    private TextView textview_order_total;
    private long scene_fee;//场呱费
    private long minimum_charge;//最低消费
    private BadgeView badgeView;
    private Reser_ChooseCommView view;
    /**
     * Item count shown on the badge: seeded from the badge text, raised by one on each direct tap,
     * and overwritten by caclulator.
     */
    private double c_count ;
    private ImageLoader imageLoader;
    private Config config;
    private boolean no_inv ;
    /**
     * When this is "paidamount", caclulator is given the discounted total (total_dis); for any
     * other value it is given the plain total twice.
     */
    private String escposConfig = "paidamount";

    /**
     * 重量商品 监听
     */
    private Adapter_GridView_Reser_Choose_Commoditys.WeightCommEditListener onWeightCommEditListener;

    /**
     * The context must be an Activity_Order_Edit_New, or the cast throws ClassCastException; that
     * activity then receives this adapter as its shopping cart listener.
     */
    public Adapter_GridView_Order_Choose_Commoditys(Context context, List<Commodity> liCommoditys, TextView textview_amount,
                                                    TextView textview_order_total, BadgeView badgeView, Reser_ChooseCommView view) {
        this.context = (Activity_Order_Edit_New) context;
        this.liCommoditys = liCommoditys;
        mInflater = LayoutInflater.from(context);
        this.textview_amount = textview_amount;
        this.textview_order_total = textview_order_total;
        this.badgeView = badgeView;
        this.context.setOnshoppingCartClickListener(this);
        this.view = view;
        String countStr = badgeView.getText().toString();
        // An empty badge means nothing has been ordered yet; otherwise the count is parsed from
        // the badge text with CommonMethod.getValues.
        if (TextUtils.isEmpty(countStr)){
            c_count = 0;
        }else {
            c_count = CommonMethod.getValues(countStr,"1.00");
        }
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
    }


    public void setConfig(Config config) {
        this.config = config;
    }


    public void setNo_Inven(boolean no_inv) {
        this.no_inv = no_inv;
    }


    public void setScene_fee(long scene_fee) {
        this.scene_fee = scene_fee;
    }

    public void setMinimum_charge(long minimum_charge) {
        this.minimum_charge = minimum_charge;
    }

    public void setEscpos(String escpos) {
        // An empty value is ignored, so the previous setting (initially "paidamount") stays.
        if(!CheckEmptyUtils.isEmpty(escpos)){
            this.escposConfig = escpos;
        }
    }


    /**
     * Replaces the commodity list and redraws; counts already on the new items are shown as they
     * are.
     */
    public void setDatas(List<Commodity> liCommoditys){
        this.liCommoditys = liCommoditys;
        this.notifyDataSetChanged();
    }
    /**
     * 已点的商品
     */
    public List<Product> getDatas(){
        return liCommoditys_choose;
    }

    /**
     * 设置点餐的商品
     */
    public void setTempScenceCommoditys(List<Product> liCommoditys) {
        // Counts are cleared first so that applying the same order twice does not double them.
        reset();
        long total = 0;
        long total_dis = 0;
        double commoditysCount = 0;
        double vipTotal = 0;
        for(int i=0;i<liCommoditys.size();i++){
            Product commodity = liCommoditys.get(i);
            // Every product whose id matches a commodity adds its count to it, so several products
            // of one commodity add up; for example 100 and 250 give 350, shown as 3.5.
            for (int j=0;j<this.liCommoditys.size();j++){
                Commodity commodityMetadata = this.liCommoditys.get(j);
                if(commodityMetadata.getCommodityid().equals(commodity.getCommodityid())){
                    commodityMetadata.setNumber(commodityMetadata.getNumber()+commodity.getNumber());
                }
            }
            total+=commodity.getTotal_price();
            total_dis+=commodity.getReal_TotalPrice();
            // Product counts are in hundredths, so 150 adds 1.5 items to the badge count.
            commoditysCount = commoditysCount+CommonMethod.div(commodity.getNumber(),100);
            if(commodity.getPrices()!=null){
                long vipPrice = commodity.getPrices().get("会员价") == null ? 0 : commodity.getPrices().get("会员价");
                vipTotal = vipTotal+CommonMethod.div((vipPrice*commodity.getNumber()),100);
            }
        }
        // The caller's list itself is kept, not copied.
        this.liCommoditys_choose = liCommoditys;
        if ("paidamount".equals(escposConfig)){
            caclulator(commoditysCount+"",total,total_dis);
        }else {
            caclulator(commoditysCount+"",total,total);
        }
        notifyDataSetChanged();
    }

    /**
     * Zeroes every commodity's count and blanks its memo.
     */
    private void reset() {
        Iterator<Commodity> iterator = liCommoditys.iterator();
        while(iterator.hasNext()){
            Commodity next = iterator.next();
            next.setNumber(0);
            next.setMemo("");
        }
    }


    @Override
    public int getCount() {
        return liCommoditys.size();
    }

    @Override
    public Object getItem(int position) {
        return liCommoditys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns no row when no list has been set.
        if (liCommoditys == null)
            return null;
        ViewHolder holder = null;

        // A new row inflates the layout and stores a ViewHolder in its tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_listview_commoditys,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        bindData(holder, position);

        return convertView;


    }


    /**
     * Fills one row from the commodity at position and wires its click handlers; the reduce button
     * is always hidden in this grid.
     */
    private void bindData(final ViewHolder holder, final int position) {
        holder.imageview_reduce.setVisibility(View.GONE);

        // Stock and sell-out checks in the click handler read config, so binding without it fails
        // at once.
        if(config==null){
            throw new RuntimeException("我需要店铺配置信息，来管理商品");
        }
        final Commodity info = liCommoditys.get(position);
        holder.levelview.setFua(info.getLevel());
        // A count of 0 or less hides the quantity badge; otherwise it shows count/100, e.g. 200
        // gives 2.
        if (info.getNumber()>0){
            holder.textview_amount.setText(CommonMethod.formatCommNumToString(CommonMethod.div(info.getNumber(),100)));
            holder.textview_amount.setVisibility(View.VISIBLE);
        }else{
            holder.textview_amount.setText("0");
            holder.textview_amount.setVisibility(View.GONE);
        }
        if(info.isMuch_product()){
            holder.textview_commodity_specification.setText(R.string.comm_multi_speci);
        }else{
            holder.textview_commodity_specification.setText(CommonMethod.parsJsonStringToString(info.getSpecification(), ","));
        }
        holder.textview_commodity_name.setText(info.getCommodity_name());
        // The price suffix comes from the unit whose id equals first_unit: a unit named kg gives
        // "/kg", a nameless one gives nothing, and if several match the last one wins.
        String first_unit = info.getFirst_unit();
        String unit = "";
        if(!CheckEmptyUtils.isEmpty(info.getUnits())&&info.getUnits().size()>0) {
            for (Unit u : info.getUnits()) {
                if (u.getCommodity_unitid().equals(first_unit)) {
                    if (CheckEmptyUtils.isEmpty(u.getName())) {
                        unit = "";
                    } else {
                        unit = "/" + u.getName();
                    }
                }
            }
        }
        holder.textview_commodity_price.setText(CommonMethod.formatToString(CommonMethod.div(info.getPrice(),100))+unit);
        // Without an image, the placeholder view is shown instead of the image view.
        if(TextUtils.isEmpty(info.getDefault_image())){
            holder.iv_commodity.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
        }else{
            holder.view.setVisibility(View.GONE);
            holder.iv_commodity.setVisibility(View.VISIBLE);
            String url = info.getDefault_image();
            if(!TextUtils.isEmpty(url)){
                imageLoader.displayImage(CommonMethod.downloadImg(url,200), holder.iv_commodity,
                        ImageLoaderUtil.createDisplayShopImgSquareOperatons());
            }

        }

        // Checks run in order and the first failure shows a dialog and stops: commodity off shelf,
        // category off shelf, no products, no product on sale, out of stock, then sold-out count
        // used up.
        holder.relative_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getStatus()==0){ //判断商品
                    showSingleDialog(context.getString(R.string.comm_status_un));
                    return;
                }
                else if(info.getCategory().getStatus()==0){//分类 上下架
                    showSingleDialog(context.getString(R.string.comm_cate_status_un));
                    return;
                }
                else if(info.getProduct_num() == 0){//商品模式 上下架
                    showSingleDialog(context.getString(R.string.comm_pro_unsell));
                    return;
                }else {
                    // Ends true if at least one product is on sale.
                    boolean old = false;
                    for (Product pro : info.getProducts()) {
                        if (pro.isSell()) {
                            old = pro.isSell();
                        }
                    }
                    if (!old) {
                        showSingleDialog(context.getString(R.string.comm_pro_unsell));
                        return;
                    }
                }
                //不允许超卖的
                if (info.getIs_inventory() == 1 && config.isCommodity_inventory() && !config.isOver_sold()) {
                    if(info.getTotal_num()<=0){
                        showSingleDialog(context.getResources().getString(R.string.comm_inven_ins));
                        return;
                    }
                }
                // Commodities with is_inventory 2 are blocked once their sell-out count reaches 0,
                // but only when the store enables the sell-out setting.
                if(info.getIs_inventory()==2 && config.isSell_out()){
                    if (info.getSell_out_num()<=0){//判断售完数量
                        showSingleDialog(context.getResources().getString(R.string.comm_sellout_num_has));
                        return;
                    }
                }

                //单一规格且非称重单位的商品直接加一，否则交给称重编辑
                if(info.getProduct_num()==1&&info.getProducts().get(0).getCommodity_unit().getType()==0){
                    // The badge count grows by one per tap, while the cell text shows the
                    // commodity's own count divided by 100.
                    c_count++;
                    //增加商品数量
                    info.addCo_amount();
                    if(info.getNumber()>0){
                        holder.textview_amount.setVisibility(View.VISIBLE);
                        holder.textview_amount.setText(CommonMethod.formatCommNumToString(info.getNumber()*1.0/100));
                    }
                    Product product = info.getProducts().get(0);
                    view.addComm(product);
                }else{
                    onWeightCommEditListener.onWeightCommEditListener((Commodity)info.clone());
                }

            }
        });
        holder.textview_commodity_name.setOnClickListener(new View.OnClickListener() {//进入商品信息界面
            @Override
            public void onClick(View v) {
                toDetaile(info.getCommodityid());
            }
        });
        holder.iv_commodity.setOnClickListener(new View.OnClickListener() {//进入商品信息界面
            @Override
            public void onClick(View v) {
                toDetaile(info.getCommodityid());
            }
        });
        holder.textview_commodity_specification.setOnClickListener(new View.OnClickListener() {//进入商品信息界面
            @Override
            public void onClick(View v) {
                toDetaile(info.getCommodityid());
            }
        });
    }


    /**
     * Opens the commodity detail screen in edit mode; request code 3003 returns the result to the
     * ordering activity.
     */
    private void toDetaile(String commodityid) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_Order_Detaile.class);
        intent.putExtra("commodityid",commodityid);
        intent.putExtra("compile",true);
        context.startActivityForResult(intent,3003);
    }
    /**
     * Caches one row's views so recycled rows skip the findViewById lookups.
     */
    private class ViewHolder {
        LinearLayout relative_all;
        TextView textview_commodity_name;
        TextView textview_commodity_price;
        TextView textview_amount;
        ImageView imageview_reduce;
        TextView textview_commodity_specification;

        ImageView iv_commodity;
        private LeveView levelview;
        View view;
        public ViewHolder(View convertView){
            levelview = (LeveView) convertView.findViewById(R.id.levelview);
            relative_all = (LinearLayout) convertView.findViewById(R.id.relative_all);
            textview_commodity_name = (TextView) convertView.findViewById(R.id.textview_commodity_name);
            textview_commodity_price = (TextView) convertView.findViewById(R.id.textview_commodity_price);
            textview_amount = (TextView) convertView.findViewById(R.id.textview_amount);
            imageview_reduce = (ImageView) convertView.findViewById(R.id.imageview_reduce);
            textview_commodity_specification = (TextView) convertView.findViewById(R.id.textview_commodity_specification);

            iv_commodity = (ImageView) convertView.findViewById(R.id.iv_commodity);
            view = convertView.findViewById(R.id.view);

        }
    }
    public double getC_count() {
        return c_count;
    }

    public void setC_count(double c_count) {
        this.c_count = c_count;
    }


    /**
     * Called when a product is removed from the cart: its count is subtracted from every commodity
     * with the same id, and the grid is redrawn after each match.
     */
    @Override
    public void onClearClik(Product commodity) {
        for(int i=0;i<liCommoditys.size();i++){
            Commodity commo = liCommoditys.get(i);

            if(commo.getCommodityid().equals(commodity.getCommodityid())){
                commo.setNumber(commo.getNumber()-commodity.getNumber());
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Cart callback that updates the totals shown under the grid.
     */
    @Override
    public void onCaclulator(String commoditysCount, long total,long total_dis) {
        caclulator(commoditysCount,total,total_dis);

    }


    /**
     * Updates the amount, struck total and badge; money values are in hundredths. Example: scene
     * fee 500, total 2000, minimum 3000: 2500 < 3000, so the amount shows 30.00 in red and the
     * struck total shows (500 + total_dis)/100.
     */
    private void caclulator(String commoditysCount, long total, long total_dis) {
        //总计[元]:

        textview_amount.setTextColor(context.getResources().getColor(R.color.black));
        textview_order_total.setVisibility(View.GONE);
        c_count = CommonMethod.getValues(commoditysCount,"1.00");
        // The minimum test uses the plain total, while the figures shown use total_dis.
        if((scene_fee + total) < minimum_charge){
            textview_order_total.setText(CommonMethod.formatToString((scene_fee + total_dis) / 100.0));
            // setFlags replaces all paint flags with the strike-through flag.
            textview_order_total.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textview_amount.setText(CommonMethod.formatToString(CommonMethod.div(minimum_charge, 100)));
            textview_order_total.setVisibility(View.VISIBLE);
            textview_amount.setTextColor(context.getResources().getColor(R.color.red_warn));
        }else{
            textview_order_total.setText("");
            // At or above the minimum, the amount is the scene fee plus total_dis, divided by 100.
            textview_amount.setText(CommonMethod.formatToString(CommonMethod.div(scene_fee + total_dis, 100)));
        }
        badgeView.setText(CommonMethod.formatToString(commoditysCount));

        // commoditysCount must be numeric, or parseDouble throws; a count of zero or less resets
        // the badge text and c_count to 0.
        if(Double.parseDouble(commoditysCount)<=0){
            badgeView.setText("0");
            c_count = 0;
        }else{
            badgeView.setVisibility(View.VISIBLE);
            textview_amount.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows an alert with one OK button, used for each reason a tap is refused.
     */
    public void showSingleDialog(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(context.getResources().getString(R.string.ok))
                .create().show();
    }

    /**
     * Receives commodities that need quantity or weight entry instead of a direct add.
     */
    public void setWeightCommEditListener(Adapter_GridView_Reser_Choose_Commoditys.WeightCommEditListener onWeightCommEditListener) {
        this.onWeightCommEditListener = onWeightCommEditListener;
    }

}
