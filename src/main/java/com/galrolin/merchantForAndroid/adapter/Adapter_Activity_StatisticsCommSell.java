/*
 * Binds per-commodity sales records to rows of a statistics list, one row per record. getView
 * reuses a recycled row when one is offered and keeps its eight text views in a ViewHolder stored
 * as the row's tag. setDatas then reads the record at that position and overwrites every field.
 * Integer money fields are divided by 100 for display, and the gross margin rate is derived from
 * profit and receipts. A name that carries the deletion marker is restyled with spans.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.CommItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.List;

/*
 * 程序说明：报表统计——商品销售信息的适配器
 */
public class Adapter_Activity_StatisticsCommSell extends BaseAdapter {

	private Context context;
	/**
	 * Records shown by the adapter; it may be null, in which case getCount reports zero rows and
	 * getItem returns null.
	 */
	private List<CommItem> list;
	private LayoutInflater layoutInflater;

	public Adapter_Activity_StatisticsCommSell(Context context, List<CommItem> list) {
		super();
		this.context = context;
		this.list = list;

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		ViewHolder viewHolder;
		if (convertView != null) {// 不为空
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {// 为空，新建操作
			// The row is inflated against the parent so its layout params apply, but with
			// attachToRoot false because the ListView adds the row itself.
			view = layoutInflater.inflate(R.layout.item_statitics_commoditysell, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.textview_comm_name = (FontTextView) view.findViewById(R.id.textview_comm_name);
			viewHolder.textview_specification = (FontTextView) view.findViewById(R.id.textview_specification);
			viewHolder.textview_sellnum = (FontTextView) view.findViewById(R.id.textview_sellnum);			
			viewHolder.textview_commodity_receipt = (FontTextView) view.findViewById(R.id.textview_commodity_receipt);
			viewHolder.textview_gross = (FontTextView) view.findViewById(R.id.textview_gross);
			viewHolder.textview_gross_rate = (FontTextView) view.findViewById(R.id.textview_gross_rate);
			viewHolder.textview_refundnum = (FontTextView) view.findViewById(R.id.textview_refundnum);
			viewHolder.textview_refundmoney = (FontTextView) view.findViewById(R.id.textview_refundmoney);

			view.setTag(viewHolder);
		}
		// This runs for new and recycled rows alike, so every field must be set here or a recycled
		// row would keep the previous record's text.
		setDatas(viewHolder, position);

		return view;
	}

	private void setDatas(ViewHolder viewHolder, int position) {
		
		//设置商品名称
		String commodity_name = list.get(position).getCommodity_name();
		if (commodity_name.contains("(已删除)")) {
			SpannableString spannableString = new SpannableString(commodity_name);
			// The whole name is shown at 12dp, whether or not the marker sits at the end.
			spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, commodity_name.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			// The red span covers the last five characters, which is exactly the length of "(已删除)"
			// when the name ends with it.
			spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_warn)),
					commodity_name.length() - 5, commodity_name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			viewHolder.textview_comm_name.setText(spannableString);
		} else {
			viewHolder.textview_comm_name.setText(commodity_name);
		}
		
		
		//规格型号：组合规格与单位
		String spe=CommonMethod.parsJsonStringToString(list.get(position).getSpecifications(),",");
		StringBuilder builder=new StringBuilder();
		// An empty specification shows a dash placeholder, and the unit is appended after a slash
		// only when present, e.g. an empty spec with unit kg gives "——/kg".
		if(CheckEmptyUtils.isEmpty(spe)){
			spe="——";
		}
		spe = builder.append(spe)
				.append(CheckEmptyUtils.isEmpty(list.get(position).getUnit())?"":"/"+list.get(position).getUnit()).toString();
		viewHolder.textview_specification.setText(spe);
	
		//销售数量
		viewHolder.textview_sellnum.setText(CommonMethod.formatToString(list.get(position).getSale_num()));

		//实收金额钱单位换算
		viewHolder.textview_commodity_receipt.setText(CommonMethod.formatToString(
				CommonMethod.div(list.get(position).getSale_receipts(), 100.0)));

		//毛利
		viewHolder.textview_gross.setText(CommonMethod.formatToString(
				CommonMethod.div(list.get(position).getProfit(), 100.0)));
		
		//毛利率
		int sale_receipts=list.get(position).getSale_receipts();
		int profit=list.get(position).getProfit();
		// If either value is zero the row shows 0.00% directly, which also keeps zero receipts out
		// of the division below.
		if (profit==0||sale_receipts==0) {
			viewHolder.textview_gross_rate.setText("0.00%");
		}else {
			// The ratio is scaled to a percentage, e.g. profit 250 over receipts 1000 gives 0.25 *
			// 100 = 25 before formatting and the % suffix.
			double grossrate=CommonMethod.div(profit, sale_receipts)*100;
			String gross_rate=CommonMethod.formatCommNumToString(grossrate)+"%";
			viewHolder.textview_gross_rate.setText(gross_rate);
		}
		
		//退款数量
		viewHolder.textview_refundnum.setText(list.get(position).getRefund_num()+"");
		
		//退款金额
		viewHolder.textview_refundmoney.setText(CommonMethod.formatToString(
				CommonMethod.div(list.get(position).getRefund_amount(), 100.0)));
	}

	class ViewHolder {
		public FontTextView textview_comm_name;// 商品名称
		public FontTextView textview_specification;// 规格型号
		public FontTextView textview_sellnum;// 销售数量
		public FontTextView textview_commodity_receipt;// 实收金额
		public FontTextView textview_gross;// 毛利
		public FontTextView textview_gross_rate;// 毛利率
		public FontTextView textview_refundnum;// 退款数量
		public FontTextView textview_refundmoney;// 退款金额
	}
}
