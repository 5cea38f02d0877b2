/*
 * Holds one SMS reminder setting for Config's sms list: an Account, an on/off notice flag and an
 * int notice_num, each set and read through plain accessors.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class Config_Sms implements Serializable {

    private Account account;
    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    private boolean notice;

    public int getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(int notice_num) {
        this.notice_num = notice_num;
    }

    private int notice_num;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

}
