/*
 * Callback for the employees under a user id: a list of Employee objects on success, error text on
 * failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Employee;

import java.util.List;

/**
 * 
 *获取员工的列表的接口
 */
public interface Interface_GetEmployeesByUserid {
	public void onGetEmployeesByUseridSuccess(List<Employee> mList);
	public void onGetEmployeesByUseridFailed(String errorText);
}
