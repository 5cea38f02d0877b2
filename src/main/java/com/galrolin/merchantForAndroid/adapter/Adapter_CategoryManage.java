/*
 * Tree list adapter for picking categories, in view, single-select or multi-select mode. Each bind
 * in getConvertView draws a node and then settles its checked state: a set categoryid checks only
 * the matching node, and ids in selectedCategory are checked on top of that. Taps on the content
 * row go to OnChooseClickListener, which, depending on the mode, reports the node, replaces the
 * selection, or toggles the node and, for a branch, all of its descendants through setCheckedAll.
 * The chosen ids collect in categorys, which getCategorys hands out; addCategoryId never adds an
 * id already there.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.Activity_Market_Activity_Detail;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.tree.Node;
import com.galrolin.merchantForAndroid.customerControls.tree.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是一个树状列表框适配器，用于分类管理
 *
 * <T> 数据源的类型  
 */
public class Adapter_CategoryManage<T> extends TreeListViewAdapter<T> {
	/**
	 * 标识：0 查看分组，1 选择单个分组，2 选择多个分组，默认等于0
	 */
	private int modle = 0;
	/**
	 * Ids chosen so far; getCategorys returns this live list rather than a copy.
	 */
	private ArrayList<String> categorys = new ArrayList<String>();
	/**
	 * Ids forced to checked on every bind, until the user unchecks them. They are never copied
	 * into categorys.
	 */
	private List<String> selectedCategory = new ArrayList<String>();//已经选择的分类集合
	/**
	 * Takes 0, 1 or 2 as described on modle; any other value makes content taps do nothing.
	 */
	public void setModle(int modle) {
		this.modle = modle;
	}
	/**
	 * In single-select mode, the chosen id; when non-empty, it decides the checked state of every
	 * node as that node is bound.
	 */
	private String categoryid;
	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}
	public Adapter_CategoryManage(ListView mTree, Context context,
								  List<T> datas, int defaultExpandLevel) throws IllegalArgumentException,
			IllegalAccessException {
		// The tree and data go to the superclass constructor first; context is stored afterwards
		// and is read for colors in getConvertView.
		super(mTree, context, datas, defaultExpandLevel);
		this.context = context;
	}
	public String getCategoryid() {
		return categoryid;
	}

	/**
	 * Appends without clearing or checking, so an id already present can appear twice.
	 */
	public void setCategoryidList(ArrayList<String> liStrings){
		categorys.addAll(liStrings);
	}
	private Context context;
	@Override
	public View getConvertView(final Node node, final int position, View convertView,
                               ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_listview_category,
                    parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// An icon of -1 means none; INVISIBLE still keeps the icon's space in the layout.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());
		}
		viewHolder.label.setText(node.getName());
		// Status 0 gets the text_right_color color, and any other status gets black.
		if(node.getStatus() == 0){
			viewHolder.label.setTextColor(context.getResources().getColor(R.color.text_right_color));
		}else{
			viewHolder.label.setTextColor(context.getResources().getColor(R.color.black));
		}

		// This overrides any earlier checked state, so after a single-select tap every other node
		// is unchecked when it is next bound; the matching node's id is also added to categorys.
		if (!TextUtils.isEmpty(categoryid)) {//置于选定状态
			if (categoryid.equals(node.getId())) {
				node.setChecked(true);
				addCategoryId(node);
			} else {
				node.setChecked(false);
			}
		}
		// Runs after the categoryid rule, so these ids stay checked even when categoryid names
		// another node.
		if (selectedCategory.contains(node.getId())) {
			node.setChecked(true);
		}

		// Rows are disabled only when the caller has passed that activity's simple name through
		// setClassName.
		if (Activity_Market_Activity_Detail.class.getSimpleName().equals(className)) {//不能点击
			viewHolder.linearLayout_content.setEnabled(false);
		}

		if (node.isChecked()) {//设置选中状态
			viewHolder.choose.setVisibility(View.VISIBLE);
		} else {
			viewHolder.choose.setVisibility(View.GONE);
		}

		// Both the row root and the icon expand or collapse the node at this position through the
		// superclass.
		viewHolder.linearLayout_treenode_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				expandOrCollapse(position);//展开关闭节点
			}
		});
		viewHolder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				expandOrCollapse(position);
			}
		});
		viewHolder.linearLayout_content.setOnClickListener(new OnChooseClickListener(node,position));

		// The last row hides its separator line and every other row shows it; both cases are set
		// because a recycled row may come from either.
		if(position == getCount()-1)
			viewHolder.category_list_item_line.setVisibility(View.GONE);
		else
			viewHolder.category_list_item_line.setVisibility(View.VISIBLE);
		return convertView;
	}

	/**
	 * 添加已经选择的分类
	 */
	public void addSelectedCategory(List<Object> categorys) {
		// Each element is cast to String, so a non-String element throws ClassCastException.
		for (Object category : categorys) {
			this.selectedCategory.add((String) category);
		}
	}

	/**
	 * 调用方的类名，用于设置分类是否可选
	 */
	private String className;

	public void setClassName(String className) {
		this.className = className;
		// Rebinds the rows so the disabled state takes effect at once.
		notifyDataSetChanged();
	}

	private class ViewHolder {
		ImageView icon;
		TextView label;
		ImageView choose;//选中标识
		LinearLayout linearLayout_treenode_root, linearLayout_content;
		TextView category_list_item_line;

		public ViewHolder(View convertView) {
			icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
			label = (TextView) convertView.findViewById(R.id.id_treenode_label);
			choose = (ImageView) convertView.findViewById(R.id.id_treenode_iv_Choose);
			linearLayout_treenode_root = (LinearLayout) convertView.findViewById(R.id.linearLayout_treenode_root);
			linearLayout_content = (LinearLayout) convertView.findViewById(R.id.linearLayout_content);
			category_list_item_line = (TextView) convertView.findViewById(R.id.category_list_item_line);
		}

	}
	/**
	 * 选择监听器
	 */
	class OnChooseClickListener implements View.OnClickListener {
		private Node node;
		public OnChooseClickListener(Node node, int position) {
			this.node = node;
		}

		@Override
		public void onClick(View arg0) {

			// Mode 0 only reports the node, mode 1 makes it the single choice, and mode 2 toggles
			// it.
			switch (modle) {
				case 0:
					if (onItemCustomClickListener != null) {
						onItemCustomClickListener.onItemClick(node);
					}
					break;
				case 1://选定一个节点
					// Clearing and then adding leaves exactly this id in categorys; the rebind
					// then unchecks the other nodes through categoryid.
					categorys.clear();
					categorys.add(node.getId());
					categoryid = node.getId();
					node.setChecked(true);//绑定图标
					notifyDataSetChanged();
					if (onItemCustomClickListener != null) {
						onItemCustomClickListener.onItemClick(node);
					}
					break;
				case 2://选择多个节点
					// A branch toggles itself and every descendant to the same new state, while a
					// leaf toggles only itself; parents are left as they are.
					if (!node.isLeaf()) {
						if (node.isChecked()) {
							node.setChecked(false);
							removeCategoryId(node);
							setCheckedAll(node, false);

						} else {
							node.setChecked(true);
							addCategoryId(node);
							setCheckedAll(node, true);
						}

					} else if (node.isLeaf()) {
						if (node.isChecked()) {
							node.setChecked(false);
							removeCategoryId(node);
						} else {
							node.setChecked(true);
							addCategoryId(node);
						}
					}
					notifyDataSetChanged();

					break;
				default:
					break;

			}
		}

	}


	/**
	 * Walks all descendants depth-first; e.g. checking branch A with child B, whose leaf child is
	 * C, adds A in the caller, then B, then C.
	 */
	private void setCheckedAll(Node node, boolean isCheck) {
		List<Node> nodes = node.getChildren();
		for (int i = 0; i < nodes.size(); i++) {
			Node leafNode = nodes.get(i);
			if (!leafNode.isLeaf()) {
				leafNode.setChecked(isCheck);
				if (isCheck) {
					addCategoryId(leafNode);
				} else {
					removeCategoryId(leafNode);
				}
				setCheckedAll(leafNode, isCheck);
			} else {
				leafNode.setChecked(isCheck);
				if (isCheck) {
					addCategoryId(leafNode);
				} else {
					removeCategoryId(leafNode);
				}
			}
		}
	}
	private void removeCategoryId(Node leafNode) {
		if (categorys.contains(leafNode.getId())) {
			// remove takes the id as an Object and drops its first equal entry.
			categorys.remove(leafNode.getId());
		}
		// Unchecking also removes the id from selectedCategory, so later binds no longer force it
		// checked.
		selectedCategory.remove(leafNode.getId());
	}

	private void addCategoryId(Node leafNode) {
		if (!categorys.contains(leafNode.getId())) {
			categorys.add(leafNode.getId());
		}
	}

	public ArrayList<String> getCategorys() {
		return categorys;
	}
	/*
    * 单击监听
    * */
	public void setOnItemCustomClickListener(OnItemCustomClickListener onItemCustomClickListener) {
		this.onItemCustomClickListener = onItemCustomClickListener;
	}

	public interface OnItemCustomClickListener {
		void onItemClick(Node node);
	}

	/**
	 * Null until set; each call site checks for null before using it.
	 */
	private OnItemCustomClickListener onItemCustomClickListener;

}
