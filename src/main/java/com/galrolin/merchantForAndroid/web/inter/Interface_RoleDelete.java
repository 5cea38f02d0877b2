package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_RoleDelete {
    /**
     * Success carries no data; failure passes a ResponseError.
     */
    void onRoleDeleteSuccess();

    void onRoleDeleteFailed(ResponseError errorInfo);
}
