/*
 * Callback for clearing an employee's commission: empty success, error text on failure.
 */
package com.galrolin.merchantForAndroid.web.inter;

/**
 * 
 *员工提成清零
 */
public interface Interface_Employee_CommissionClear {
    public void onEmployee_CommissionClearSuccess();

    public void onEmployee_CommissionClearFailde(String errorText);
}
