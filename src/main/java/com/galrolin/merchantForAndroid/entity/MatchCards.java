/*
 * Extends Card with a list of RechargePackage objects, stored and returned by reference.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class MatchCards extends Card {
	private List<RechargePackage> packages;

	public List<RechargePackage> getPackages() {
		return packages;
	}

	public void setPackages(List<RechargePackage> packages) {
		this.packages = packages;
	}
	
	

}
