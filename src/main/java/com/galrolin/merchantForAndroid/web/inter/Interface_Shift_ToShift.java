package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * Callback pair: success receives two objects, a UserInfo and then an Employee, in that order, and
 * failure receives a ResponseError.
 */
public interface Interface_Shift_ToShift {
    void on_Shift_ToShiftSuccess(UserInfo user, Employee employee);

    void on_Shift_ToShiftFailde(ResponseError responseError);
}
