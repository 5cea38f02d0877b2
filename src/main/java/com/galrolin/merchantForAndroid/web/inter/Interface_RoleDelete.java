package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

public interface Interface_RoleDelete {
    /**
     * Success carries no data; the failure's ResponseError parameter is named string.
     */
    void onRoleDeleteSuccess();

    void onRoleDeleteFailed(ResponseError string);
}
