package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Member counts per bucket (level, age, sex, consume, consume_level), each as name -> count.
 */
public class StatisticsMemberOverall implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Integer> level;
	private Map<String, Integer> age;
	private Map<String, Integer> sex;
	private Map<String, Integer> consume;
	private Map<String, Integer> consume_level;

	public Map<String, Integer> getLevel() {
		return level;
	}

	public void setLevel(Map<String, Integer> level) {
		this.level = level;
	}

	public Map<String, Integer> getAge() {
		return age;
	}

	public void setAge(Map<String, Integer> age) {
		this.age = age;
	}

	public Map<String, Integer> getSex() {
		return sex;
	}

	public void setSex(Map<String, Integer> sex) {
		this.sex = sex;
	}

	public Map<String, Integer> getConsume() {
		return consume;
	}

	public void setConsume(Map<String, Integer> consume) {
		this.consume = consume;
	}

	public Map<String, Integer> getConsume_level() {
		return consume_level;
	}

	public void setConsume_level(Map<String, Integer> consume_level) {
		this.consume_level = consume_level;
	}
}
