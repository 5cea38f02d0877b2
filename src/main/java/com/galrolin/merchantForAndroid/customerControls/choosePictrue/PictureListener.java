/*
 * Callback interface through which a picture chooser hands back the chosen PictureBean.
 */
package com.galrolin.merchantForAndroid.customerControls.choosePictrue;

public interface PictureListener {
    /**
     * 选择后返回数据
     * @param bitmap
     */
    void bitmap(PictureBean bitmap);
}
