/*
 * Callback pair for a permission list: success gets List<Permission>, failure a String error
 * message.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Permission;

import java.util.List;

public interface Interface_GetPermissons {
    void onGetPermissonSuccess(List<Permission> permissions);

    void onGetPermissonFailed(String error);
}
