/*
 * Shows a two-level permission tree as a list whose rows are root permissions, each row holding a
 * nested list of that root's children. Checked state is kept on the Permission objects themselves.
 * The constructor attaches each entry to the root whose id equals its parent id, then keeps the
 * roots, in input order, as the rows. Callers set starting state with setPGroups and discount
 * limits with setRoleInfo before rows are bound, because every bind copies the limits into a new
 * child adapter. Ticking a root ticks or clears all its children, child changes reported back tick
 * the root or clear it when none is left checked, and getCheckedPermissonsId reads the result from
 * the flat list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Permission;

import java.util.ArrayList;
import java.util.List;

/***
 * 权限适配器
 *
 */
public class Adapter_Permissons extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Flat list of every permission, roots and children alike; selection is read from here, so
	 * checked children are reported as well as roots.
	 */
	private List<Permission> permissions;

	private Context context;
	/**
	 * Overwritten on every bind, so it refers only to the child adapter of the row bound most
	 * recently.
	 */
	private Adapter_PermissonChild adapter_PermissonChild;

    private double min_commodity_discount;
    private long max_order_discount;

    /**
     * The rows of this adapter: only entries whose isRoot() is true, in the order they arrived.
     */
    private List<Permission> rootPermissions;

	public Adapter_Permissons(Context context,List<Permission> permissions){
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
		// getSortPermissions fills each root's child list in place and returns the same list, so
		// both fields share the same Permission objects.
		this.permissions = getSortPermissions(permissions);
        rootPermissions = getRootPermissons(permissions);
	}


    /***
     * 设置权限
     * @param pGroups
     */
    public void setPGroups(List<String> pGroups){
        // A null or empty list leaves every checked state unchanged; otherwise each permission,
        // root or child, is checked exactly when its id is in the list, e.g. ["a"] checks "a" and
        // clears all others.
        if (pGroups != null && pGroups.size() > 0){
            for (Permission parent : permissions) {
                if (pGroups.contains(parent.getId())){
                    parent.setChecked(true);
                } else {
                    parent.setChecked(false);
                }
            }
        }
    }


	/**
	 * 设置最低折扣和最大折扣数
	 * @param min_commodity_discount
	 * @param max_order_discount
	 */
	public void setRoleInfo(double min_commodity_discount,long max_order_discount){
		this.min_commodity_discount = min_commodity_discount;
		this.max_order_discount = max_order_discount;
	}


	@Override
	public int getCount() {
		return rootPermissions.size();
	}

	@Override
	public Object getItem(int position) {
		return rootPermissions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        View view;
		if (null != convertView) {
            view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			viewHolder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.item_permisson,parent,false);
			
			viewHolder.item_linearLayout_parent = (LinearLayout) view.findViewById(R.id.item_linearLayout_parent);
			
			// 权限一级
			viewHolder.tv_parentName = (TextView) view.findViewById(R.id.tv_parentName);
			// 一级权限对应的选择按钮
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			// 权限二级
			viewHolder.item_listView = (ListView) view.findViewById(R.id.item_listView);
			
			// 权限一级与二级之间隔开线
			viewHolder.line = (TextView) view.findViewById(R.id.line);
            view.setTag(viewHolder);
		}
        // Runs for fresh and recycled views alike, so a recycled view never keeps another row's
        // state.
        setData(viewHolder,position);

		return view;
	}


    class ViewHolder{
        // 权限的一级分类
        TextView tv_parentName;
        // 权限一级分类下二级分类的显示列表
        ListView item_listView;
        // 权限一分类对应的选择按钮
        CheckBox checkBox;

        TextView line; // 隔开一级分类及二级分类的线

        // 一级分类整个布局
        LinearLayout item_linearLayout_parent;
    }



    /***
     * 设置一级权限的选中数据
     * @param rootViewHolder
     * @param position
     */
   private void setData(ViewHolder rootViewHolder,int position){

           // 一级权限
           final Permission parentPermission = rootPermissions.get(position);

            // The checkbox mirrors the model; ItemClickListener reads the checkbox to pick the
            // toggle direction, so the two must agree.
            if (parentPermission.isChecked()){
                rootViewHolder.checkBox.setChecked(true);
            } else {
                rootViewHolder.checkBox.setChecked(false);
            }

           rootViewHolder.tv_parentName.setText(parentPermission.getName());

           //给一级权限设置选择事件
            rootViewHolder.item_linearLayout_parent.setOnClickListener(new ItemClickListener(rootViewHolder, position));

            // A fresh child adapter is built on each bind with the current role limits, so limits
            // set after a row is shown reach it on the next refresh.
            adapter_PermissonChild = new Adapter_PermissonChild(context, parentPermission.getChildPermissons());
            adapter_PermissonChild.setRoleInfo(min_commodity_discount, max_order_discount);
            adapter_PermissonChild.setOnItemClick(new ItemCancelCheckListener(parentPermission));
            rootViewHolder.item_listView.setAdapter(adapter_PermissonChild);
        }

    /***
     * 判断所有的二级权限是否取消了选择
     */
    private boolean isAllChildrenCancelChecked(List<Permission> permissions){
        // An empty list counts as all cleared and returns true.
        for(int i = 0; i < permissions.size(); i++){
            // 所有的二级权限列表中只要一个权限被选择了，该父类的选择状态不能取消
            if (permissions.get(i).isChecked()){
                return false;
            }
        }
        return true;
    }


    /***
     * 设置二级权限的选择状态
     * @param childPermissons
     * @param isAllCheck
     */
   private void setChildChecked(List<Permission> childPermissons,boolean isAllCheck){
        if (childPermissons != null){
            for (Permission per : childPermissons) {
                per.setChecked(isAllCheck);
            }
        }
    }


    /***
     * 排序权限分类，将一级分类与二级分类进行对应
     * @return
     */
   private List<Permission> getSortPermissions(List<Permission> permissions){
        // Nested pass over the whole list, so cost grows with the square of its size; a child is
        // attached only when its parent id equals a root's id, so entries under a non-root parent
        // are never shown.
        for (Permission parent : permissions) {
            if(parent.isRoot()){
                for (Permission son : permissions) {
                    if (parent.getId().equals(son.getParentid())){
                        parent.getChildPermissons().add(son);
                    }
                }
            }
        }

        return permissions;
    }


    /***
     * 获取所有的一级权限分类
     * @return
     */
   private List<Permission> getRootPermissons(List<Permission> permissions){
        List<Permission> rootPermissons = new ArrayList<Permission>();
        for (Permission parent : permissions) {
            if (parent.isRoot()){
                rootPermissons.add(parent);
            }
        }
        return rootPermissons;
    }

    // 一级权限的选择与二级权限的选择事件监听
    class ItemClickListener implements View.OnClickListener{
        private ViewHolder viewHolder;
        private int position;
        public ItemClickListener(ViewHolder viewHolder,int position){
            this.viewHolder = viewHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final Permission parentPermission = rootPermissions.get(position);
            // The toggle direction follows the checkbox; setData and this method keep it in step
            // with the model.
            if (viewHolder.checkBox.isChecked()){
                viewHolder.checkBox.setChecked(false);
                parentPermission.setChecked(false);
                // 取消所有子类选择
                setChildChecked(parentPermission.getChildPermissons(),false);
            } else {
                parentPermission.setChecked(true);
                viewHolder.checkBox.setChecked(true);
                // 选择所有子类选中
                setChildChecked(parentPermission.getChildPermissons(),true);
            }
            // Rebinds every row so the nested child lists pick up the new child states.
            Adapter_Permissons.this.notifyDataSetChanged();
        }
    }

    // 二级权限选择状态的监听
    class ItemCancelCheckListener implements Adapter_PermissonChild.OnItemCancelCheckedListener{
        private Permission permission;
        public ItemCancelCheckListener(Permission permission){
            this.permission = permission;
        }

        @Override
        public void onItemCancelChecked(Permission chi_permission, List<Permission> permissions) {
            //若二级权限全部被取消则一级的也取消
            if (chi_permission != null && permissions != null){
                // A checked child forces its root on; the refresh happens only when the root
                // actually changes.
                if (chi_permission.isChecked()){
                    if (!permission.isChecked()){
                        permission.setChecked(true);
                        Adapter_Permissons.this.notifyDataSetChanged();
                    }
                } else { // 二级权限被取消选择
                    // The root is cleared only when the last checked child is cleared.
                    if (isAllChildrenCancelChecked(permissions)){
                        permission.setChecked(false);
                        Adapter_Permissons.this.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    /***
     * 获得所有被选择的权限ID
     * @return
     */
    public List<String> getCheckedPermissonsId(){
        List<String> checkedPermissons = new ArrayList<>();
        // Scans the flat list, so ids of checked children appear alongside root ids, in input
        // order.
        for (Permission permission : permissions) {
            if (permission.isChecked()){
                checkedPermissons.add(permission.getId());
            }
        }
        return checkedPermissons;
    }
}
