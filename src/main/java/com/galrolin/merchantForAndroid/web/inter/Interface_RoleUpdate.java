package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Role;

public interface Interface_RoleUpdate {
    /**
     * Success delivers a Role; the failure parameter is a String named responseError.
     */
    void onRoleUpdateSuccess(Role role);

    void onRoleUpdateFailed(String responseError);
}
