/*
 * Wraps one list of BuyGiveItem entries in its gives field; the list stays null until setGives is
 * called.
 */
package com.galrolin.merchantForAndroid.entity;

import java.util.List;

public class Content_BuyGive {
	private List<BuyGiveItem> gives;
	
	public List<BuyGiveItem> getGives(){
		return gives;
	}
	
	public void setGives(List<BuyGiveItem> gives){
		this.gives = gives;
	}
}
