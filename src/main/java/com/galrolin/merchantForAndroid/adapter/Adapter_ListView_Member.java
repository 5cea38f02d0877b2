/*
 * Shows members with a head image, a nickname, the arrears owed at the current shop and a VIP
 * level. getView reuses rows through a ViewHolder kept in the tag. bindData therefore sets every
 * changing property, including visibility and colours, on each bind, so that a recycled row
 * carries nothing over. The arrears are looked up in each member's map using the shop id from
 * globalInfo.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

public class Adapter_ListView_Member extends BaseAdapter {
	private Context context;
	private List<Member> vcardList;
	private ImageLoader imageLoader;
	private GlobalInfo globalInfo;
	
	/**
	 * Sets only the context. bindData reads imageLoader and globalInfo, which only the
	 * three-argument constructor sets.
	 */
	public Adapter_ListView_Member(Context context){
		this.context = context;
	}
	
	public Adapter_ListView_Member(Context context,List<Member> vcardList,GlobalInfo globalInfo)
	{
		this.context = context;
		this.vcardList = vcardList;
		this.imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		this.globalInfo = globalInfo;
	}
	
	/**
	 * Replaces the list and redraws; a null list shows zero rows.
	 */
	public void setListMembers(List<Member> listMembers){
		this.vcardList = listMembers;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return vcardList != null ? vcardList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return vcardList != null ? vcardList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (vcardList != null) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// Passing parent with attachToRoot false applies the row's layout params without
				// adding the row to the list yet.
				view = LayoutInflater.from(context).inflate(R.layout.item_listview_member, parent, false);
				holder.imageView_member_headimg = (ImageView) view.findViewById(R.id.imageview_member_headimg);
				holder.textView_member_name = (TextView) view.findViewById(R.id.textview_member_name);
				holder.textView_member_amount = (TextView) view.findViewById(R.id.textview_member_amount);
				holder.textview_member_viplevel = (TextView)view.findViewById(R.id.textview_member_viplevel);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) convertView.getTag();
			}
			bindData(position, holder);
		}
		return view;
	}

	@SuppressLint("ResourceAsColor")
	private void bindData(int position, ViewHolder holder) {
		Member vo = vcardList.get(position);
		// An empty head image is still sent to the loader as null, so the loader takes over this
		// ImageView rather than leaving the recycled row's picture.
		if(!CheckEmptyUtils.isEmpty(vo.getHeadimg())){
			imageLoader.displayImage(CommonMethod.downloadImg(vo.getHeadimg(), 100),holder.imageView_member_headimg,ImageLoaderUtil.createDisplayHeadImgOperatons());
		} else {
			imageLoader.displayImage(null,holder.imageView_member_headimg,ImageLoaderUtil.createDisplayHeadImgOperatons());
		}
		// Status 1 is drawn at full opacity with black text; any other status is faded to 0.4
		// alpha and uses text_color.
		if (vo.getStatus()==1) {
			holder.imageView_member_headimg.setAlpha(1.0f);
			holder.textView_member_name.setTextColor(context.getResources().getColor(R.color.black));
			holder.textView_member_amount.setTextColor(context.getResources().getColor(R.color.black));
		} else {
			holder.imageView_member_headimg.setAlpha(0.4f);
			holder.textView_member_name.setTextColor(context.getResources().getColor(R.color.text_color));
			holder.textView_member_amount.setTextColor(context.getResources().getColor(R.color.text_color));
		}
		holder.textView_member_name.setText(vo.getNickname());
		
		// The amount is shown only when the map exists, has an entry for the current shop and that
		// entry is above zero. The value is divided by 100.0 and prefixed with a minus sign; for
		// example, 2550 becomes 25.5 and is shown as "-" plus formatToString(25.5).
		if(!CheckEmptyUtils.isEmpty(vo.getArrears_amount())){
			if(vo.getArrears_amount().containsKey(globalInfo.getShop().getShopid())){
				if (vo.getArrears_amount().get(globalInfo.getShop().getShopid())>0) {
					// The red colour set here is reset on the next bind, because the status branch
					// above always sets the colour again.
					holder.textView_member_amount.setClickable(false);
					holder.textView_member_amount.setTextColor(context.getResources().getColor(R.color.red_warn));
					holder.textView_member_amount.setVisibility(View.VISIBLE);
					holder.textView_member_amount.setText("-"+CommonMethod.formatToString((vo.getArrears_amount().get(globalInfo.getShop().getShopid())/100.0)));
				}
				else{
					holder.textView_member_amount.setVisibility(View.GONE);
				}
			}
			else{
				holder.textView_member_amount.setVisibility(View.GONE);
			}
		}
		else{
			holder.textView_member_amount.setVisibility(View.GONE);
		}
		
		// The level is the natural log of amount/100, truncated toward zero. For example, 100000
		// gives ln(1000) ≈ 6.91 and shows VIP6, while any amount/100 below e (about 2.718) gives 0
		// and is hidden. An amount of 0 gives negative infinity, which casts to Integer.MIN_VALUE
		// and is hidden too.
		int level = (int)Math.log(vo.getAmount()/100.0);
		if(level <= 0){
			holder.textview_member_viplevel.setVisibility(View.GONE);
		}
		else{
			holder.textview_member_viplevel.setVisibility(View.VISIBLE);
			holder.textview_member_viplevel.setText("VIP"+level);
		}
	}

	private class ViewHolder {
		ImageView imageView_member_headimg;
		TextView textView_member_name;
		TextView textView_member_amount;
		TextView textview_member_viplevel;
	}
}
