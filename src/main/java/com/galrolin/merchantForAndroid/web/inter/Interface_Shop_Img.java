/*
 * Callbacks for a shop image request, receiving an image string or an error message.
 */
package com.galrolin.merchantForAndroid.web.inter;

public interface Interface_Shop_Img {
    public void onShop_ImgSuccess(String img);

    public void onShop_ImgFailde(String errMsg);
}
