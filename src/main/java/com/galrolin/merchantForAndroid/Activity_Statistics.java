/*
 * Hosts one statistics screen that swaps report fragments in a container and drives them with
 * shared filters: a report type, a graph-or-form view, a time range and a search text. Report and
 * time choices come from PopupWindow grids whose clicks go to SwitchoverListener, which updates
 * the state fields and then either builds a new fragment through changeFragment or asks the
 * current one to reload through onSearchOrSetTime. Fragments call back through
 * BaseFragment.FragmentChartValueClickListener to open detail fragments, which are kept on a
 * hand-managed list so back() and the search button can return to an earlier one. The chosen time
 * range and time name are cached per shop so a new visit starts from them.
 */
package com.galrolin.merchantForAndroid;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_StatisticsTab;
import com.galrolin.merchantForAndroid.chartFragment.BaseFragment;
import com.galrolin.merchantForAndroid.chartFragment.FragmentMember_CountChart;
import com.galrolin.merchantForAndroid.chartFragment.FragmentMember_WeekChart;
import com.galrolin.merchantForAndroid.chartFragment.FragmentMember_WeekForm;
import com.galrolin.merchantForAndroid.chartFragment.FragmentWeekCashRuleChart;
import com.galrolin.merchantForAndroid.chartFragment.FragmentWeekCashRuleForm;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.StickyLayout;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives chart clicks and back requests from the hosted fragments and decides, for StickyLayout,
 * when touches go to the sticky header rather than to the fragment.
 */
public class Activity_Statistics extends Activity_Base implements BaseFragment.FragmentChartValueClickListener, StickyLayout.OnGiveUpTouchEventListener{

    @ViewInject(R.id.sticky_layout)
    private StickyLayout sticky_layout;
    /**
     * Shown fragment and the screen height used to size the choice popups; baseFragment is
     * assigned in the first changeFragment call, posted from onCreate, so handlers that use it
     * depend on that call having run.
     */
    private FragmentManager fragmentManager;
    private BaseFragment baseFragment;
    private int screenHeight;
    /**
     * Filled after the first layout pass with the tab row's on-screen bounds; its top fixes where
     * each popup is placed and how tall it may be.
     */
    private Rect rect = new Rect();
    private LayoutInflater layoutInflater;
    @ViewInject(R.id.linearLayout_container)
    private LinearLayout linearLayout_container;
    @ViewInject(R.id.linearLayout_tab)
    private LinearLayout linearLayout_tab;

    @ViewInject(R.id.iv_switchover)
    private ImageView iv_switchover;
    @ViewInject(R.id.tv_switchover)
    private TextView tv_switchover;
    /**
     * Report names in display order mapped to fragment class names, parsed from the
     * "chartTypeMapJson" intent extra or from a fragment's click map.
     */
    private LinkedHashMap<String, String> chartTypeMap = new LinkedHashMap<>();

    @ViewInject(R.id.iv_graph)
    private ImageView iv_graph;
    @ViewInject(R.id.tv_graph)
    private TextView tv_graph;
    /**
     * The two view choices, graph and form; the values are empty because a choice only swaps
     * "Chart" and "Form" in the fragment class name.
     */
    private LinkedHashMap<String, String> graphTypeMap;

    @ViewInject(R.id.iv_time)
    private ImageView iv_time;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    /**
     * Time choice names mapped to "start,end" second strings from SETimes; rebuilt by putToMap,
     * which leaves out the day choices for weekly reports.
     */
    private LinkedHashMap<String, String> timeTypeMap;

