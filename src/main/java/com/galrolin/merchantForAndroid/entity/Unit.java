/*
 * Serializable unit record with ids, three conversion counts, timestamps, a name, a type and a
 * default flag. All fields are plain except the unit id, whose getter falls back to a second id
 * field. Values are stored as given, and no conversion arithmetic happens here.
 */
package com.galrolin.merchantForAndroid.entity;

import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.io.Serializable;

public class Unit implements Serializable{
	/**
	 * Secondary id that getUnitid consults as a fallback; getCommodity_unitid returns it raw, with
	 * no fallback of its own.
	 */
	private String commodity_unitid;
	private String parent_name;
	private String parentid;
	/**
	 * The conversion counts are kept as longs and returned unchanged; this class does not relate
	 * them to one another.
	 */
	private long unit_conversion;
	private long min_unit_conversion;
	private long default_unit_conversion;
	/**
	 * The id and the three timestamps are primitive longs, so they read as 0 until set.
	 */
	private long id;
	private long addtime;
	private long uptime;
	private long deltime;
	private String commodityid;
	private String name;
	private int type;
	private boolean is_default;
	private String unitid;
	/**
	 * For example, unitid "a" with commodity_unitid "b" yields "a". No getter returns the unitid
	 * field alone, because this one may substitute the other field.
	 */
	public String getUnitid() {
		// falls back to commodity_unitid when unitid is empty
		return CheckEmptyUtils.isEmpty(unitid)?commodity_unitid:unitid;
	}
	public void setUnitid(String unitid) {
		this.unitid = unitid;
	}
	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}
	public String getCommodity_unitid() {
		return commodity_unitid;
	}
	public String getParent_name() {
		return parent_name;
	}
	public void setParent_name(String parent_name) {
		this.parent_name = parent_name;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public long getUnit_conversion() {
		return unit_conversion;
	}
	public void setUnit_conversion(long unit_conversion) {
		this.unit_conversion = unit_conversion;
	}
	public long getMin_unit_conversion() {
		return min_unit_conversion;
	}
	public void setMin_unit_conversion(long min_unit_conversion) {
		this.min_unit_conversion = min_unit_conversion;
	}
	public long getDefault_unit_conversion() {
		return default_unit_conversion;
	}
	public void setDefault_unit_conversion(long default_unit_conversion) {
		this.default_unit_conversion = default_unit_conversion;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public long getDeltime() {
		return deltime;
	}
	public void setDeltime(long deltime) {
		this.deltime = deltime;
	}
	public String getCommodityid() {
		return commodityid;
	}
	public void setCommodity_unitid(String commodity_unitid) {
		this.commodity_unitid = commodity_unitid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public boolean isIs_default() {
		return is_default;
	}
	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}
}
