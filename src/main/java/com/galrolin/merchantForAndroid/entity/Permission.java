/*
 * Models a permission node with an id, a parent id, display text, root and checked flags, and a
 * list of child nodes. A tree is built by adding each node to its parent's list.
 */
package com.galrolin.merchantForAndroid.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One permission of a role editor tree. Roots hold their children in childPermissons.
 */
public class Permission implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String parentid;
	private String name;
	private String description;
	private boolean root;
	private boolean checked;
	/**
	 * Starts as an empty ArrayList so children can be added without a null check.
	 * setChildPermissons can still replace it with null or another list, and the getter returns
	 * the live list, not a copy.
	 */
	private List<Permission> childPermissons = new ArrayList<>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isRoot() {
		return root;
	}

	public void setRoot(boolean root) {
		this.root = root;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public List<Permission> getChildPermissons() {
		return childPermissons;
	}

	public void setChildPermissons(List<Permission> childPermissons) {
		this.childPermissons = childPermissons;
	}
}
