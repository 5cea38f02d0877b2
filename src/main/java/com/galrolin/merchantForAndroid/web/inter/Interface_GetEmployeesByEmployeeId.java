/*
 * Callback for one employee's details by employee id: an Employee on success, error text on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Employee;

/**
 * 
 *获取员工详细的信息
 */
public interface Interface_GetEmployeesByEmployeeId {
    public void onGetEmployeesByEmployeeIdSuccess(Employee mEmployee);

    public void onGetEmployeesByEmployeeIdFailde(String errorText);
}
