package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Role;

public interface Interface_RoleAdd {
    /**
     * Success delivers a Role; failure passes the error text.
     */
    void onRoleAddSuccess(Role role);

    void onRoleAddFailed(String errorMessage);

}
