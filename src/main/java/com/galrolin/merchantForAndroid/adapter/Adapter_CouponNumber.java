/*
 * Backs a RecyclerView in which each row edits one CouponNumber. A row shows its index from one
 * and fills its EditText from the stored number; each text change is trimmed and written back into
 * the list at the holder's current position. The listeners are attached once per holder in
 * onCreateViewHolder and look up the position when they fire, so they stay correct after removals.
 * Clicks go to the context when it implements IonSlidingViewClickListener. getList returns the
 * same list object, with the edits in it.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.entity.CouponNumber;

import java.util.ArrayList;

/**
 * 实物卡号 / 优惠券编号的编辑列表。每行一个输入框，输入直接写回对应的 CouponNumber；
 * 点删除交给 IonSlidingViewClickListener（由 context 实现）。
 */
public class Adapter_CouponNumber extends RecyclerView.Adapter<Adapter_CouponNumber.ViewHolder> {

	private Context context;
	private ArrayList<CouponNumber> list;
	/**
	 * "card" selects the card-number hint. Any other value, null included, selects the coupon
	 * hint.
	 */
	private String type;
	/**
	 * Null when the context does not implement the interface; clicks are then ignored.
	 */
	private IonSlidingViewClickListener listener;

	public Adapter_CouponNumber(Context context, ArrayList<CouponNumber> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
		if (context instanceof IonSlidingViewClickListener) {
			listener = (IonSlidingViewClickListener) context;
		}
	}

	public ArrayList<CouponNumber> getList() {
		return list;
	}

	public void removeData(int position) {
		// Changes the shared list that getList returns, and only the removed row is told to
		// animate out.
		list.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_number, parent, false);
		final ViewHolder holder = new ViewHolder(view);
		holder.et_number.setHint("card".equals(type) ? "请输入实物卡号" : "请输入优惠券编号");
		holder.et_number.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The position is read now rather than captured at creation, because the holder
				// moves between rows. The bound check skips writes once the row is gone.
				int position = holder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION && position < list.size()) {
					list.get(position).setNumber(s.toString().trim());
				}
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					listener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
		holder.tv_number_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
					listener.onDeleteBtnCilck(v, holder.getAdapterPosition());
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The label counts from one: position 0 shows 1.
		holder.tv_number_index.setText(String.valueOf(position + 1));
		String number = list.get(position).getNumber();
		// A null number clears the field, so the holder does not keep text from the row it showed
		// before.
		holder.et_number.setText(number != null ? number : "");
	}

	/**
	 * Implemented by the hosting context. The positions passed are adapter positions at the time
	 * of the click.
	 */
	public interface IonSlidingViewClickListener {
		void onItemClick(View view, int position);

		void onDeleteBtnCilck(View view, int position);

		void onSetBtnCilck(View view, int position);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_number_index;
		EditText et_number;
		TextView tv_number_delete;

		ViewHolder(View itemView) {
			super(itemView);
			tv_number_index = (TextView) itemView.findViewById(R.id.tv_number_index);
			et_number = (EditText) itemView.findViewById(R.id.et_number);
			tv_number_delete = (TextView) itemView.findViewById(R.id.tv_number_delete);
		}
	}
}
