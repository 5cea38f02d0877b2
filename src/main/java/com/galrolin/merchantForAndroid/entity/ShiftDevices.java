/*
 * Pairs an employee id string with a nested Employee object. The two are set independently, so
 * either can be null while the other is set.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;

public class ShiftDevices implements Serializable {

	private static final long serialVersionUID = 1L;

	private String employeeid;
	private Employee employee;

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
}
