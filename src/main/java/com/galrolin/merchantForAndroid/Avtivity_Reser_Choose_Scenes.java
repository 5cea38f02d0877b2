/*
 * Shows a pageable, searchable grid of scenes and hands the one the user taps back to the calling
 * activity as its result. Every load goes through showScenseList, which sets the paging offset
 * from the refresh flag, builds a JSON filter list and asks WebUtil_GetScenseList for data. The
 * reply arrives through onGetScenseSuccess or onGetScenseFailed, which replace or extend
 * tempScenseList and pass it to the adapter. Each trigger (start, search, pull, load more) must
 * set refresh before calling showScenseList, because refresh and skip are shared state.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Reser_Choose_Scense;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SceneGroupLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Avtivity_Reser_Choose_Scenes extends Activity_Base implements Interface_GetScenseList {
    private Adapter_GridView_Reser_Choose_Scense adapter;
    @ViewInject(R.id.et_search)
    private FontEditText et_search;
    private Context context;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.grideview_scenes)
    private GridView grideview_scenes;
    @ViewInject(R.id.iv_screen)
    private ImageView iv_screen;
    private CustomerControl_ProgressBar progress;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.sceneGroupLayout)
    private SceneGroupLayout sceneGroupLayout;
    @ViewInject(R.id.searchLinearLayout)
    private LinearLayout searchLinearLayout;
    /**
     * Id of the scene the caller already chose, read from the "sceneid" extra; it is null when the
     * extra is absent, which the success callback guards against.
     */
    private String sceneid = "";
    /**
     * True means the next load starts again at offset 0 and replaces the list; false means it
     * appends the next page of 20.
     */
    private boolean refresh = true;
    /**
     * Offset of the current page, moving in steps of 20: a refresh followed by two load-mores
     * requests 0, 20, then 40.
     */
    private int skip = 0;
    @ViewInject(R.id.view_zw)
    private View view_zw;
    private WebUtil_GetScenseList webUtil_GetScenseList;
    /**
     * Backing list for the grid; tapped positions index straight into it, so its order must match
     * the data given to the adapter.
     */
    private List<Scense> tempScenseList = new ArrayList();

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cash_scenes);
        ViewUtils.inject(this);
        this.context = this;
        this.globalInfo = (GlobalInfo) this.context.getApplicationContext();
        this.globalInfo.addActivityToAllActivitys(this);
        this.sceneid = getIntent().getStringExtra("sceneid");
        this.webUtil_GetScenseList = new WebUtil_GetScenseList(this.context, this);
        this.adapter = new Adapter_GridView_Reser_Choose_Scense(this.context);
        setActionBar();
        initControl();
    }

    @OnClick({R.id.button_search})
    private void onSearchClick(View v) {
        // A search restarts paging so that the results replace the old list from offset 0.
        this.refresh = true;
        showScenseList();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView actionBartitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        actionBartitle.setText(R.string.scenes_list);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Avtivity_Reser_Choose_Scenes.this.finish();
            }
        });
    }

    private void initControl() {
        this.sceneGroupLayout.setVisibility(View.GONE);
        this.searchLinearLayout.setVisibility(View.VISIBLE);
        this.iv_screen.setVisibility(View.GONE);
        this.view_zw.setVisibility(View.VISIBLE);
        showScenseList();
        this.grideview_scenes.setAdapter(this.adapter);
        this.grideview_scenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly onto tempScenseList, including the placeholder entry
                // that sits at index 0 after a refresh.
                Scense sc = Avtivity_Reser_Choose_Scenes.this.tempScenseList.get(position);
                // The launching intent is reused as the result and carries both the scene id and
                // the whole Scense under "scense".
                Intent intent = Avtivity_Reser_Choose_Scenes.this.getIntent();
                intent.putExtra("sceneid", sc.getSceneid());
                intent.putExtra("scense", sc);
                Avtivity_Reser_Choose_Scenes.this.setResult(RESULT_OK, intent);
                Avtivity_Reser_Choose_Scenes.this.finish();
            }
        });
        this.pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Avtivity_Reser_Choose_Scenes.this.refresh = true;
                Avtivity_Reser_Choose_Scenes.this.showScenseList();
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                Avtivity_Reser_Choose_Scenes.this.refresh = false;
                Avtivity_Reser_Choose_Scenes.this.showScenseList();
            }
        });
    }

    private void showScenseList() {
        // Each request creates a new progress dialog, and the callbacks dismiss whichever one is
        // current.
        showProgressbar();
        String sce_filters = "";
        if (this.refresh) {
            this.skip = 0;
        } else {
            // skip advances before the request is sent; if the request fails, onGetScenseFailed
            // subtracts the 20 again so the same page is retried.
            this.skip += 20;
        }
        JSONArray jsonarr = new JSONArray();
        Filters filters_s = new Filters("status", "=", Integer.valueOf(1));
        jsonarr.put(filters_s);
        Filters filters_t = new Filters("scenetype", "=", "fixed");
        jsonarr.put(filters_t);
        String searchText = this.et_search.getText().toString();
        // When search text is present, an Or_Search is added, with each inner list as one
        // alternative, so a scene matches if its code or its scene_name is like the text.
        if (!TextUtils.isEmpty(searchText)) {
            Filters filters_seacrch_name = new Filters("scene_name", "like", searchText);
            Filters filters_seacrch_id = new Filters("code", "like", searchText);
            List<Filters> idList = new ArrayList();
            idList.add(filters_seacrch_id);
            List<Filters> nameList = new ArrayList();
            nameList.add(filters_seacrch_name);
            List<List<Filters>> or = new ArrayList();
            or.add(idList);
            or.add(nameList);
            jsonarr.put(new Or_Search(or));
        }
        try {
            // Gson turns the JSONArray into an object whose "values" field holds the filter list,
            // and that field becomes the filter string; on a parse error sce_filters stays empty
            // and the request is still sent.
            sce_filters = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.webUtil_GetScenseList.onGetScenseList(sce_filters, this.skip);
    }

    private void showAlertDialog_SingleModel(String message) {
        new CControl_AlertDialog_IOS.Builder(this.context).setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    private void showProgressbar() {
        this.progress = CustomerControl_ProgressBar.show(this.context, getResources().getString(R.string.wait), false, null);
    }

    public void onGetScenseSuccess(List<Scense> liScenses, int total) {
        this.progress.dismiss();
        if (this.refresh) {
            this.pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            this.tempScenseList.clear();
            this.tempScenseList.addAll(liScenses);
            // Every refresh puts a placeholder Scense built from an empty string first, so real
            // scenes start at position 1; a load-more appends after it without adding another.
            this.tempScenseList.add(0, new Scense(""));
        } else {
            this.pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            this.tempScenseList.addAll(liScenses);
        }
        for (Scense scense : this.tempScenseList) {
            // The empty check runs first so that a missing sceneid never reaches equals; matching
            // scenes are marked checked, and no flag is cleared here.
            if (!CheckEmptyUtils.isEmpty(this.sceneid) && this.sceneid.equals(scense.getSceneid())) {
                scense.setChecked(true);
            }
        }
        this.adapter.setData(this.tempScenseList, this.sceneid);
    }

    public void onGetScenseFailed(String erromessage) {
        if (this.refresh) {
            this.pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            this.pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Undoes the advance made in showScenseList so the next load-more retries the same
            // offset, for example going from 40 back to 20.
            this.skip -= 20;
        }
        this.progress.dismiss();
        showAlertDialog_SingleModel(erromessage);
    }
}
