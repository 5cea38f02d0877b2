/*
 * Wraps one list of ChangePointsItem entries in the change field. setChanges writes it, getChange
 * reads it, and it stays null until set.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Content_ChangePoints {
	private List<ChangePointsItem> change;
	
	public List<ChangePointsItem> getChange(){
		return change;
	}
	
	public void setChanges(List<ChangePointsItem> change){
		this.change = change;
	}
}
