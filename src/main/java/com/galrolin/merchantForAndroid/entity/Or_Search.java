/*
 * Wraps a nested list of Filters lists under the single field or, stored and returned by
 * reference.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Or_Search {
	private List<List<Filters>> or;

	public List<List<Filters>> getOr() {
		return or;
	}

	public void setOr(List<List<Filters>> or) {
		this.or = or;
	}
	
	public Or_Search(List<List<Filters>> or){
		super();
		this.or = or;
	}
	public Or_Search() {
		
	}

}
