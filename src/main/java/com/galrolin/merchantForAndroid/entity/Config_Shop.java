/*
 * Carries one per-shop switch, need_consume_authorize, kept in Config's shop list and serialized
 * with it.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Config_Shop implements Serializable {

    private boolean need_consume_authorize;

    public boolean isNeed_consume_authorize() {
        return need_consume_authorize;
    }

    public void setNeed_consume_authorize(boolean need_consume_authorize) {
        this.need_consume_authorize = need_consume_authorize;
    }
}
