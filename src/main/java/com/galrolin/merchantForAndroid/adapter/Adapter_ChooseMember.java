package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.Member;

import java.util.List;

/**
 * 选择会员：名称和联系信息，先前选中的一项（memberid）打勾。
 */
public class Adapter_ChooseMember extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<Member> members;
	private String memberid;

	public Adapter_ChooseMember(Context context, List<Member> members) {
		this.layoutInflater = LayoutInflater.from(context);
		this.members = members;
	}

	public void setMembers(List<Member> members) {
		this.members = members;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	@Override
	public int getCount() {
		return members != null ? members.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_choose_shop_or_supplier, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Member item = members.get(position);
		holder.tv_name.setText(item.getNickname());
		String info = item.getMobile();
		holder.tv_info.setText(info);
		holder.tv_info.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
		holder.iv_choose.setVisibility(!TextUtils.isEmpty(memberid) && memberid.equals(item.getMemberid()) ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		TextView tv_info;
		ImageView iv_choose;
	}
}
