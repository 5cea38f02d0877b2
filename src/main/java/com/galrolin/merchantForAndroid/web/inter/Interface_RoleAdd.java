package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Role;

public interface Interface_RoleAdd {
    /**
     * Success delivers a Role; the failure parameter is a String named responseError.
     */
    void onRoleAddSuccess(Role role);

    void onRoleAddFailed(String responseError);

}
