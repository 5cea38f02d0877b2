/*
 * Failure receives a String message rather than a ResponseError; success handles the role list.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Role;

import java.util.List;

/**
 * Roles arrive as List<Role>.
 */
public interface Interface_GetRoleList {
    void onGetRolesSuccess(List<Role> roles);
    void onGetRolesFailed(String error);
}
