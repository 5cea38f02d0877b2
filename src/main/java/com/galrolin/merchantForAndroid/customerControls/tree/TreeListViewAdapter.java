/*
 * Turns annotated data objects into Node objects by reflection. It links each node to another node
 * whose id equals its pId, then lays the tree out depth-first from the root nodes into mAllNodes.
 * mNodes is the subset of mAllNodes for which isParentExpand holds, and it is what the list shows.
 * expandOrCollapse flips one node, refreshes every node's arrow icon, rebuilds mNodes and tells
 * the list to redraw. getView asks the subclass for a row, then sets the row's left padding from
 * the node's level.
 */
package com.galrolin.merchantForAndroid.customerControls.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows a list of data objects as a collapsible tree. Each object's fields
 * marked @TreeNodeId, @TreeNodePid, @TreeNodeLabel, @TreeNodeStatus, @TreeNodeChecked,
 * @TreeNodePrice and @TreeNodeSpecUnit become a Node; nodes above defaultExpandLevel start
 * expanded. Subclasses draw a row in getConvertView; rows are indented by level, and tapping a
 * row (or calling expandOrCollapse) opens or closes it.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

	protected Context mContext;
	/** Visible nodes, in list order. */
	protected List<Node> mNodes;
	/** Every node, in tree order. */
	protected List<Node> mAllNodes;
	protected LayoutInflater mInflater;
	/**
	 * May be null; then no tap listener is set, and rows open or close only through
	 * expandOrCollapse.
	 */
	protected ListView mTree;

	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		this.mTree = mTree;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		// mAllNodes must exist before mNodes, which is filtered from it; a null datas list gives
		// an empty tree.
		this.mAllNodes = buildTree(datas, defaultExpandLevel);
		this.mNodes = visibleNodes(mAllNodes);
		if (mTree != null)
			mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					expandOrCollapse(position);
				}
			});
	}

	/** Opens or closes the node at a visible position; leaves do nothing. */
	public void expandOrCollapse(int position) {
		// Drops positions outside the visible list, such as a stale position after rows above were
		// hidden.
		if (position < 0 || position >= mNodes.size())
			return;
		Node node = mNodes.get(position);
		if (node.isLeaf())
			return;
		node.setExpand(!node.isExpand());
		// Icons are reset on every node, not only the toggled one, before the visible list is
		// rebuilt.
		for (Node n : mAllNodes)
			setIcon(n);
		mNodes = visibleNodes(mAllNodes);
		// Without this call the ListView would keep using the old count and rows.
		notifyDataSetChanged();
	}

	public List<Node> getmNodes() {
		return mNodes;
	}

	public List<Node> getAllNodes() {
		return mAllNodes;
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so a row's id changes whenever rows above it open or close.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		// The indent is 20 dp per level, truncated to whole pixels: level 2 at density 1.5 gives 2
		// * 20 * 1.5 = 60 px.
		int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
		// Only the left padding is replaced, so any left padding set in getConvertView is
		// overwritten.
		convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

	private static void setIcon(Node node) {
		// Leaves get -1 in place of a drawable; open and closed nodes get the two drawables below.
		if (node.isLeaf())
			node.setIcon(-1);
		else
			node.setIcon(node.isExpand() ? R.drawable.goukachongzhi_card_icon_down : R.drawable.icon_right);
	}

	private static List<Node> visibleNodes(List<Node> all) {
		List<Node> visible = new ArrayList<Node>();
		for (Node node : all)
			if (node.isParentExpand())
				visible.add(node);
		return visible;
	}

	private static <T> List<Node> buildTree(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
		List<Node> nodes = new ArrayList<Node>();
		if (datas != null)
			for (T data : datas)
				nodes.add(toNode(data));
		for (Node node : nodes)
			for (Node other : nodes)
				if (other != node && node.getpId() != null && node.getpId().equals(other.getId())) {
					node.setParent(other);
					other.getChildren().add(node);
					break;
				}
		List<Node> ordered = new ArrayList<Node>(nodes.size());
		// Only nodes that isRoot accepts start a walk, so a node that no root reaches is left out
		// of mAllNodes.
		for (Node node : nodes)
			if (node.isRoot())
				addInTreeOrder(ordered, node, defaultExpandLevel);
		return ordered;
	}

	private static void addInTreeOrder(List<Node> out, Node node, int defaultExpandLevel) {
		out.add(node);
		// With defaultExpandLevel 2, nodes whose level is 0 or 1 are opened, and deeper nodes keep
		// their current state.
		if (node.getLevel() < defaultExpandLevel)
			node.setExpand(true);
		setIcon(node);
		for (Node child : node.getChildren())
			addInTreeOrder(out, child, defaultExpandLevel);
		setIcon(node);
	}

	private static Node toNode(Object data) throws IllegalAccessException {
		Node node = new Node();
		// Walks the class and then each superclass, stopping before Object, so inherited annotated
		// fields count too. A superclass field with the same annotation is read later and
		// overwrites the subclass value.
		for (Class<?> c = data.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Field field : c.getDeclaredFields()) {
				// Fields with no annotations are skipped before setAccessible is called on them.
				if (field.getAnnotations().length == 0)
					continue;
				field.setAccessible(true);
				Object v = field.get(data);
				// Each field feeds at most one Node property, the first annotation matched in this
				// chain. A status or price that is not a Number gives 0: an Integer 3 gives 3, but
				// the String "3" gives 0. A price of 9.99 becomes 9.
				if (field.isAnnotationPresent(TreeNodeId.class))
					node.setId(v == null ? null : String.valueOf(v));
				else if (field.isAnnotationPresent(TreeNodePid.class))
					node.setpId(v == null ? null : String.valueOf(v));
				else if (field.isAnnotationPresent(TreeNodeLabel.class))
					node.setName(v == null ? null : String.valueOf(v));
				else if (field.isAnnotationPresent(TreeNodeStatus.class))
					node.setStatus(v instanceof Number ? ((Number) v).intValue() : 0);
				else if (field.isAnnotationPresent(TreeNodeChecked.class))
					node.setChecked(Boolean.TRUE.equals(v));
				else if (field.isAnnotationPresent(TreeNodePrice.class))
					node.setPrice(v instanceof Number ? ((Number) v).longValue() : 0);
				else if (field.isAnnotationPresent(TreeNodeSpecUnit.class))
					node.setSpe_unit(v == null ? null : String.valueOf(v));
			}
		return node;
	}
}
