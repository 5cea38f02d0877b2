package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Stock totals for one specification, with its batch list and a map of last prices.
 */
public class CommodityStock implements Serializable {

	private static final long serialVersionUID = 1L;

	private String specifications;
	/**
	 * num is not recomputed from batchs; the two are set separately.
	 */
	private long num;
	private long total_price;
	/**
	 * ingredient_num and ingredient_sales are kept as separate totals alongside num.
	 */
	private long ingredient_num;
	private long ingredient_sales;
	/**
	 * Each Batch carries its own unit and count; the list is stored by reference and is null until
	 * set.
	 */
	private List<Batch> batchs;
	private Map<String, LastPrice> last_price; // unit id -> last purchase price

	public String getSpecifications() {
		return specifications;
	}

	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}

	public long getIngredient_num() {
		return ingredient_num;
	}

	public void setIngredient_num(long ingredient_num) {
		this.ingredient_num = ingredient_num;
	}

	public long getIngredient_sales() {
		return ingredient_sales;
	}

	public void setIngredient_sales(long ingredient_sales) {
		this.ingredient_sales = ingredient_sales;
	}

	public List<Batch> getBatchs() {
		return batchs;
	}

	public void setBatchs(List<Batch> batchs) {
		this.batchs = batchs;
	}

	public Map<String, LastPrice> getLast_price() {
		return last_price;
	}

	public void setLast_price(Map<String, LastPrice> last_price) {
		this.last_price = last_price;
	}
}
