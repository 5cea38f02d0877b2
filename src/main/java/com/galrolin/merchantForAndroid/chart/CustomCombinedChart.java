/*
 * A FrameLayout that inflates a layout holding a title, a no-data text, a CombinedChart and a
 * GridView legend, and draws rows of keyed values as grouped bars plus one line plotted against
 * the right axis. Callers first set modes and formatters (week or day x labels, rate flags for the
 * y axes, tip prefixes) and then pass data to setCombinedDatas. That method clears the chart and
 * computes the x range from start. It then builds the line and bar sets and fills the grid legend
 * with the bar colours followed by the line colour. Entries carry their source row map, which
 * onValueSelected hands to the registered ChartValueClickListener.
 */
package com.galrolin.merchantForAndroid.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_Lengend;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomCombinedChart extends FrameLayout implements
		OnChartValueSelectedListener, OnChartGestureListener {

	private CombinedChart combinedChart;
	private TextView tv_title, tv_noData;
	private GridView gridViewLengend;

	/**
	 * Set by setxAxisValueFormatter and read by setCombinedDatas, so it must be set before data is
	 * passed. True puts the first group at x 0 and centres the labels; false starts from a day
	 * count taken from times[0].
	 */
	private boolean isWeek = false;

	/**
	 * The x range of the current data. start is the first group's x, and end is start plus
	 * keys.length for several rows or plus 1 for a single row. generateBarData loops i from start
	 * up to end.
	 */
	private int start = 0, end = 0;
	/**
	 * Number of rows in the last list given to setCombinedDatas, one bar group per row.
	 */
	private int groupCount = 0;

	/**
	 * Also handed to the marker built in setTipPrefix, so its style governs the tip text too.
	 */
	private BarDayAxisValueFormatter dayAxisValueFormatter;

	private YAxisRightValueFormatter yAxisRightValueFormatter;

	private ChartValueClickListener chartValueClickListener = null;

	private boolean isInt;

	public CustomCombinedChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(
				R.layout.customcombinedchart, this);
		combinedChart = (CombinedChart) view.findViewById(R.id.combined_chart);
		tv_title = (TextView) view.findViewById(R.id.title);
		tv_noData = (TextView) view.findViewById(R.id.tv_noData);
		gridViewLengend = (GridView) view.findViewById(R.id.gridViewLengend);

		combinedChart.getDescription().setEnabled(false);

		combinedChart.animateY(800, Easing.EasingOption.EaseInOutQuad);

		combinedChart.setPinchZoom(true);
		// The chart's own legend is off and gridViewLengend shows the legend instead, so the
		// Legend settings below only matter if it is enabled again.
		combinedChart.getLegend().setEnabled(false);
		// Bars are drawn first, so the line stays on top of them.
		combinedChart.setDrawOrder(new CombinedChart.DrawOrder[] {
				CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE });
		// 设置图注位置
		Legend l = combinedChart.getLegend();
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		l.setForm(Legend.LegendForm.SQUARE);
		l.setFormSize(8f);
		l.setTextSize(14f);
		l.setXEntrySpace(4f);
		l.setYOffset(5f);

		combinedChart.setNoDataText("暂无数据");

		// 设置X轴
		dayAxisValueFormatter = new BarDayAxisValueFormatter();
		XAxis xAxis = combinedChart.getXAxis();
		xAxis.setTextSize(10f);
		xAxis.setTextColor(getResources().getColor(R.color.black));
		xAxis.setDrawGridLines(false);// 不绘制网络线
		xAxis.setDrawAxisLine(true);// 绘制刻度线
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setValueFormatter(dayAxisValueFormatter);
		xAxis.setGranularity(1f);
		xAxis.setCenterAxisLabels(false);
		// 零值处的虚线
		LimitLine limitLine = new LimitLine(0, "");
		// One dashed line at y 0 is added to both axes, marking zero when values go negative.
		limitLine.setLineWidth(0.2f);
		limitLine.enableDashedLine(10f, 10f, 0f);
		limitLine.setLineColor(Color.BLACK);
		// 设置左边的Y轴
		YAxis leftAxis = combinedChart.getAxisLeft();
		leftAxis.setEnabled(true);
		leftAxis.setTextColor(getResources().getColor(R.color.black));
		leftAxis.setTextSize(10f);
		leftAxis.setDrawGridLines(false);
		leftAxis.setDrawAxisLine(true);
		leftAxis.setValueFormatter(new YAxisValueFormatter());
		leftAxis.addLimitLine(limitLine);
		// Granularity 1 stops the labels from stepping by less than one unit when zoomed in.
		leftAxis.setGranularity(1f);

		// 设置右边的Y轴
		YAxis rightAxis = combinedChart.getAxisRight();
		rightAxis.setEnabled(true);
		rightAxis.setTextColor(getResources().getColor(R.color.black));
		rightAxis.setTextSize(10f);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(true);
		yAxisRightValueFormatter = new YAxisRightValueFormatter();
		rightAxis.setValueFormatter(yAxisRightValueFormatter);
		rightAxis.addLimitLine(limitLine);
		rightAxis.setGranularity(1f);

		combinedChart.setOnChartValueSelectedListener(this);
		combinedChart.setOnChartGestureListener(this);

	}

	public void setTitle(String title) {
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(title);
	}

	/**
	 * 无数据
	 */
	public void setNoData() {
		// Only the no-data text stays visible. setCombinedDatas shows the chart again but shows
		// the legend grid only on its data path.
		tv_noData.setVisibility(View.VISIBLE);
		combinedChart.setVisibility(View.GONE);
		gridViewLengend.setVisibility(View.GONE);
	}

	/**
	 * 设置y轴最小值为零
	 */
	public void setYAxisMin() {
		// Both minimums at 0 hide negative values on either axis. The setting survives later
		// setCombinedDatas calls because clear() drops the data, not the axis settings.
		YAxis axisLeft = combinedChart.getAxisLeft();
		axisLeft.setAxisMinimum(0.0f);
		YAxis axisRight = combinedChart.getAxisRight();
		axisRight.setAxisMinimum(0.0f);
	}

	/**
	 * x轴显示模式
	 * 
	 * @param isWeek
	 *            ture 按周显示
	 */
	public void setxAxisValueFormatter(boolean isWeek) {
		this.isWeek = isWeek;
		if (isWeek) {
			dayAxisValueFormatter.setStyle("week");
		} else {
			dayAxisValueFormatter.setStyle("");
		}
	}

	/**
	 * 右y轴显示模式
	 * 
	 * @param isRate
	 */
	public void setxAxisRitghtValueFormatter(boolean isRate) {
		// Only the right axis formatter's flag changes; the left axis keeps its own formatter.
		yAxisRightValueFormatter.setRate(isRate);
	}

	public void setxAxisLeftValueFormatter(boolean isRate) {
		// A separate formatter instance is made so the left axis flag does not alter the shared
		// right axis formatter.
		YAxisRightValueFormatter yAxisLeftValueFormatter = new YAxisRightValueFormatter();
		yAxisLeftValueFormatter.setRate(isRate);
		combinedChart.getAxisLeft().setValueFormatter(
				yAxisLeftValueFormatter);
	}

	/**
	 * 添加数据
	 * 
	 * @param keys
	 *            数据标识
	 * @param list
	 *            数据集合
	 * @param times
	 *            每一组数据的标识
	 * @param linetitle
	 *            折线的标题
	 * @param lineList
	 *            折线图值
	 * @param lengenLabels
	 *            图例说明
	 */
	@SuppressLint("DefaultLocale")
	public void setCombinedDatas(String[] keys,
			List<Map<String, Object>> list, long[] times, String linetitle,
			List<Float> lineList, String... lengenLabels) {

		// Clearing sets the chart data to null, which sends generateBarData down its branch that
		// builds new sets.
		combinedChart.clear();

		// Each row needs a matching time: 3 rows with 2 times throw before anything is drawn.
		if (list != null && times != null && list.size() != times.length) {
			throw new IllegalArgumentException("list与times[]的长度必须相同");
		}
		// Empty or null input shows the no-data state and keeps start, end and groupCount from the
		// previous call.
		if (list == null || list.size() == 0 || times == null || times.length == 0) {
			setNoData();
			return;
		}

		this.groupCount = list.size();
		if (isWeek) {
			start = 0;
		} else {
			// In day mode start is the day count DateUtils gives for the span from the parsed
			// 1970-1-1 time to times[0], so x values are day numbers.
			start = DateUtils.getDayCounts(times[0]
					- DateUtils.getStringtoDate("1970-1-1 00:00:00"));
		}

		// With 4 rows and 3 keys from start 0, end is 3. With a single row, end is start + 1 and
		// the other keys' sets are built inside that one pass.
		end = start + (groupCount > 1 ? keys.length : 1);

		float groupSpace = 0.08f;
		float barSpace = 0.03f;
		// The bars share 0.92 of each unit. For 2 keys, barWidth is 0.46 - 0.03 = 0.43, and the
		// group width 2 × (0.43 + 0.03) + 0.08 is 1, so each group spans one x unit.
		float barWidth = (float) (CommonMethod.div((1f - groupSpace),
				keys.length) - barSpace);
		tv_noData.setVisibility(View.GONE);
		combinedChart.setVisibility(View.VISIBLE);

		if (list == null || groupCount == 0) {
			List<BarEntry> tempList = new ArrayList<BarEntry>();
			setNoData();

		} else {
			// int y轴的数量
			YAxis leftAxis = combinedChart.getAxisLeft();
			// At most 5 labels per y axis, fewer for fewer rows: 3 rows give 3 labels.
			leftAxis.setLabelCount(list.size() < 5 ? list.size() : 5);

			YAxis rightAxis = combinedChart.getAxisRight();
			rightAxis.setLabelCount(list.size() < 5 ? list.size() : 5);
			CombinedData data = new CombinedData();
			// generateBarData reads start, end and groupCount, so they must be set above first. It
			// also reads lineList.get(j) for rows with data, so lineList needs a value per row.
			BarData bardata = generateBarData(keys, list, times, lineList);

			// Each line point reads list.get(i), so lineList may not be longer than list.
			LineData lineData = generateLineData(lineList, list);

			// 添加折线
			data.setData(lineData);

			// 添加柱状数据
			data.setData(bardata);
			// 设置组合图
			combinedChart.setData(data);
			combinedChart.getBarData().setBarWidth(barWidth);
			combinedChart.getXAxis().setAxisMinimum(start);
			// The range ends after groupCount groups of the computed width: a width of 1 and 4
			// rows from start 10 give 10 to 14.
			combinedChart.getXAxis().setAxisMaximum(
					start
							+ combinedChart.getBarData().getGroupWidth(
									groupSpace, barSpace) * groupCount);
			// groupBars rewrites the x of every bar entry, laying the sets of each group side by
			// side from start. With one set, the x values from generateBarData stay.
			if (combinedChart.getBarData().getDataSetCount() > 1) {
				combinedChart.getBarData().groupBars(start, groupSpace,
						barSpace);
			}
			if (isWeek) {
				// Week mode centres labels within each group interval; day mode puts them on the
				// integer x values.
				combinedChart.getXAxis().setCenterAxisLabels(true);
			} else {
				combinedChart.getXAxis().setCenterAxisLabels(false);
			}
			combinedChart.animateY(800, Easing.EasingOption.EaseInOutQuad);
			combinedChart.invalidate();

			gridViewLengend.setVisibility(View.VISIBLE);
			// One colour per bar set, since each set holds a single colour, followed by the line
			// set's colour.
			int[] color = Arrays.copyOf(
					combinedChart.getBarData().getColors(),
					combinedChart.getBarData().getColors().length + 1);
			System.arraycopy(combinedChart.getLineData().getColors(), 0, color,
					combinedChart.getBarData().getColors().length, 1);

			String[] l = new String[] { linetitle };
			// Labels run in the same order, lengenLabels then linetitle, so the caller's labels
			// must follow key order to match the colours. The grid gets one column per label.
			String[] label = Arrays.copyOf(lengenLabels,
					lengenLabels.length + 1);
			System.arraycopy(l, 0, label, lengenLabels.length, 1);
			gridViewLengend.setNumColumns(label.length);
			Adapter_Lengend adapter_Lengend = new Adapter_Lengend(
					getContext(), color, label, null);
			gridViewLengend.setAdapter(adapter_Lengend);

		}

	}

	/**
	 * 校验数据是否为0
	 * 
	 * @param ds
	 * @return true 无效数据（全部为0）
	 */
	private boolean isInvalid(BarDataSet ds) {

		// Returns true when the Y values sum to 0. That covers an all-zero set and also values
		// such as 3 and -3.
		float totalY = 0.0f;

		List<BarEntry> values = ds.getValues();

		for (BarEntry barEntry : values) {
			totalY += barEntry.getY();
		}

		return totalY == 0.0f ? true : false;
	}

	@Override
	public void onChartGestureStart(MotionEvent me,
			ChartTouchListener.ChartGesture lastPerformedGesture) {

	}

	@Override
	public void onChartGestureEnd(MotionEvent me,
			ChartTouchListener.ChartGesture lastPerformedGesture) {
		// Any gesture other than a single tap, such as a drag or a pinch, clears the highlight and
		// with it the marker.
		if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
			combinedChart.highlightValues(null);
	}

	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {
	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX,
			float velocityY) {

	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {
		if (chartValueClickListener != null) {
			// The cast relies on entry data being a Map, as every setData call in this class
			// stores one.
			chartValueClickListener
					.OnChartValueClickListener((Map<String, Object>) e.getData());
		}
	}

	@Override
	public void onNothingSelected() {
	}

	public void setIsInt(boolean isInt) {
		this.isInt = isInt;
	}

	private LineData generateLineData(List<Float> lineValues,
			List<Map<String, Object>> list) {
		ArrayList<Entry> values = new ArrayList<>();
		int size = lineValues.size();
		for (int i = 0; i < size; i++) {
			// Point i sits at x = start + i, the x that row i's bars get before groupBars moves
			// them.
			Entry entry = new Entry(start + i, lineValues.get(i));
			Map<String, Object> lineMap = new HashMap<String, Object>();
			// The line value goes under the empty-string key, and the row's fields are merged over
			// it when the row has data.
			lineMap.put("", lineValues.get(i));
			entry.setData(lineMap);
			if (!CheckEmptyUtils.isEmpty(list.get(i))) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("", lineValues.get(i));
				map.putAll(list.get(i));
				entry.setData(map);
			}
			values.add(entry);
		}

		LineDataSet d = new LineDataSet(values, "");
		d.setColor(Color.parseColor("#8d98b2"));
		d.setLineWidth(1f);
		d.setCircleColor(Color.parseColor("#8d98b2"));
		d.setCircleColorHole(Color.WHITE);
		d.setCircleRadius(2f);
		// The line follows the right axis, so setxAxisRitghtValueFormatter governs its labels,
		// while the bar sets stay on the library's default left axis.
		d.setAxisDependency(YAxis.AxisDependency.RIGHT);
		d.setDrawValues(false);
		d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		LineData lineData = new LineData(d);

		lineData.setValueTextSize(10f);

		return lineData;
	}

	private BarData generateBarData(String[] keys,
			List<Map<String, Object>> list, long[] times, List<Float> lineList) {
		List<IBarDataSet> sets = new ArrayList<IBarDataSet>();
		BarDataSet set1;
		// The loop runs once per key (once with a single row), and each pass with i - start <
		// keys.length builds that key's data set. The single-row branch adds the sets of the
		// remaining keys.
		for (int i = start; i < end; i++) {
			List<BarEntry> moneys_inndatas = new ArrayList<BarEntry>();
			for (int j = 0; j < groupCount; j++) {
				// Both branches give x = start + j; groupBars replaces it when there is more than
				// one set.
				BarEntry barEntry = new BarEntry(0, 0);
				if (isWeek) {
					barEntry.setX(start + j);
				} else {
					barEntry.setX(start + j);
				}
				Map<String, Object> temp = list.get(j);

				if (i - start < keys.length) {
					String key = keys[Math.abs(i - start)];
					if (temp.containsKey(key)) {
						// Values are parsed from their string form, so a non-numeric value throws
						// NumberFormatException. A row lacking the key simply gets no bar in this
						// set.
						barEntry.setY(Float.parseFloat(temp.get(key) + ""));

						if (!CheckEmptyUtils.isEmpty(list.get(j))) {
							Map<String, Object> map = new HashMap<String, Object>();
							// Runs for each row with data, so lineList needs at least groupCount
							// values.
							map.put("", lineList.get(j));
							map.putAll(list.get(j));
							barEntry.setData(map);
						}
						moneys_inndatas.add(barEntry);
					}

				}
			}

			if (i - start >= keys.length) {
				continue;
			}
			// After the clear() in setCombinedDatas the data is null, so the else branch builds
			// fresh sets.
			if (combinedChart.getData() != null
					&& combinedChart.getData()
							.getDataSetCount() > 0) {
				if (i - start == keys.length) {
					set1 = (BarDataSet) combinedChart.getData()
							.getDataSetByIndex(i - start);
					set1.setValues(moneys_inndatas);
					combinedChart.getData()
							.notifyDataChanged();
					combinedChart.notifyDataSetChanged();
				}

			} else {
				// With several rows there is one set per key, coloured by key index. Keys past the
				// sixth keep the set's default colour.
				if (list.size() > 1) {
					set1 = new BarDataSet(moneys_inndatas, "");
					if ((i - start) < colors.length) {
						set1.setColor(colors[(i - start)]);
					}
					set1.setDrawValues(false);
					sets.add(set1);
				} else {
					if (list.size() == 1) {
						set1 = new BarDataSet(moneys_inndatas, "");
						if ((i - start) < colors.length) {
							set1.setColor(colors[(i - start)]);
						}
						set1.setDrawValues(false);
						sets.add(set1);
						// 只有一组数据时，其余每个key各建一个数据集
						for (int j = 1; j < keys.length; j++) {
							ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
							// A missing key keeps its (empty) set, so the legend colours still
							// match the labels, as on the multi-row path.
							if (list.get(0).containsKey(keys[j])) {
							// The x here is times[0]. Since this path makes a set per key,
							// groupBars replaces it whenever there is more than one key.
							BarEntry barEntry = new BarEntry(times[0],
									Float.parseFloat(list.get(0).get(keys[j])
											+ ""));

							if (!CheckEmptyUtils.isEmpty(list.get(0))) {
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("", lineList.get(0));
								map.putAll(list.get(0));
								barEntry.setData(map);
							}
							yVals1.add(barEntry);
							}
							set1 = new BarDataSet(yVals1, "");
							if (j < colors.length) {
								set1.setColor(colors[j]);
							}
							set1.setDrawValues(false);
							sets.add(set1);
						}

					}
				}

			}

		}
		// Sets follow key order, which the legend colours in setCombinedDatas rely on.
		return new BarData(sets);
	}

	public void setChartValueClickListener(
			ChartValueClickListener chartValueClickListener) {
		this.chartValueClickListener = chartValueClickListener;
	}

	/**
	 * 设置提示内容的前缀
	 * 
	 * @param prefixs
	 *            内容的前缀数组,和setCombinedDatas传入的keys一一对应
	 */
	public void setTipPrefix(String[] prefixs) {
		// The one-argument form passes isInt as true.
		setTipPrefix(prefixs, true);
	}

	public void setTipPrefix(String[] prefixs, boolean isInt) {
		// The old marker is dropped and a new tip is built on each call. It shares
		// dayAxisValueFormatter, so it follows the current week or day mode.
		combinedChart.setMarker(null);
		ChartValueTip tip = new ChartValueTip(getContext(),
				R.layout.chartvalue_tip, dayAxisValueFormatter, isInt, prefixs);
		tip.setChartView(combinedChart);
		combinedChart.setMarker(tip);
	}

	/**
	 * Bar colours taken by key index; the last is the same colour the line set uses.
	 */
	private static final int[] colors = new int[] { Color.parseColor("#2ec7c9"),
			Color.parseColor("#b6a2de"), Color.parseColor("#5ab1ef"),
			Color.parseColor("#ffb980"), Color.parseColor("#d87a80"),
			Color.parseColor("#8d98b2") };

}
