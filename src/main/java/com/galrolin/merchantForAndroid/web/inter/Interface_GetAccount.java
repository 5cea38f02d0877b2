/*
 * Callback for fetching the account: an Account on success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Account;

/**
 * 
 *获取账户的接口
 */
public interface Interface_GetAccount {
    public void onGetAccountSuccess(Account mAccount);

    public void onGetAccountFailde(String errorText);
}
