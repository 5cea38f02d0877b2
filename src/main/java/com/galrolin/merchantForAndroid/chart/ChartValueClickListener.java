/*
 * Callback contract that hands a clicked chart value to listeners as a raw Map.
 */
package com.galrolin.merchantForAndroid.chart;

import java.util.Map;

public interface ChartValueClickListener {
      void OnChartValueClickListener(Map valueMap);
}
