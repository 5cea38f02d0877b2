/*
 * Shows categories as an expandable tree on top of TreeListViewAdapter. Each row has an icon, a
 * name, a choose mark and a divider. Tapping the label expands or collapses the node. Tapping the
 * choose area toggles the node's checked flag; for a node with children, setCheckedAll pushes the
 * same state down to every descendant. Each change keeps categorys, the list of selected ids, in
 * step. Ids are also added whenever a checked row is drawn, so a node that is already checked in
 * the tree data shows up in getCategorys once its row has been displayed.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.tree.Node;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ListView_Categorys<T> extends TreeListViewAdapter<T> {
	
	/**
	 * Holds no duplicates, because every insert goes through addCategoryId. getCategorys returns
	 * this same list, so callers see later changes.
	 */
	private ArrayList<String> categorys;//存放的选中的商品品类的id
	
	/**
	 * The superclass builds the tree from datas and opens it to defaultExpandLevel, and the
	 * declared exceptions come from that step. The selection always starts empty here.
	 */
	public Adapter_ListView_Categorys(ListView mTree, Context context,
			List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		categorys = new ArrayList<String>();
	}

	@Override
	public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.item_listview_category, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// -1 marks a node with no icon. INVISIBLE still takes up space, so labels stay aligned
		// with rows that do have an icon.
		if (node.getIcon() == -1)
		{
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else
		{
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());
		}
		viewHolder.label.setText(node.getName());
		// A row drawn as checked adds its id, but a row drawn as unchecked does not remove one;
		// ids are removed only by the click handlers.
		if(node.isChecked()){
			viewHolder.choose.setVisibility(View.VISIBLE);
			addCategoryId(node);
		}
		else{
			viewHolder.choose.setVisibility(View.GONE);
		}
		
		viewHolder.layout_treenode_label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expandOrCollapse(position);
			}
		});
		
		viewHolder.layout_treenode_choose.setOnClickListener(new OnChooseClickListener(node));
		
		// The divider is hidden only on the row at the last position the adapter reports.
		if(position == getCount()-1){
			viewHolder.category_list_item_line.setVisibility(View.GONE);
		}
		else{
			viewHolder.category_list_item_line.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * A new listener is made on each bind and holds the node of that row, so a recycled view acts
	 * on the node it currently shows.
	 */
	class OnChooseClickListener implements View.OnClickListener{
		private Node node;
		public OnChooseClickListener(Node node) {
			this.node = node;
		}
		@Override
		public void onClick(View v) {
			// A node with children changes itself and all of its descendants to the same state. A
			// leaf changes only itself and leaves its parent's flag as it was.
			if(!node.isLeaf()){
				if(node.isChecked()){
					node.setChecked(false);
					removeCategoryId(node);
					setCheckedAll(node,false);
				}
				else{
					node.setChecked(true);
					addCategoryId(node);
					setCheckedAll(node,true);
				}
			}
			else if(node.isLeaf()){
				if(node.isChecked()){
					node.setChecked(false);
					removeCategoryId(node);
				}
				else{
					node.setChecked(true);
					addCategoryId(node);
				}
			}
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Walks the children depth-first, setting each one's flag and id; a child that has children of
	 * its own is then recursed into. Example: checking A, whose child B has leaves c and d, adds
	 * B, then c, then d; A itself was already added by the caller.
	 */
	private void setCheckedAll(Node node,boolean isCheck){
		List<Node> nodes = node.getChildren();
		for(int i=0 ; i<nodes.size() ; i++){
			Node leafNode = nodes.get(i);
			if(!leafNode.isLeaf()){
				leafNode.setChecked(isCheck);
				if(isCheck){
					addCategoryId(leafNode);
				}
				else{
					removeCategoryId(leafNode);
				}
				setCheckedAll(leafNode,isCheck);
			}
			else{
				leafNode.setChecked(isCheck);
				if(isCheck){
					addCategoryId(leafNode);
				}
				else{
					removeCategoryId(leafNode);
				}
			}
		}
	}
	
	/* 将item从数组中移除 */
	private void removeCategoryId(Node leafNode){
		// Because categorys holds strings, this removes by value, dropping the one entry equal to
		// the node's id.
		if (categorys.contains(leafNode.getId())) {
			categorys.remove(leafNode.getId());
		}
	}
	
	/* 将item加入数组 */
	private void addCategoryId(Node leafNode){
		if (!categorys.contains(leafNode.getId())) {
			categorys.add(leafNode.getId());
		}
	}
	
	public ArrayList<String> getCategorys(){
		return categorys;
	}
	
	
	/**
	 * 用于复用convertView的ViewHolder
	 */
	private class ViewHolder
	{
		ImageView icon;
		TextView label;
		ImageView choose;
		LinearLayout layout_treenode_label;
		LinearLayout layout_treenode_choose;
		TextView category_list_item_line;
	
		public ViewHolder(View convertView)
		{
			icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			choose = (ImageView) convertView.findViewById(R.id.id_treenode_iv_Choose);
			layout_treenode_label = (LinearLayout)convertView.findViewById(R.id.layout_treenode_label);
			layout_treenode_choose = (LinearLayout)convertView.findViewById(R.id.layout_treenode_choose);
			category_list_item_line = (TextView)convertView.findViewById(R.id.category_list_item_line);
		}
	}
	
}
