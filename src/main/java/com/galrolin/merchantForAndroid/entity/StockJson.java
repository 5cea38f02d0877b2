package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class StockJson implements Serializable {

	private static final long serialVersionUID = 1L;

	private long total_num;
	private long total_price;
	private List<ListBean> list;

	public long getTotal_num() {
		return total_num;
	}

	public void setTotal_num(long total_num) {
		this.total_num = total_num;
	}

	public long getTotal_price() {
		return total_price;
	}

	public void setTotal_price(long total_price) {
		this.total_price = total_price;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}


	public static class ListBean implements Serializable {

		private static final long serialVersionUID = 1L;
		private String commodityid;
		private String commodity_name;
		private String categoryname;
		private String code;
		private String default_image;
		private String specification;
		private String unitname;
		private long min_unit_conversion;
		private long num;
		private long total_num;
		private long price;
		private long total_price;
		private long produce_date;
		private long expir_date;
		private long notify_date;

		public String getCommodityid() {
			return commodityid;
		}

		public void setCommodityid(String commodityid) {
			this.commodityid = commodityid;
		}

		public String getCommodity_name() {
			return commodity_name;
		}

		public void setCommodity_name(String commodity_name) {
			this.commodity_name = commodity_name;
		}

		public String getCategoryname() {
			return categoryname;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getDefault_image() {
			return default_image;
		}

		public void setDefault_image(String default_image) {
			this.default_image = default_image;
		}

		public String getSpecification() {
			return specification;
		}

		public void setSpecification(String specification) {
			this.specification = specification;
		}

		public String getUnitname() {
			return unitname;
		}

		public void setUnitname(String unitname) {
			this.unitname = unitname;
		}

		public long getMin_unit_conversion() {
			return min_unit_conversion;
		}

		public void setMin_unit_conversion(long min_unit_conversion) {
			this.min_unit_conversion = min_unit_conversion;
		}

		public long getNum() {
			return num;
		}

		public void setNum(long num) {
			this.num = num;
		}

		public long getTotal_num() {
			return total_num;
		}

		public void setTotal_num(long total_num) {
			this.total_num = total_num;
		}

		public long getPrice() {
			return price;
		}

		public void setPrice(long price) {
			this.price = price;
		}

		public long getTotal_price() {
			return total_price;
		}

		public void setTotal_price(long total_price) {
			this.total_price = total_price;
		}

		public long getProduce_date() {
			return produce_date;
		}

		public void setProduce_date(long produce_date) {
			this.produce_date = produce_date;
		}

		public long getExpir_date() {
			return expir_date;
		}

		public void setExpir_date(long expir_date) {
			this.expir_date = expir_date;
		}

		public long getNotify_date() {
			return notify_date;
		}

		public void setNotify_date(long notify_date) {
			this.notify_date = notify_date;
		}
	}
}
