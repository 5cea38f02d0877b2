/*
 * Feeds a fixed-header table widget, which asks for cells by row and column, where -1 means the
 * frozen header row or frozen first column. getView shifts the column by one to index the header
 * and data arrays, and getCell chooses the header, a record or the total row. Column widths and
 * row height are given in dp and converted to pixels with the density read once in the
 * constructor.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.tablefixheaders.adapters.BaseTableAdapter;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.JsonClass_Get_StatRecord;

import java.util.List;

/**
 * 报表表格：表头为 headers，每条记录一行（内容取 record.data），最后一行为合计（total.data）。
 * 第一列固定在左侧（列 -1），表头固定在上方（行 -1）；列宽 widths 以 dp 计。
 * 收银统计里店铺名称、收银员两列数据为空时，取记录的 employee。
 */
public class FamilyNexusAdapterBaob extends BaseTableAdapter {

	private final Context context;
	private final List<JsonClass_Get_StatRecord> list;
	private final JsonClass_Get_StatRecord total;
	private final String[] headers;
	/**
	 * Widths are indexed like headers, so entry 0 is the frozen column. Missing trailing entries
	 * fall back to 100 dp in getWidth.
	 */
	private final Integer[] widths;
	private final float density;
	private static final int HEIGHT_DIP = 44;

	public FamilyNexusAdapterBaob(Context context, List<JsonClass_Get_StatRecord> list,
			JsonClass_Get_StatRecord total, String[] headers, Integer[] widths) {
		this.context = context;
		this.list = list;
		this.total = total;
		this.headers = headers;
		this.widths = widths;
		this.density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public int getRowCount() {
		// The total row is appended after the records and counts only when total is non-null: 10
		// records plus a total give 11 rows.
		return (list != null ? list.size() : 0) + (total != null ? 1 : 0);
	}

	@Override
	public int getColumnCount() {
		// Column -1 holds headers[0], so only the remaining columns count: five headers give
		// columns -1 through 3, which is 4 here.
		return headers.length - 1;
	}

	@Override
	public View getView(int row, int column, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_stat_content, parent, false);
		TextView textView = (TextView) view.findViewById(R.id.textview_stat);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		// Shifts the widget's column to an array index: column -1 reads index 0, column 0 reads
		// index 1.
		textView.setText(getCell(row, column + 1));
		// The header row and the total row (any row at or past the record count) share the shaded
		// background. Record rows are white, and only the header row uses text_color for its text.
		boolean head = row == -1 || row >= (list != null ? list.size() : 0);
		view.setBackgroundColor(context.getResources().getColor(head ? R.color.whitesmoke : R.color.white));
		textView.setTextColor(context.getResources().getColor(row == -1 ? R.color.text_color : R.color.black));
		return view;
	}

	private String getCell(int row, int index) {
		if (row == -1) {
			return headers[index];
		}
		// A row at or past the list size reads total. With a null list every body row reads total,
		// and getRowCount only counts such a row when total is non-null.
		JsonClass_Get_StatRecord record = list != null && row < list.size() ? list.get(row) : total;
		// A missing data array, or one too short for the index, yields null, which is shown as an
		// empty cell.
		String value = record.data != null && index < record.data.length ? record.data[index] : null;
		// Only empty cells at indexes 0 and 1 of record rows fall back to the employee: index 0
		// takes the shop name, index 1 the nickname or else the name. The total row never falls
		// back.
		if ((value == null || value.length() == 0) && index < 2 && record != total && record.getEmployee() != null) {
			Employee employee = record.getEmployee();
			if (index == 0) {
				value = employee.getShop() != null ? employee.getShop().getShop_name() : null;
			} else {
				value = employee.getNickname() != null ? employee.getNickname() : employee.getName();
			}
		}
		return value != null ? value : "";
	}

	@Override
	public int getWidth(int column) {
		// Reads widths[column + 1] in dp and uses 100 dp past the end of the array. At density
		// 2.0, an 80 dp width becomes 160 px.
		Integer dp = column + 1 < widths.length ? widths[column + 1] : 100;
		return Math.round(dp * density);
	}

	@Override
	public int getHeight(int row) {
		// Every row has the same height: 44 dp at density 3.0 is 132 px.
		return Math.round(HEIGHT_DIP * density);
	}

	@Override
	public int getItemViewType(int row, int column) {
		// A single view type means any recycled cell can be reused at any position. getView
		// reapplies the gravity, text size and colours on every bind so no earlier style carries
		// over.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}
}
