package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticsConsumption implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ConsumptionData> list;

	public List<ConsumptionData> getList() {
		return list;
	}

	public void setList(List<ConsumptionData> list) {
		this.list = list;
	}
}