    @ViewInject(R.id.et_search)
    private EditText et_search;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.tv_search)
    private TextView tv_search;

    @ViewInject(R.id.linearLayout_other)
    private LinearLayout linearLayout_other;
    @ViewInject(R.id.tv_startT)
    private TextView tv_startT;
    @ViewInject(R.id.tv_endT)
    private TextView tv_endT;

    /**
     * Tells SwitchoverListener which popup was opened last, with "switchover", "graph" or "time",
     * so one listener class can serve all three grids.
     */
    private String tag = "switchover";
    @ViewInject(R.id.linearLayout_switchover)
    private LinearLayout linearLayout_switchover;
    private String title;
    /**
     * Fully qualified class name of the fragment to show next; it is rewritten by
     * convertFragmentName and read back by isWeekRule.
     */
    private String currentChartTypeName = "";
    private String fragmentName = "";
    private String currentGraphTypeName = "";
    private String currentTimeTypeName = "";
    /**
     * Start and end of the range in seconds, as shown by their use with System.currentTimeMillis()
     * / 1000; originalS_time holds the start that was in force when a detail fragment was opened.
     */
    private long s_time;
    private long originalS_time;
    private long e_time;
    @ViewInject(R.id.linearLayout_content)
    private LinearLayout linearLayout_content;
    /**
     * searchType as first received, kept so it can be restored after the count report clears
     * searchType.
     */
    private String tempSearchType = "";
    /**
     * True while a detail fragment is shown, or when the intent asks for it; it hides the graph
     * toggle and makes onGraph do nothing.
     */
    private boolean isGraphNotClick = false;
    /**
     * Earliest date the start picker allows, in the same units as the picker limits.
     */
    private long shopCreatedTime = 0;
    /**
     * Arguments passed to the next fragment under the key "map"; a fragment can replace this
     * object through chartFormChangeListener or chartValueClickListener.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Fragments hidden under the current one, oldest first; index 0 is the report that was open
     * before the first drill-down.
     */
    private List<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ViewUtils.inject(this);

        GlobalInfo globalInfo = (GlobalInfo) getApplication();
        // 店铺创建时间
        shopCreatedTime = globalInfo.getShop().getAddtime();

        // Header starts hidden; giveUpTouchEvent later decides when the sticky layout takes over
        // the touch stream.
        sticky_layout.setHideHeader(true);
        sticky_layout.setOnGiveUpTouchEventListener(this);
        fragmentManager = getFragmentManager();
        layoutInflater = LayoutInflater.from(this);
        getScreenHeight();
        // Posted so the bounds are read after layout, when the tab row has a real position; read
        // earlier the Rect would still be empty.
        linearLayout_tab.post(new Runnable() {

            @Override
            public void run() {
                linearLayout_tab.getGlobalVisibleRect(rect);
            }
        });
        json = getIntent().getStringExtra("chartTypeMapJson");
        title = getIntent().getStringExtra("title");
        // Both fields start with the same value so the listener can put it back after switching
        // away from the count report.
        tempSearchType = searchType = getIntent().getStringExtra("searchType");

        currentChartTypeName = getIntent().getStringExtra("currentChartTypeName");
        isGraphNotClick = getIntent().getBooleanExtra("isGraphNotClick", false);
        toggleGraphIv(isGraphNotClick);

        mCache = ACache.get(this);
        shopid = globalInfo.getShop().getShopid();

        // Each cached value lives 60 * 60 * 24 = 86400 seconds; when the entry is missing the
        // range defaults to today and is cached again.
        if(!CheckEmptyUtils.isEmpty(mCache.getAsString("s_time" + shopid))) {
            s_time = Long.parseLong(mCache.getAsString("s_time" + shopid));
        }else {
            s_time = DateUtils.getTodayStartTime();
            mCache.put("s_time" + shopid, s_time + "", 60 * 60 * 24);
        }
        if(!CheckEmptyUtils.isEmpty(mCache.getAsString("e_time" + shopid))) {
            e_time = Long.parseLong(mCache.getAsString("e_time" + shopid));
        }else {
            e_time = DateUtils.getTodayEndTime();
            mCache.put("e_time" + shopid, e_time + "", 60 * 60 * 24);
        }
        // A cached time name wins over today; if it is the free range, the start and end rows are
        // shown filled with the cached bounds.
        if(!CheckEmptyUtils.isEmpty(mCache.getAsString("currentTimeTypeName" + shopid))) {
            currentTimeTypeName = mCache.getAsString("currentTimeTypeName" + shopid);
            tv_time.setText(currentTimeTypeName);
            if(currentTimeTypeName.equals(getString(R.string.otherTime))) {
                linearLayout_other.setVisibility(View.VISIBLE);
                tv_startT.setText(DateUtils.parseTimeinSecToString(s_time, 5));
                tv_endT.setText(DateUtils.parseTimeinSecToString(e_time, 5));;
            }
        }else {
            currentTimeTypeName = getString(R.string.today);
            mCache.put("currentTimeTypeName" + shopid, currentTimeTypeName, 60 * 60 * 24);
        }
        // A caller's bundle restores the report and time names; without one a new bundle is built
        // from the range and report name just worked out.
        bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null) {
            currentChartTypeName = bundle.getString("currentChartTypeName");
            tv_switchover.setText(currentChartTypeName);
            currentTimeTypeName = bundle.getString("currentTimeTypeName");
            tv_time.setText(currentTimeTypeName);
        }else {
            bundle = new Bundle();
            map.put("s_time", s_time);
            map.put("e_time", e_time);
            map.put("name", currentChartTypeName);
            bundle.putSerializable("map", (Serializable) map);
        }

        if(!TextUtils.isEmpty(json)) {
            // The grids can only be built when a report list came in; without it graphTypeMap and
            // timeTypeMap stay null.
            chartTypeMap = new Gson().fromJson(json, LinkedHashMap.class);
            fillTypeName();
        }

        fragmentName = getIntent().getStringExtra("fragmentName");
        // When the stored view is not graph, a Chart class is swapped for its Form class;
        // currentGraphTypeName stays empty when no report list came in, so the swap also happens
        // then.
        if(!TextUtils.isEmpty(fragmentName) && !currentGraphTypeName.equals(getString(R.string.graph)) && fragmentName.contains("Chart")) {
            convertFragmentName("Chart", "Form");
        }
        // Posted so the first fragment is added only after the sticky layout has been laid out.
        sticky_layout.post(new Runnable() {

            @Override
            public void run() {
                changeFragment(fragmentName, false, bundle);
            }
        });

        setActionBar();
    }



    /**
     * Report list JSON and search type from the intent; a fragment's chart click can replace both.
     */
    private String json;
    private String searchType;

    /**
     * 切换统计图表类型
     * @param v
     */
    @OnClick(R.id.linearLayout_switchover)
    private void onSwithOver(View v) {
        // Arrow flips and label turns green while the popup is open; the popup's dismiss listener
        // flips it back and sets the text to black.
        tag = "switchover";
        ObjectAnimator.ofFloat(iv_switchover, "rotationX", new float[] {0, 180}).setDuration(300).start();
        iv_switchover.setColorFilter(getResources().getColor(R.color.green_login));
        tv_switchover.setTextColor(getResources().getColor(R.color.green_login));
        showPop(chartTypeMap, currentChartTypeName, iv_switchover, tv_switchover);
    }

    /**
     * 单独切换图形和表单
     * @param v
     */
    @OnClick(R.id.linearLayout_graph)
    private void onGraph(View v) {
        // While a detail fragment is shown the view toggle does nothing, matching its hidden icon.
        if(!isGraphNotClick) {
            tag = "graph";
            ObjectAnimator.ofFloat(iv_graph, "rotationX", new float[] {0, 180}).setDuration(300).start();
            iv_graph.setColorFilter(getResources().getColor(R.color.green_login));
            tv_graph.setTextColor(getResources().getColor(R.color.green_login));
            showPop(graphTypeMap, currentGraphTypeName, iv_graph, tv_graph);
        }
    }

    /**
     * 查看时间
     * @param v
     */
    @OnClick(R.id.linearLayout_time)
    private void onTime(View v) {
        tag = "time";
        ObjectAnimator.ofFloat(iv_time, "rotationX", new float[] {0, 180}).setDuration(300).start();
        iv_time.setColorFilter(getResources().getColor(R.color.green_login));
        tv_time.setTextColor(getResources().getColor(R.color.green_login));
        showPop(timeTypeMap, currentTimeTypeName, iv_time, tv_time);
    }

    @OnClick(R.id.tv_startT)
    private void onStartTClick(View v) {
        showStartTDialog();
    }

    @OnClick(R.id.tv_endT)
    private void onEndTClick(View v) {
        showEndTDialog();
    }

    /**
     * Applies the free range typed into the start and end rows, caches it like a preset and
     * reloads the current fragment with it.
     */
    @OnClick(2131691623)
    private void onSearchTClick(View v) {
        // Start is taken from the beginning of its day and end from the last second of its day, so
        // a one-day range covers the whole of that day.
        s_time = DateUtils.getStringtoDate(tv_startT.getText().toString() + " 00:00:00");
        e_time = DateUtils.getStringtoDate(tv_endT.getText().toString() + " 23:59:59");
        mCache.put("currentTimeTypeName" + shopid, currentTimeTypeName, 60 * 60 * 24);
        mCache.put("s_time" + shopid, s_time + "", 60 * 60 * 24);
        mCache.put("e_time" + shopid, e_time + "", 60 * 60 * 24);
        String search = et_search.getText().toString();
        baseFragment.onSearchOrSetTime(search, 1, "d", s_time, e_time);
        linearLayout_other.setVisibility(View.GONE);
        LogUtils.e("start:" + s_time + " end:" + e_time);
    }

    @OnClick(R.id.btn_search)
    private void onSearch(View v) {
        // While a detail fragment is open, the search button first returns to the first report,
        // which then reloads with the search text.
        if(isGraphNotClick && baseFragments.size() > 0) {//返回第一个图表界面
            backToFirstFragmentFromList();
        }else {
            String search = et_search.getText().toString();
            baseFragment.onSearchOrSetTime(search, 1, "d", s_time, e_time);
        }
    }

    /**
     * Drops the shown fragment and every stacked one except index 0, shows index 0 again, empties
     * the list and reloads it with the current search text and range.
     */
    private void backToFirstFragmentFromList() {
        if(baseFragments.size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(baseFragment);
            for (int i = 0; i < baseFragments.size(); i++) {
                if(i != 0) {
                    BaseFragment b = baseFragments.get(i);
                    ft.remove(b);
                }
            }
            // fragmentName follows the fragment that is now shown so a later view toggle works on
            // the right class name.
            baseFragment = baseFragments.get(0);
            fragmentName = baseFragment.getClass().getName();
            baseFragments.clear();
            ft.show(baseFragment);
            ft.commit();
            String search = et_search.getText().toString();
            baseFragment.onSearchOrSetTime(search, 1, "d", s_time, e_time);
        }

        // Back on the first report the view toggle works again.
        isGraphNotClick = false;
        toggleGraphIv(isGraphNotClick);
    }

    /**
     * Pops one level: removes the shown fragment and shows the most recently hidden one from the
     * list's end.
     */
    private void changeFragmentFromList() {
        if(baseFragments.size() > 0) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(baseFragment);
            int size = baseFragments.size();
            // For a list of 3, index 2 becomes the shown fragment and is then removed from the
            // list, leaving 2 fragments stacked.
            baseFragment = baseFragments.get(size - 1);
            fragmentName = baseFragment.getClass().getName();
            if(size > 0) {
                ft.show(baseFragment);
            }else {
                ft.replace(R.id.linearLayout_container, baseFragment);
            }
            ft.show(baseFragment);
            ft.commit();
            baseFragments.remove(size - 1);
            // The restored fragment still holds the range it had when it was hidden, so it reloads
            // only when the start time has changed since the drill-down.
            if(originalS_time != s_time) {
                String search = et_search.getText().toString();
                baseFragment.onSearchOrSetTime(search, 1, "d", s_time, e_time);
            }
        }
        // Only when no fragment is left below does the view toggle come back.
        if(baseFragments.size() == 0) {
            isGraphNotClick = false;
        }
        toggleGraphIv(isGraphNotClick);

    }

    /**
     * Opens a grid of choices under the tab row; the same builder serves reports, views and times,
     * with tag telling the adapter and listener which one it is.
     */
    private void showPop(Map<String, String> map, String currentName, final ImageView iv, final TextView tv) {
        View rootView = linearLayout_container.getRootView();
        boolean show = CommonMethod.isKeyboardShown(rootView);
        if(show) {

        }
        View view = layoutInflater.inflate(R.layout.scenegroup_gridview, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the space from the bottom of the tab row to the screen bottom, e.g. 1920 - 300 -
        // 120 = 1500 pixels.
        popupWindow.setHeight(screenHeight - rect.top - linearLayout_tab.getHeight());
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setBackgroundColor(getResources().getColor(R.color.opencard_bg));
        Adapter_StatisticsTab adapte = new Adapter_StatisticsTab(this, map, tag);
        adapte.setCurrentName(currentName);
        // Each popup gets its own listener so a pick can dismiss the popup that raised it.
        adapte.setOnSwitchoverNameClick(new SwitchoverListener(popupWindow));
        gridView.setAdapter(adapte);
        // Focusable plus a background drawable lets a touch outside or the back key close the
        // popup, which then runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator.ofFloat(iv, "rotationX", new float[] {180, 0}).setDuration(300).start();
                tv.setTextColor(Color.BLACK);
                iv.setColorFilter(null);
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupWindow_StatisticsAnimation);
        // Placed just below the tab row, using the same offset as the height above.
        popupWindow.showAtLocation(linearLayout_tab, Gravity.TOP, 0, rect.top + linearLayout_tab.getHeight());
    }

    /**
     * Handles a pick from any of the three grids; name is the shown label and fragmentName is the
     * map value, a class name for reports and a "start,end" string for times.
     */
    class SwitchoverListener implements Adapter_StatisticsTab.OnSwitchoverNameClick {
        private PopupWindow popupWindow;

        public SwitchoverListener(PopupWindow popupWindow){
            this.popupWindow = popupWindow;
        }
        @Override
        public void onClick(String name, String fragmentName) {
            // A new report resets the free range rows, search text, header height and drill-down
            // list before the new fragment is built.
            if("switchover".equals(tag)) {
                if(CheckEmptyUtils.isEmpty(currentTimeTypeName)) {
                    currentTimeTypeName = getString(R.string.today);
                }
                linearLayout_other.setVisibility(View.GONE);
                et_search.setText("");
                sticky_layout.setHeaderHeight(0);
                // The count report runs with no search type; any other report gets the original
                // one back.
                if(fragmentName.equals(FragmentMember_CountChart.class.getName())) {
                  searchType = "";
                }
                else {
                    searchType = tempSearchType;
                }
                // Same unwinding as backToFirstFragmentFromList, without a reload, because the
                // fragment is replaced right after.
                if(baseFragments.size() > 0) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(baseFragment);
                    for (int i = 0; i < baseFragments.size(); i++) {
                        if(i != 0) {
                            BaseFragment b = baseFragments.get(i);
                            ft.remove(b);
                        }
                    }
                    baseFragment = baseFragments.get(0);
                    baseFragments.clear();
                    ft.show(baseFragment);
                    ft.commit();
                }
                isGraphNotClick = false;
                toggleGraphIv(isGraphNotClick);
                currentChartTypeName = name;
                Activity_Statistics.this.fragmentName = fragmentName;
                Bundle bundle = new Bundle();
                // The shared map is cleared and refilled with the current range and report name;
                // weekly reports get a time list without today and yesterday.
                if(map != null) {
                    map.clear();
                    if(isWeekRule()) {
                        putToMap(false);
                    }else {
                        putToMap(true);
                    }
                    map.put("s_time", s_time);
                    map.put("e_time", e_time);
                    map.put("name", currentChartTypeName);
                    bundle.putSerializable("map", (Serializable) map);
                }
                // Same Chart-to-Form swap as in onCreate, so a new report opens in the view
                // already chosen.
                if(!TextUtils.isEmpty(Activity_Statistics.this.fragmentName) && !currentGraphTypeName.equals(getString(R.string.graph)) && Activity_Statistics.this.fragmentName.contains("Chart")) {
                    convertFragmentName("Chart", "Form");
                }
                changeFragment(Activity_Statistics.this.fragmentName, false, bundle);
                tv_time.setText(currentTimeTypeName);
                tv_switchover.setText(currentChartTypeName);
            }else if("graph".equals(tag)) {
                // The view choice is cached per shop before the check so it is kept even when it
                // does not change.
                mCache.put("graph" + shopid, name);
                if(currentGraphTypeName.equals(name)) {
                    popupWindow.dismiss();
                    return;
                }
                currentGraphTypeName = name;
                // Toggles the class name between its Chart and Form forms and rebuilds the
                // fragment with the current range and search text.
                if(!TextUtils.isEmpty(Activity_Statistics.this.fragmentName)) {
                    if(Activity_Statistics.this.fragmentName.contains("Chart")) {
                        convertFragmentName("Chart", "Form");
                    }else {
                        convertFragmentName("Form", "Chart");
                    }
                    tv_graph.setText(name);
                    Bundle bundle = new Bundle();
                    // The bundle holds the same map object, so the values put after this line
                    // still reach the new fragment.
                    bundle.putSerializable("map", (Serializable) map);
                    map.put("s_time", s_time);
                    map.put("e_time", e_time);
                    map.put("searchInfo", et_search.getText().toString());
                    map.put("name", currentChartTypeName);
                    changeFragment(Activity_Statistics.this.fragmentName, false, bundle);
                    tv_time.setText(currentTimeTypeName);
                }

            }else if("time".equals(tag)) {
                // Picking the time already in force only closes the popup.
                if(currentTimeTypeName.equals(name)) {
                    popupWindow.dismiss();
                    return;
                }
                linearLayout_other.setVisibility(View.GONE);
                currentTimeTypeName = name;

                tv_time.setText(name);
                if(!TextUtils.isEmpty(Activity_Statistics.this.fragmentName)) {
                    // 时间类型项的值为 "开始时间,结束时间"
                    String [] times = fragmentName.split(",");

                    s_time = Long.parseLong(times[0]);
                    e_time = Long.parseLong(times[1]);
                    mCache.put("currentTimeTypeName" + shopid, currentTimeTypeName, 60 * 60 * 24);
                    mCache.put("s_time" + shopid, s_time + "", 60 * 60 * 24);
                    mCache.put("e_time" + shopid, e_time + "", 60 * 60 * 24);
                    LogUtils.e("start:" + Long.parseLong(times[0]) + " end:" + Long.parseLong(times[1]));
                    // The current fragment is not replaced; it is told to reload with the new
                    // range.
                    baseFragment.onSearchOrSetTime(et_search.getText().toString(), 1, "d", s_time, e_time);
                }
            }
            popupWindow.dismiss();
        }

        @Override
        public void onOtherClick(String name) {
            tv_time.setText(name);
            popupWindow.dismiss();
            currentTimeTypeName = name;
            linearLayout_other.setVisibility(View.VISIBLE);
            if(s_time > 0) {
                tv_startT.setText(DateUtils.parseTimeinSecToString(s_time, 5));
            }else {
                tv_startT.setText(DateUtils.parseTimeinSecToString(System.currentTimeMillis() / 1000, 5));
            }
            if(e_time > 0) {
                tv_endT.setText(DateUtils.parseTimeinSecToString(e_time, 5));
            }else {
                tv_endT.setText(DateUtils.parseTimeinSecToString(System.currentTimeMillis() / 1000, 5));
            }
        }
    }

    /**
     * Arguments for the first fragment, from the intent or built in onCreate.
     */
    private Bundle bundle;

    /**
     * Matches the weekly cash rule and weekly member fragments in either view, by comparing class
     * names.
     */
    private boolean isWeekRule() {
        return fragmentName.equals(FragmentWeekCashRuleChart.class.getName())
                || fragmentName.equals(FragmentWeekCashRuleForm.class.getName())
                || fragmentName.equals(FragmentMember_WeekChart.class.getName())
                || fragmentName.endsWith(FragmentMember_WeekForm.class.getName());
    }

    /**
     * Drill-down from a fragment: the click map may bring a new report list, a search type and the
     * flag that says whether the detail may switch views.
     */
    @Override
    public void chartValueClickListener(String fragmentName, String searchType,
                                        Map<String, Object> map) {
        json = (String) map.get("chartTypeMapJson");
        if (!TextUtils.isEmpty(json)) {
            chartTypeMap = new Gson().fromJson(json, LinkedHashMap.class);
            title = getString(R.string.stat_member_value);
            setActionBar();
            currentChartTypeName = getString(R.string.stat_member_consume);
            tv_switchover.setText(currentChartTypeName);
        }
        isGraphNotClick = true;

        // Without ISCANCHANGEFORM the view toggle is hidden; with it, the toggle is hidden only
        // when the flag is false.
        if(map.containsKey("ISCANCHANGEFORM")) {
            isGraphNotClick = !(Boolean) map.get("ISCANCHANGEFORM");
        }
        toggleGraphIv(isGraphNotClick);
        if (!TextUtils.isEmpty(searchType)) {
            this.searchType = searchType;
            tempSearchType = searchType;
        }
        this.map = map;
        // Start of the range the detail opened with, compared in changeFragmentFromList to decide
        // whether a reload is needed.
        originalS_time = (Long) map.get("s_time");

        this.fragmentName = fragmentName;
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", (Serializable) map);
        // The current fragment is kept on the list only when the view toggle is hidden.
        changeFragment(fragmentName, isGraphNotClick, bundle);
    }

    /**
     * Lets a fragment replace the shared map that the next view toggle passes on.
     */
    @Override
    public void chartFormChangeListener(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * Back icons in the fragment's view show only when there is a fragment to go back to.
     */
    @Override
    public void finished(View view) {
        if(baseFragments.size() > 0) {
            toggle(view, true);
        }else {
            toggle(view, false);
        }
    }

    /**
     * The fragment's back request pops one level of the drill-down list.
     */
    @Override
    public void back() {
       changeFragmentFromList();
    }

    /**
     * Shows or hides every image the current fragment reports as a back control for the given
     * view.
     */
    private void toggle(View  backView, boolean isShow) {
        List<ImageView> imageViews = baseFragment.getbackImageViews(backView);
        if(imageViews != null && imageViews.size() > 0) {
            for (ImageView imageView : imageViews) {
                if(isShow) {
                    imageView.setVisibility(View.VISIBLE);
                }else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    private ACache mCache;
    private String shopid;

    /**
     * Builds the fragment by reflection from its class name; when stacking, the current one is
     * hidden and kept, otherwise it is replaced in the container.
     */
    private void changeFragment(String fragmentName, boolean isAddToStack, Bundle bundle) {
        try {
            Class<BaseFragment> fragmentClass = (Class<BaseFragment>) Class.forName(fragmentName);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The hidden fragment stays attached, so it keeps its state for changeFragmentFromList
            // to show again.
            if(isAddToStack) {
                baseFragments.add(baseFragment);
                ft.hide(baseFragment);
            }
            baseFragment = fragmentClass.newInstance();
            if(isAddToStack) {
                // Added under its class name as tag so the hidden fragments can stay in the same
                // container.
                ft.add(R.id.linearLayout_container, baseFragment, fragmentName);
            }else {
                ft.replace(R.id.linearLayout_container, baseFragment);
            }
            if(bundle != null) {
                baseFragment.setArguments(bundle);
            }
            ft.commit();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the substring in the whole class name; Java's replace is case sensitive, so the
     * lowercase chartFragment package part is left unchanged.
     */
    private String convertFragmentName(String replaced, String replacement) {
        fragmentName = fragmentName.replace(replaced, replacement);
        return fragmentName;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Full display height in pixels, used only to size the choice popups.
     */
    private void getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;
    }

    /**
     * Sets the view choice from the per shop cache, defaulting to graph, and builds the full time
     * list with the day choices.
     */
    private void fillTypeName() {
        graphTypeMap = new LinkedHashMap<>();
        graphTypeMap.put(getString(R.string.graph), "");
        graphTypeMap.put(getString(R.string.form), "");
        currentGraphTypeName = mCache.getAsString("graph" + shopid);
        if(CheckEmptyUtils.isEmpty(currentGraphTypeName)) {
            currentGraphTypeName = getString(R.string.graph);
        }
        tv_graph.setText(currentGraphTypeName);
        timeTypeMap = new LinkedHashMap<>();
        putToMap(true);
    }

    /**
     * Order of put calls is the order shown in the grid, since timeTypeMap is a LinkedHashMap.
     */
    private void putToMap(boolean isPutDay) {
        timeTypeMap.clear();
        if(isPutDay) {
            timeTypeMap.put(getString(R.string.today), SETimes[1]);
            timeTypeMap.put(getString(R.string.yestoday), SETimes[0]);
        }
        timeTypeMap.put(getString(R.string.current_month), SETimes[5]);
        timeTypeMap.put(getString(R.string.last_month), SETimes[4]);
        timeTypeMap.put(getString(R.string.allTime), SETimes[6]);
        timeTypeMap.put(getString(R.string.otherTime), SETimes[7]);
    }

    /**
     * Computed when the activity object is built; each entry is "start,end" in seconds, index 6 is
     * "-1,-1" for all time and index 7 is empty for the free range.
     */
    private String [] SETimes = {DateUtils.getTodayStartTime() - DateUtils.getDaysToSec(1) + "," + DateUtils.getTodayStartTime(), DateUtils.getTodayStartTime() + "," + DateUtils.getTodayEndTime(),
            DateUtils.getCurrentWeekStartTime() - DateUtils.getDaysToSec(7) + "," + DateUtils.getCurrentWeekStartTime(), DateUtils.getCurrentWeekStartTime() + "," + (DateUtils.getCurrentWeekStartTime() + DateUtils.getDaysToSec(7)),
            DateUtils.getLastMonthStartTime() + "," + DateUtils.getCurrentMonthStartTime(), DateUtils.getCurrentMonthStartTime() + "," + DateUtils.getCurrentMonthEndTimes(), "-1,-1", ""
    };

    /**
     * Puts the title in a custom action bar whose back button closes the activity.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View customView = actionBar.getCustomView();
        TextView tv = (TextView) customView.findViewById(R.id.textview_actinbar_title);
        tv.setText(title);
        View back = customView.findViewById(R.id.button_actionbar_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * The start date may not go past the end row's date nor before the shop's creation time.
     */
    private void showStartTDialog() {
        long maxDate = -1;
        String max = tv_endT.getText().toString();
        if(!TextUtils.isEmpty(max)) {
            maxDate = DateUtils.getStringtoDate(max + " 23:59:59");
        }
        final CustomerControl_DatePicker.Builder builderStartDate = new CustomerControl_DatePicker.Builder(this);
        if(maxDate != -1) {
            builderStartDate.setMaxTimeDate(maxDate);
        }
        builderStartDate.setMinTimeDate(shopCreatedTime);
        builderStartDate.setPositiveButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = builderStartDate.getDatePicker();
                // DatePicker months start at 0, so 1 is added to write the month as people read
                // it.
                tv_startT.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1)
                        + "-" + datePicker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        CustomerControl_DatePicker builder = builderStartDate.create();
        builder.show();
    }

    /**
     * The end date may not go before the start row's date nor past the start of today.
     */
    private void showEndTDialog() {
        long minDate = -1;
        String min = tv_startT.getText().toString();
        if(!TextUtils.isEmpty(min)) {
            minDate = DateUtils.getStringtoDate(min + " 00:00:00");
        }
        final CustomerControl_DatePicker.Builder builderDeadDate = new CustomerControl_DatePicker.Builder(this);
        builderDeadDate.setMinTimeDate(minDate);
        builderDeadDate.setMaxTimeDate(DateUtils.getTodayStartTime());
        builderDeadDate.setPositiveButton(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = builderDeadDate.getDatePicker();
                tv_endT.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1)
                        + "-" + datePicker.getDayOfMonth());
                dialog.dismiss();
            }
        });
        CustomerControl_DatePicker builder = builderDeadDate.create();
        builder.show();
    }


    /**
     * Shows the content area, then lets the sticky layout take the touch only when the fragment is
     * scrolled to its top and a search type is set.
     */
    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {
        linearLayout_content.setVisibility(View.VISIBLE);
        if (baseFragment.isReachTop() && !TextUtils.isEmpty(searchType)) {
            return true;
        }
        return false;
    }

    /**
     * Hiding the icon marks the view toggle as unavailable while a detail fragment is shown.
     */
    private void toggleGraphIv(boolean isHide) {
        iv_graph.setVisibility(isHide ? View.GONE: View.VISIBLE);
    }

}
