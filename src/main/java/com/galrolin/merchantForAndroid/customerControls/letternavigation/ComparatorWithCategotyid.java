/*
 * Orders stock bill items by comparing the category id of each item's commodity with that id's own
 * compareTo, so equal ids give 0.
 */
package com.galrolin.merchantForAndroid.customerControls.letternavigation;

import com.galrolin.merchantForAndroid.entity.StockBillsItem;

import java.util.Comparator;

/**
 * 按商品分类id排序
 */
public class ComparatorWithCategotyid implements Comparator<StockBillsItem> {

	@Override
	public int compare(StockBillsItem lhs, StockBillsItem rhs) {
		// Both items must carry a commodity with a category id, because each is dereferenced
		// before comparing.
		return lhs.getCommodity().getCategoryid().compareTo(rhs.getCommodity().getCategoryid());
	}

}
