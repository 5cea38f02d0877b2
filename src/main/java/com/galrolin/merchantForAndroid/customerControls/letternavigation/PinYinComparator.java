/*
 * Orders commodities by calling compareTo on their getF_letter values, so sorting a list with it
 * groups entries that share the same value.
 */
package com.galrolin.merchantForAndroid.customerControls.letternavigation;

import com.galrolin.merchantForAndroid.entity.Commodity;

import java.util.Comparator;

/**
 * 自定义Comparator（按首字母排序）
 */
public class PinYinComparator implements Comparator<Commodity>{

	@Override
	public int compare(Commodity lhs, Commodity rhs) {
		
		// A negative result puts lhs first and zero keeps them tied, so ties are left to the sort
		// algorithm.
		return lhs.getF_letter().compareTo(rhs.getF_letter());
	}



}
