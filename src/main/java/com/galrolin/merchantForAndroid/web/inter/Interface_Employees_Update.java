/*
 * Callback for updating an employee: success returns the Employee, and failure passes a
 * ResponseError object rather than plain text.
 */
package com.galrolin.merchantForAndroid.web.inter;

import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

/**
 * 
 *修改员工的接口
 */
public interface Interface_Employees_Update {
    public void onEmployees_UpdateSuccess(Employee mEmployee);

    public void onEmployees_UpdateFailde(ResponseError error);
}
