package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Role;

import java.util.List;

/**
 * Roles arrive as List<Role>, although the parameter is named orders.
 */
public interface Interface_GetRoleList {
    void onGetRolesSuccess(List<Role> orders);
    void onGetRolesFailed(String error);
}
