/*
 * Lists members with an avatar and nickname, shows a choose marker on the member whose id equals
 * memberid, and fades the rows of members whose status is not 1. getView inflates or reuses a row,
 * caches its controls in a ViewHolder tag, and calls bindData. setListMembers and setMemberid only
 * replace the stored values; the rows change on the next redraw.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Member;

import java.util.List;

/**
 * 
 * @description 选择会员适配器
 */
public class Adapter_Choose_Member extends BaseAdapter {
	private List<Member> vcardList;
	private ImageLoader imageLoader;
	private LayoutInflater layoutInflater;
	/**
	 * When null or empty, no row shows the choose marker.
	 */
	private String memberid;

	public Adapter_Choose_Member(Context context, List<Member> local_vcardInfo,
			String memberid) {
		super();
		this.vcardList = local_vcardInfo;
		this.memberid = memberid;
		this.imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Only the reference is swapped; no redraw is requested here.
	 */
	public void setListMembers(List<Member> listMembers) {
		this.vcardList = listMembers;
	}
	
	public void setMemberid(String memberid){
		this.memberid = memberid;
	}

	@Override
	public int getCount() {
		return vcardList.size();
	}

	@Override
	public Object getItem(int position) {
		return vcardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = layoutInflater.inflate(R.layout.item_choose_member,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_choose = (ImageView) convertView
					.findViewById(R.id.iv_choose);
			viewHolder.iv_headimg = (ImageView) convertView
					.findViewById(R.id.iv_headimg);
			viewHolder.tv_memberName = (TextView) convertView
					.findViewById(R.id.tv_memberName);
			viewHolder.linearLayout_root= (LinearLayout) convertView
					.findViewById(R.id.linearLayout_root);
			convertView.setTag(viewHolder);
		}
		bindData(position, viewHolder);
		return convertView;
	}

	private void bindData(int position, ViewHolder holder) {
		Member member = vcardList.get(position);
		// 头像
		String imgUrl = member.getHeadimg();
		// A non-empty headimg is loaded from the URL CommonMethod.downloadImg builds with 100.
		// Without one, a member with an empty memberid gets one local drawable and any other
		// member gets a different one.
		if (!TextUtils.isEmpty(imgUrl)) {
			imageLoader.displayImage(CommonMethod.downloadImg(imgUrl, 100),
					holder.iv_headimg,
					ImageLoaderUtil.createDisplayHeadImgOperatons());
		} else{
			if(TextUtils.isEmpty(member.getMemberid())){
				holder.iv_headimg.setImageResource(R.drawable.shouyin_touxiangsk);
			} else {
				holder.iv_headimg.setImageResource(R.drawable.shouyin_touxiangmr);
			}
		}

		// 会员名字
		holder.tv_memberName.setText(member.getNickname());
		// 判断是否被选中
		if (!TextUtils.isEmpty(memberid)) {
			if(memberid.equals(member.getMemberid())){
				holder.iv_choose.setVisibility(View.VISIBLE);
			} else {
				holder.iv_choose.setVisibility(View.GONE);
			}
		} else {
			holder.iv_choose.setVisibility(View.GONE);
		} 
		
		// Status 1 gives full opacity and any other status gives 0.4. Both branches set alpha
		// because rows are recycled.
		if(member.getStatus()==1){
			holder.linearLayout_root.setAlpha(1.0f);
		}else{
			holder.linearLayout_root.setAlpha(0.4f);
		}

	}

	/**
	 * 存放控件
	 */
	private class ViewHolder {
		ImageView iv_choose;
		ImageView iv_headimg;
		TextView tv_memberName;
		LinearLayout linearLayout_root;
	}
}
