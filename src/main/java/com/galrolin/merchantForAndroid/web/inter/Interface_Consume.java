/*
 * Callback for a consume request; both outcomes report res_id, with success adding video_id and
 * failure a ResponseError.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * @ClassName: Interface_Consume
 * @Description: 消费
 */
public interface Interface_Consume {
    void onConsumeSuccess(String res_id, String video_id);

    void onConsumeFailed(ResponseError error, String res_id);
}
