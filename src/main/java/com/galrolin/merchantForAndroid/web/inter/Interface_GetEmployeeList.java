/*
 * Callback for querying the employee list: a list of Employee objects on success, error text on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Employee;

import java.util.List;

/**
 * 
 *查询员工列表的接口
 */
public interface Interface_GetEmployeeList {
    public void onGetEmployeeListSuccess(List<Employee> mList);

    public void onGetEmployeeListFailde(String errorText);
}
