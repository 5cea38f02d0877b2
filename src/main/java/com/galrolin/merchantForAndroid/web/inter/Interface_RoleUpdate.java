package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Role;

public interface Interface_RoleUpdate {
    /**
     * Success delivers a Role; failure passes the error text.
     */
    void onRoleUpdateSuccess(Role role);

    void onRoleUpdateFailed(String errorMessage);
}
