/*
 * A custom LinearLayout that inflates R.layout.layout_commodity into itself and shows one Product:
 * image, name, specifications, price per unit, quantity and memo. Every constructor runs
 * initilize, which gets an image loader from ImageLoaderUtil and finds the child views.
 * setIsDetaile has to be called before setReserCommodityData, because setReserCommodityData reads
 * the flag to decide the text colors.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class Commodity_Item extends LinearLayout {
    ImageView iv_commodity;
    TextView textview_commodity_name;
    TextView textview_commodity_specification;
    TextView textview_commodity_price;
    TextView tv_stockbillsNum;
    TextView tv_memo;

    /**
     * When false, scene items get text_color on the name, price and quantity; only
     * setReserCommodityData reads this flag.
     */
    boolean isDetaile = false;

    public Commodity_Item(Context context) {
        super(context);
        initilize(context);
    }

    public Commodity_Item(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public Commodity_Item(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    ImageLoader imageLoader;
    Context context;

    private void initilize(Context context) {
        this.context = context;
        imageLoader = ImageLoaderUtil.instanceImageLoader(context);
        // Passing this as root attaches the inflated layout to this view, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_commodity, this);
        iv_commodity = (ImageView) findViewById(R.id.iv_commodity);
        textview_commodity_name = (TextView) findViewById(R.id.textview_commodity_name);
        textview_commodity_specification = (TextView) findViewById(R.id.textview_commodity_specification);
        textview_commodity_price = (TextView) findViewById(R.id.textview_commodity_price);
        tv_stockbillsNum = (TextView) findViewById(R.id.tv_stockbillsNum);
        tv_memo = (TextView) findViewById(R.id.tv_memo);
    }

    public void setIsDetaile(boolean isDetaile) {
        this.isDetaile = isDetaile;
    }

    public void setReserCommodityData(Product product) {
        // Only when isDetaile is false are scene items restyled; in detail mode these text colors
        // are not touched.
        if (!isDetaile && product.isScene_item()) {
            textview_commodity_name.setTextColor(context.getResources().getColor(R.color.text_color));
            textview_commodity_price.setTextColor(context.getResources().getColor(R.color.text_color));
            tv_stockbillsNum.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        Commodity commodity = product.getCommodity();
        // The image is shown only when default_image is non-empty, loaded from the URL that
        // CommonMethod.downloadImg builds with 200; otherwise the ImageView is set to GONE.
        if (!CheckEmptyUtils.isEmpty(commodity.getDefault_image())) {
            iv_commodity.setVisibility(View.VISIBLE);
            imageLoader.displayImage(
                    CommonMethod.downloadImg(commodity.getDefault_image(), 200),
                    iv_commodity, ImageLoaderUtil.createDisplayCommodityAddUpImgOperatons());
        } else {
            iv_commodity.setVisibility(View.GONE);
        }
        textview_commodity_name.setText(product.getCommodity_name());
        textview_commodity_specification.setText(
                CommonMethod.parsJsonStringToString(product.getSpecifications(), ",")
        );
        // Prices are in hundredths and stored under the map key "零售价", which must be present: 1999
        // becomes 19.99, which is then formatted and followed by "/" and the unit name.
        double com_price = CommonMethod.div(product.getPrices().get("零售价").longValue(), 100.0);
        textview_commodity_price.setText(CommonMethod.formatToString(com_price) + "/" + product.getCommodity_unit().getName());

        // The quantity is also in hundredths: unit type 0 shows getNumber() / 100 directly, while
        // other types divide by 100.0 through CommonMethod.div and format the result with
        // formatCommNumToString.
        if(product.getCommodity_unit().getType()==0){
            tv_stockbillsNum.setText("×" + product.getNumber() / 100);
        }else{
            tv_stockbillsNum.setText("×" + CommonMethod.formatCommNumToString(CommonMethod.div(product.getNumber() , 100.0)));
        }

        // The memo line is hidden when the memo is empty and shown with its text otherwise.
        if (CheckEmptyUtils.isEmpty(product.getMemo())) {
            tv_memo.setVisibility(View.GONE);
        } else {
            tv_memo.setVisibility(View.VISIBLE);
            tv_memo.setText(product.getMemo());
        }
    }
}
