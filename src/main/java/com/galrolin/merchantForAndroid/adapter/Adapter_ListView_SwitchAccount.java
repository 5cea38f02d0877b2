/*
 * Shows the saved accounts a user can switch between: each row has an avatar, the nickname or else
 * the mobile number, a check mark on the current user, and a delete button in edit mode. getView
 * builds a new row on every call and bindData fills it from list_users. setEditing redraws every
 * row. A delete removes the user's UserInfo and LoginRecord rows from the local database and
 * reloads GlobalInfo's login records. If the deleted user is the current one, the activity ends
 * the session; otherwise the row is dropped from the shared list.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.Activity_SwitchAccount;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;

import java.util.List;

public class Adapter_ListView_SwitchAccount extends BaseAdapter
{
	private Context context;
	
	private List<UserInfo> list_users;
	private DbUtils dbUtils;
	private GlobalInfo globalInfo;

	/**
	 * False shows the check mark on the current user; true hides it and shows delete buttons
	 * instead.
	 */
	private boolean isEditing = false;
	
	public boolean isEditing() {
		return isEditing;
	}
	
	/**
	 * Redraws at once, so every row switches between check mark and delete button.
	 */
	public void setEditing(boolean isEditing)
	{
		this.isEditing = isEditing;
		notifyDataSetChanged();
	}
	
	public Adapter_ListView_SwitchAccount(Context context,
			List<UserInfo> list_users)
	{
		this.context = context;
		this.list_users = list_users;
		globalInfo = (GlobalInfo) context.getApplicationContext();

		// Deletes in bindData go to this database file; the same records are read back into
		// GlobalInfo afterwards.
		dbUtils = DbUtils.create(context,
				"GalroLinMerchant.db");
		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
	}

	@Override
	public int getCount()
	{
		// A null list gives zero rows, so getView and bindData never touch it.
		return list_users != null ? list_users.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return list_users != null ? list_users.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = null;
		if (list_users != null)
		{
			// A fresh row is built each time and convertView is not reused. Rows therefore start
			// from the layout's default visibility, which is why bindData only switches views on
			// and never back off.
			view = ViewUtil.getView(context, R.layout.layout_item_account);
			ViewHolder holder = new ViewHolder();
			holder.loginName = (TextView) view
					.findViewById(R.id.textview_item_account_nickname);
			holder.button_choosed = (ImageView) view
					.findViewById(R.id.imageview_item_account_choosed);
			holder.button_delete = (ImageView) view
					.findViewById(R.id.imageview_item_account_delete);
			holder.dividerLine = (TextView) view
					.findViewById(R.id.textview_item_account_dividerline);
			holder.head = (ImageView) view.findViewById(R.id.head);

			bindData(position, holder);
		}
		return view;
	}

	private void bindData(final int position, ViewHolder holder)
	{

		// 显示头像
		String url = list_users.get(position).getHeadimg();
		if (!TextUtils.isEmpty(url)) {
			imageLoader
					.displayImage(
							CommonMethod.downloadImg(url, 100),
							holder.head,
							ImageLoaderUtil
									.createDisplayHeadImgOperatons());
		} else {
			holder.head
					.setImageResource(R.drawable.shouyin_touxiangmr);
		}

		// Needs a non-null current user. A row whose userid matches, outside edit mode, gets the
		// check mark.
		if (globalInfo.getCurrentUserInfo().getUserid()
				.equals(list_users.get(position).getUserid()) && !isEditing) {
			holder.button_choosed.setVisibility(View.VISIBLE);
		}
		// Only the last row hides its divider; for 3 users that is position 2.
		if (position == list_users.size() - 1)
		{
			holder.dividerLine.setVisibility(View.INVISIBLE);
		}
		
		// Nickname null or "" falls back to the mobile number.
		if(list_users.get(position).getNickname() != null && list_users.get(position).getNickname().length() > 0)
		{
			holder.loginName.setText(list_users.get(position).getNickname());
		}
		else
		{
			holder.loginName.setText(list_users.get(position).getMobile());
		}

		if (isEditing)
		{
			holder.button_choosed.setVisibility(View.INVISIBLE);
			holder.button_delete.setVisibility(View.VISIBLE);
			holder.button_delete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Both tables are cleared by the same userid. An exception here is only
						// printed, and the list update below still runs.
						dbUtils.delete(UserInfo.class, WhereBuilder.b(
								"userid", "=", list_users.get(position)
										.getUserid()));
						dbUtils.delete(LoginRecord.class, WhereBuilder.b(
								"userid", "=", list_users.get(position)
										.getUserid()));
						globalInfo.setList_loginRecord(dbUtils.findAll(LoginRecord.class));
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					// 如果删除的是当前正在使用的用户则退出当前用户
					if(globalInfo.getCurrentUserInfo().getUserid().equals(list_users.get(position).getUserid()))
					{
						((Activity_SwitchAccount) context).finishAndReLogin();
					}
					else
					{
						// position was fixed when this row was bound. notifyDataSetChanged rebinds
						// all rows, so the remaining rows get new positions and listeners.
						list_users.remove(position);
						notifyDataSetChanged();
					}
				}
				
			});
		}
	}

	/**
	 * The holder is not stored on the view, so it only lives for one getView call.
	 */
	private class ViewHolder
	{
		TextView dividerLine;
		TextView loginName;
		ImageView button_choosed, button_delete, head;
	}
	
	private ImageLoader imageLoader;

}
