/*
 * Callback for adding an employee: success returns the Employee, and failure passes a
 * ResponseError object rather than plain text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 *添加员工的接口
 */
public interface Interface_Employees_Add {
    public void onEmployees_AddSuccess(Employee mEmployee);

    public void onEmployees_AddFailde(ResponseError error);
}
