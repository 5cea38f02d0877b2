/*
 * Each getView inflates a fresh row and holder, ignoring convertView. Because of that, a row
 * starts with the layout's default text color and image visibility, and bindData only needs to
 * change the selected rows. With a null list, the count is 0 and getView returns null.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.entity.Question;

import java.util.Arrays;
import java.util.List;

/**
 * Lists questions. Those whose id is one of the ","-separated ids in selected_questionid get a
 * green name and a visible check image.
 */
public class Adapter_ListView_Question_All extends BaseAdapter {

	private Context context;
	private List<Question> list_Question_All;//数据
	
	/**
	 * Must be non-null whenever the list is set, because bindData calls split on it for every row.
	 */
	private String selected_questionid;//选中的问题

	/**
	 * Leaves both the list and the selection null. getCount then returns 0, so bindData and its
	 * split never run.
	 */
	public Adapter_ListView_Question_All(Context context) {
		super();
		this.context = context;
	}

	public Adapter_ListView_Question_All(Context context, List<Question> list_Question_All, String selected_questionid) {
		super();
		this.context = context;
		this.list_Question_All = list_Question_All;
		this.selected_questionid = selected_questionid;
	}

	@Override
	public int getCount() {
		return list_Question_All != null?list_Question_All.size():0;
	}

	@Override
	public Object getItem(int position) {
		return list_Question_All != null?list_Question_All.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(list_Question_All != null){
			ViewHolder holder = new ViewHolder();
			view = ViewUtil.getView(context, R.layout.item_listview_question);
			holder.textView_question_name = (TextView) view.findViewById(R.id.textview_question_name);
			holder.img_select = (ImageView) view.findViewById(R.id.imageview_choosed);
			bindData(position, holder);
		}
		return view;
	}

	/**
	 * 绑定数据
	 * @param position
	 * @param holder
	 */
	@SuppressLint("ResourceAsColor")
	private void bindData(int position, ViewHolder holder) {
		//显示数据
		holder.textView_question_name.setText(list_Question_All.get(position).getName());
		// selected_questionid holds ","-separated ids; an id matches only a whole one of them.
		if(Arrays.asList(selected_questionid.split(",")).contains(list_Question_All.get(position).getId())){
			// No else branch is needed, because each row is newly inflated with default styling.
			holder.textView_question_name.setTextColor(context.getResources().getColor(R.color.green_login));
			holder.img_select.setVisibility(View.VISIBLE);
		}

	}

	private class ViewHolder{
		TextView textView_question_name;
		ImageView img_select;
	}

}
