package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shop statistics as WebUtil_GetShopStat assembles them: rows as maps, chart points and totals.
 */
public class StatShop_Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Map<String, Object>> list;
	private List<ChartTransEntity> chartTransEntities;
	private TreeMap<String, Object> totalMap;
	private int num;

	public List<Map<String, Object>> getList() {
		return list;
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	public List<ChartTransEntity> getChartTransEntities() {
		return chartTransEntities;
	}

	public void setChartTransEntities(List<ChartTransEntity> chartTransEntities) {
		this.chartTransEntities = chartTransEntities;
	}

	public TreeMap<String, Object> getTotalMap() {
		return totalMap;
	}

	public void setTotalMap(TreeMap<String, Object> totalMap) {
		this.totalMap = totalMap;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
