package com.galrolin.merchantForAndroid.customerControls.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a TreeListViewAdapter tree, filled from the data object's @TreeNode* fields. A node
 * whose parent id matches no other node is a root (level 0).
 */
public class Node {

	private String id;
	private String pId;
	private String name;
	private int status;
	private boolean checked;
	private long price;
	private String spe_unit;
	/** Drawable id of the expand arrow, -1 for a leaf. */
	private int icon = -1;
	private boolean isExpand;
	private Node parent;
	private final List<Node> children = new ArrayList<Node>();

	public Node() {
	}

	public Node(String id, String pId, String name) {
		this.id = id;
		this.pId = pId;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public String getSpe_unit() {
		return spe_unit;
	}

	public void setSpe_unit(String spe_unit) {
		this.spe_unit = spe_unit;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/** Collapsing a node also collapses everything below it. */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		if (!isExpand)
			for (Node child : children)
				child.setExpand(false);
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/** Whether every ancestor is expanded, i.e. the node is visible in the list. */
	public boolean isParentExpand() {
		return parent == null || (parent.isExpand() && parent.isParentExpand());
	}

	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}
}
