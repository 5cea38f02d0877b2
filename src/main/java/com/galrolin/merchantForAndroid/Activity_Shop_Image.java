/*
 * Full-screen page for the current shop's QR-code image. onCreate reads the shop from GlobalInfo
 * and titles the page with the shop name plus a fixed suffix. It then either loads the QR image
 * from the image host or, when CommonMethod.isNull reports no QR path, shows a placeholder message
 * instead. The close icon finishes the activity.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Shop;

public class Activity_Shop_Image extends Activity_Base{

	private ImageLoader imageLoader;
    private GlobalInfo globalInfo;
    private Context context;
	@ViewInject(R.id.image_shop_image)
    private ImageView imageView_shop_image ;
	@ViewInject(R.id.imageview_close)
	private ImageView imageView_close;
	@ViewInject(R.id.textviewf_text_top)
	private TextView textView_top;
	@ViewInject(R.id.textview_text_bottom)
	private TextView textView_bottom;

    private Shop shop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_image);
        // Must follow setContentView so the injected views exist before the text and listener
        // calls below.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		shop = globalInfo.getShop();
		textView_top.setText(shop.getShop_name()+getString(R.string.shop_image));
		// Without a QR path the image view is left untouched; only the bottom text changes.
		if(CommonMethod.isNull(shop.getShop_qrcode())){
			textView_bottom.setText(R.string.shop_image_null);
		}else {
			// The stored QR path is appended to the image-host prefix, so it is relative to that
			// host.
			imageLoader.displayImage("http://img.shop-images.example/"+shop.getShop_qrcode(), imageView_shop_image,
					ImageLoaderUtil.createDisplayQrImgOperatons());
		}
		imageView_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
