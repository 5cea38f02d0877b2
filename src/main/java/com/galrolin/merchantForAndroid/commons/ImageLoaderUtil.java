/*
 * Sets up one shared Universal Image Loader instance and builds the DisplayImageOptions presets
 * that callers pass with each image load. instanceImageLoader configures the library once: the
 * loader uses a five-thread pool, LIFO task order, network timeouts and a disk cache on external
 * storage. Each create* method returns a new options object. The presets differ mainly in their
 * placeholder drawables and in how much the corners of the displayed bitmap are rounded. All of
 * them enable memory and disk caching and honor EXIF orientation.
 */
package com.galrolin.merchantForAndroid.commons;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.galrolin.merchantForAndroid.R;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtil {
    /**
     * Holds the loader once instanceImageLoader has run and stays null until then, so callers
     * should obtain it through that method.
     */
    public static ImageLoader imageLoader;


    /**
     * 单列初始化Imageloader
     *
     * @param context
     * @return
     */
    public static ImageLoader instanceImageLoader(Context context) {
        // Only the first call, while the field is still null, fetches the library singleton and
        // configures it. Later calls return the stored reference and ignore their context
        // argument.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            // Must come after the assignment above, because initImageLoaderConfig ends by calling
            // init on this same field.
            initImageLoaderConfig(context);

        }
        return imageLoader;
    }

    private static void initImageLoaderConfig(Context context) {
        ImageLoaderConfiguration.Builder builder_configuration = new ImageLoaderConfiguration.Builder(context);
        // Lets up to five image loads run in parallel.
        builder_configuration.threadPoolSize(5);
        try {
            // The null argument is the reserve directory, so no fallback directory is given.
            // Cached files are named by the hash code of the image URI. Both the size limit
            // (103680000) and the file limit (100) are also set again just below.
            builder_configuration.diskCache(new LruDiskCache(new File(SDCardUtils.getSDCartPath() + "/YunShanshouMerchant/CACHE2"),
                    null, new HashCodeFileNameGenerator(), 103680000, 100));
        } catch (IOException e) {
            // 目录不可用时使用默认缓存目录，仍按下面的上限限制
        }
        builder_configuration.diskCacheSize(103680000);//设置扩展卡缓存上限
        builder_configuration.diskCacheFileCount(100);//缓存100个文件
        // When many loads are queued, as during fast list scrolling, the most recently requested
        // image is fetched first.
        builder_configuration.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Sets a connect timeout of 5 * 1000 = 5000 ms and a read timeout of 30 * 1000 = 30000 ms
        // for downloads.
        builder_configuration.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));

        ImageLoaderConfiguration configuration = builder_configuration.build();
        // Applies the built configuration to the loader.
        imageLoader.init(configuration);
    }

    /**
     * 创建头像的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayHeadImgOperatons() {
        DisplayImageOptions options;

        // Uses the same drawable while loading, for an empty URI and on failure, so the avatar
        // slot always shows something. A radius of 360, far above the 10 or 15 used by other
        // presets, rounds the corners the most.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.shouyin_touxiangmr)
                .showImageForEmptyUri(R.drawable.shouyin_touxiangmr)
                .showImageOnFail(R.drawable.shouyin_touxiangmr)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
        return options;
    }

    /**
     * 创建会员头像的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayMemberHeadImgOperatons() {
        // Matches the head preset but uses a different placeholder drawable for all three states.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.shouyin_touxiangsk)
                .showImageForEmptyUri(R.drawable.shouyin_touxiangsk)
                .showImageOnFail(R.drawable.shouyin_touxiangsk)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
        return options;
    }

    /**
     * 创建二维码的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayQrImgOperatons() {
        // Sets only a failure image and no displayer. With no loading or empty-URI placeholder,
        // the view keeps its current content until the QR image arrives, and the image is not
        // rounded.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        return options;
    }

    /**
     * 店铺图片的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayShopImgOperatons() {
        // Shows the logo drawable for an empty URI or on failure but nothing while loading, and
        // rounds with radius 360.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.index_mrlogo)
                .showImageOnFail(R.drawable.index_mrlogo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
        return options;
    }

    /**
     * 店铺图片的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayShopImgRove() {
        // Uses a smaller corner radius of 15 and its own placeholder for an empty URI or failure.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.shanshou_bg_renzhengzhizhao)
                .showImageOnFail(R.drawable.shanshou_bg_renzhengzhizhao)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(15))
                .build();
        return options;
    }


    /**
     * 店铺图片的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayShopImgSquareOperatons() {
        // A radius of 10 keeps the image nearly square, with slightly rounded corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.storelogo)
                .showImageOnFail(R.drawable.storelogo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
        return options;
    }

    /**
     * 商品图片的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayCommodityImgOperatons() {
        // Scales the decoded image to exactly the target size and applies no rounding. On failure
        // it shows ic_empty.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_empty)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .considerExifParams(true)
                .build();
        return options;
    }
    /**
     * 商品图片的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayCommodityAddUpImgOperatons() {
        // Unlike the other presets, an empty URI and a failed load show two different drawables.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.spxiangqing_pho)
                .showImageOnFail(R.drawable.spxiangqing_zhanweifu)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(15))
                .build();
        return options;
    }


    /**
     * 聊天用户头像的配制
     *
     * @return
     */
    public static DisplayImageOptions createDisplayShopImgChat() {
        // Shows the same no-photo drawable while loading, for an empty URI and on failure, with
        // radius-10 corners.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.chat_icon_nophoto)
                .showImageForEmptyUri(R.drawable.chat_icon_nophoto)
                .showImageOnFail(R.drawable.chat_icon_nophoto)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
        return options;
    }


}
