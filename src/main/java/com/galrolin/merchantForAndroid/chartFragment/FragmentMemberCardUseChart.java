/*
 * Draws a pie chart of how much was used per kind of member card over a time span. A shop
 * statistics request is sent when the view is created, and on each search once initSuccess holds.
 * GetShopStatListener reads the totals map of the answer and keeps the non-refund card keys that
 * contain "deduction". It builds a readable label for each one from the key's text, then sorts the
 * slices by value, largest first. Until they are joined into ChartTransEntity objects, labels and
 * keys are held in two lists that pair up by index.
 */
package com.galrolin.merchantForAndroid.chartFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.chart.CustomPieChart;
import com.galrolin.merchantForAndroid.entity.ChartTransEntity;
import com.galrolin.merchantForAndroid.entity.StatShop_Data;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopStat;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragmentMemberCardUseChart extends BaseFragment {

    @ViewInject(R.id.pieChart_CardUse)
    private CustomPieChart pieChart_CardUse;

    private ValeuComparator valeuComparator;
    private WebUtil_GetShopStat webUtil_GetShopStat;
    private long start = 0;
    private long end = 0;

    /**
     * The comparator is created once and reused for every answer.
     */
    public FragmentMemberCardUseChart() {
        valeuComparator = new ValeuComparator();
    }


    @Override
    public void onSearchOrSetTime(String input, int unit_skip, String unit, long s_time, long e_time) {
        start = s_time;
        end = e_time;
        // A search made before initSuccess is set only stores the bounds and sends no request.
        if (initSuccess) {
            showProgressbar();
            webUtil_GetShopStat.getShopStat(unit_skip, unit, s_time, e_time, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webUtil_GetShopStat = new WebUtil_GetShopStat(context, new GetShopStatListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card_use_chart, container, false);
        ViewUtils.inject(this, view);
        start = (long) map.get("s_time");
        end = (long) map.get("e_time");

        showProgressbar();
        // The first request always uses unit count 1 and unit "d", and passes null for the last
        // two arguments.
        webUtil_GetShopStat.getShopStat(1, "d", start, end, null, null);
        return view;
    }

    class ValeuComparator implements Comparator<ChartTransEntity> {

        @Override
        public int compare(ChartTransEntity lhs, ChartTransEntity rhs) {
            // The reversed compare orders entities by descending value, e.g. 30.0 before 12.5, so
            // the largest slice comes first.
            return Double.valueOf(rhs.getValue()).compareTo(lhs.getValue());
        }
    }

    class GetShopStatListener implements Interface_GetShopStat {

        @Override
        public void onGetShopStatSuccee(StatShop_Data statShop_Data) {
            progress.dismiss();
            List<String> labelList = new ArrayList<>();
            List<String> keyList = new ArrayList<>();
            Map<String, Object> totalMap = statShop_Data.getTotalMap();
            StringBuffer labelBuf = new StringBuffer();
            try {
                Set<String> keySet = totalMap.keySet();
                for (String key : keySet) {

                    // Refund keys are skipped, so only usage totals become slices.
                    if (key.contains("cards") && !key.contains("refund")) {
                        // The buffer is shared by all keys, so it is emptied for each one.
                        labelBuf.delete(0, labelBuf.length());
                        if (key.contains("balance")) {
                            labelBuf.append(getString(R.string.cash_card));
                            if (key.contains("deduction")) {
                                // The discount is the text between "cards_balance_" and the next
                                // underscore. For example, "cards_balance_9.5_deduction" gives
                                // 9.5, and "9.5折" is put before the cash card name. The values 0
                                // and 10 get no prefix.
                                String discount = key.split("cards_balance_")[1].split("_")[0];
                                float d = Float.parseFloat(discount);
                                if (d != 0 && d != 10)
                                    labelBuf.insert(0, d + "折");
                                labelList.add(labelBuf.toString());
                                keyList.add(key);
                            }
                        } else if (key.contains("counts")) {
                            labelBuf.append(getString(R.string.countsCard));
                            if (key.contains("deduction")) {
                                // For counts cards, the text after "cards_counts_" up to the next
                                // underscore is shown in brackets after the counts-card name.
                                String countsName = key.split("cards_counts_")[1].split("_")[0];
                                labelBuf.append("(" + countsName + ")");
                                labelList.add(labelBuf.toString());
                                keyList.add(key);
                            }
                        } else if (key.contains("discount") && key.contains("deduction")) {
                            // For example, "cards_discount_8_deduction" gives 8.0 and the label
                            // "8.0折卡".
                            String discount = key.split("cards_discount_")[1].split("_")[0];
                            float d = Float.parseFloat(discount);
                            labelBuf.append(d + "折卡");
                            labelList.add(labelBuf.toString());
                            keyList.add(key);
                        }
                    }
                }
            } catch (Exception e) {
                // A key that fails to split or parse ends the loop; keys gathered before it are
                // still charted.
                e.printStackTrace();
            }
            List<ChartTransEntity> resultList = new ArrayList<>();
            // labelList and keyList were filled together, so index i pairs a key with its label.
            for (int i = 0; i < keyList.size(); i++) {
                if (totalMap.containsKey(keyList.get(i))) {
                    ChartTransEntity entity = new ChartTransEntity();
                    entity.setValue((double) totalMap.get(keyList.get(i)));
                    entity.setLabal(labelList.get(i));
                    resultList.add(entity);
                }
            }
            // The entities are sorted first and their labels read afterwards, so resultLabels
            // stays in the same order as the slices.
            Collections.sort(resultList, valeuComparator);
            String[] resultLabels = new String[resultList.size()];
            for (int i = 0; i < resultLabels.length; i++) {
                resultLabels[i] = resultList.get(i).getLabal();
            }
            pieChart_CardUse.setCenterText(getString(R.string.memberMemberCardUseFrom));
            pieChart_CardUse.setDatas("value", resultList, resultLabels);
        }

        @Override
        public void onGetShopStatFailed(String errorMsg) {
            progress.dismiss();
            // On failure the chart is left as it was and only the error message is shown.
            showSingleDialog(errorMsg);
        }
    }


}
