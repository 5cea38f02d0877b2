/*
 * Callback for deleting an employee: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *删除员工的定义
 */
public interface Interface_Employees_Del {
    public void onEmployees_DelSuccess();

    public void onEmployees_DelFailde(String errorText);
}
