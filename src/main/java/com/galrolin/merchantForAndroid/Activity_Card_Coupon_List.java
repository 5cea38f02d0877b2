/*
 * Lists sold member cards or coupons for the current shop, chosen by the "type" extra ("card" or
 * "coupon"), and pages through them with GetCardsPresenter, which reports back through fillData or
 * showFailedMessage. A filter returned by Activity_ScreenCards is kept in the data field and
 * cached per type and shop, so hasDate can restore it on the next launch. Most requests first set
 * isRefresh and cardOffset, and the callbacks use isRefresh to decide whether to replace or append
 * the list and which pull-layout finish to signal. Load-more advances the offset by 20, and a
 * failed load-more moves it back. onRestart reloads the first page unless isActivityResult marks
 * that a filter result was just handled.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.adapter.Adapter_SaledCards;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableListView;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.mvp.GetCardsPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.GetCardsView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_Card_Coupon_List extends Activity_Base implements GetCardsView {

    /**
     * These three views are null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them before that call.
     */
    @BindView(R.id.prl_view) public PullToRefreshLayout prlRefresh;
    @BindView(R.id.id_searchEditText) public EditText searchEditText;
    @BindView(R.id.plv_content_list) public PullableListView plvContent;
    /**
     * Stays null until showProgressbar runs, which is why both callbacks check for null before
     * dismissing it.
     */
    private CustomerControl_ProgressBar_White progress;

    private GetCardsPresenter packagesPresenter;
    /**
     * The adapter is built with this list, and fillData changes it in place and then notifies the
     * adapter.
     */
    private List<Card> packages;
    private Adapter_SaledCards adapterSaledCards;
    private UserInfo currentUserInfo;
    private List<String> permissions;
    /**
     * True for first-page loads, which replace the list; false for load-more, which appends.
     */
    private boolean isRefresh;
    /**
     * Skip count sent with paged requests, in steps of 20: 0, 20, 40 and so on.
     */
    private int cardOffset;

    private ACache mCache;
    private String type, shopid;
    private final int CODE_SEARCH = 10001;
    /**
     * Last filter result. When null, requests fall back to the "-addtime" sort with no filter map.
     */
    private Intent data;
    /**
     * Set after a filter result is handled so the next onRestart skips its reload once.
     */
    private boolean isActivityResult = false;
    //参数
    private int numcheck = 0;
    /**
     * Defaults that seed the filter Intent rebuilt from the cache. hasDate overwrites them with
     * cached values where those exist.
     */
    private long starttime = 0, endtime = 0;
    private String sortid = "-addtime", sortname = "购卡时间　倒序";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_coupon_list);
        ButterKnife.bind(this);
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // shopid and type must be read before hasDate, because every cache key is built from both.
        shopid = globalInfo.getShop().getShopid();
        mCache = ACache.get(context);
        type = getIntent().getStringExtra("type");
        packagesPresenter = new GetCardsPresenter(this, this, type);
        // With a cached filter, an Intent shaped like Activity_ScreenCards' result is rebuilt and
        // kept in data, so later refreshes reuse the restored filter. The search text is still
        // empty at this point.
        if (hasDate()) {
            data = new Intent();
            data.putExtra("numcheck", numcheck);
            data.putExtra("starttime", starttime);
            data.putExtra("endtime", endtime);
            data.putExtra("sortid", sortid);
            data.putExtra("sortname", sortname);
            TreeMap<String, Object> map = packagesPresenter.getIntentData(data, searchEditText.getText().toString());
            packagesPresenter.getPackagesData(map);
        } else {
            packagesPresenter.getPackagesData(0, "-addtime", "");
        }
        currentUserInfo = globalInfo.getCurrentUserInfo();
        // Permissions must be loaded before setActionBar, which queries them.
        permissions = globalInfo.getEmployee().getPermissions();

        packages = new ArrayList<>();
        adapterSaledCards = new Adapter_SaledCards(this, packages, globalInfo, type);
        plvContent.setAdapter(adapterSaledCards);
        setActionBar();
        initView();
    }

    private void initView() {
        if ("card".equals(type)) {
            searchEditText.setHint("会员卡、会员");
        } else if ("coupon".equals(type)) {
            searchEditText.setHint("优惠券、会员");
        }
        // Both branches rebuild the request from the current search text. Pull-down restarts at
        // offset 0.
        prlRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                cardOffset = 0;
                if (CheckEmptyUtils.isNull(data)) {
                    packagesPresenter.getPackagesData(cardOffset, "-addtime", searchEditText.getText().toString());
                } else {
                    TreeMap<String, Object> map = packagesPresenter.getIntentData(data, searchEditText.getText().toString());
                    packagesPresenter.getPackagesData(map);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = false;
                // Each page holds 20 items, so after two pull-ups the offset is 40.
                cardOffset = cardOffset + 20;
                if (CheckEmptyUtils.isNull(data)) {
                    packagesPresenter.getPackagesData(cardOffset, "-addtime", searchEditText.getText().toString());
                } else {
                    TreeMap<String, Object> map = packagesPresenter.getIntentData(data, searchEditText.getText().toString());
                    // Sets "skip" in the map so filtered paging continues from cardOffset.
                    map.put("skip", cardOffset);
                    packagesPresenter.getPackagesData(map);
                }
            }
        });
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // Shows only the custom layout in place of the default title bar.
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        ImageView ivSelection = (ImageView) actionBar.getCustomView().findViewById(R.id.button_actionbar_image);
        ivSelection.setVisibility(View.VISIBLE);
        ivSelection.setBackgroundResource(R.drawable.add_icon);
        if ("card".equals(type)) {
            title.setText("会员卡");
        } else if ("coupon".equals(type)) {
            title.setText("优惠券");
        }
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The add button's visibility depends on permission codes. A card list needs two codes, a
        // coupon list needs one other code, and any other type leaves the button visible.
        boolean isCash = permissions.contains("f6aa467802");
        if ("card".equals(type)) {
            if (permissions.contains("6e5cdf413d") && isCash) {
                ivSelection.setVisibility(View.VISIBLE);
            } else {
                ivSelection.setVisibility(View.GONE);
            }
        } else if ("coupon".equals(type)) {
            if (!permissions.contains("b50ce830e5")) {
                ivSelection.setVisibility(View.GONE);
            }
        }

        // Cards open a two-option action sheet; coupons go straight to package selection.
        ivSelection.setOnClickListener(view -> {
            if ("card".equals(type)) {
                showAlertDialog();
            } else if ("coupon".equals(type)) {
                Intent intent = new Intent(this, Activity_SelectPackage.class);
                intent.putExtra("type", "coupon");
                intent.putExtra("className", getLocalClassName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the first page with the default sort and the current search text. Right after a
        // filter result, it only clears the flag so the next restart reloads again.
        if (!isActivityResult) {
            showProgressbar();
            isRefresh = true;
            cardOffset = 0;
            packagesPresenter.getPackagesData(0, "-addtime", searchEditText.getText().toString());
        } else {
            isActivityResult = false;
        }
    }

    private void showAlertDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        // Option order sets the indexes the click listener switches on: 0 for buying a new card
        // and 1 for recharging.
        builder.setActionText_cancel(R.string.cancel, R.color.text_color).
                setActionCancelableOnTouchOutside(true).
                setActionSheetPadding(15).
                setActionCancelMarginTop(20)
                .addActionOtherOperation("新购会员卡", R.color.green_login)
                .addActionOtherOperation("充值", R.color.green_login);
        builder.setActionClickListener((actionSheet, index) -> {
            switch (index) {
                case 0: {
                    Intent intent = new Intent(this, Activity_SelectPackage.class);
                    intent.putExtra("type", "card");
                    intent.putExtra("isPurchase", true);
                    intent.putExtra("className", getLocalClassName());
                    startActivity(intent);
                    break;
                }
                case 1: {
                    Intent intent = new Intent(this, Activity_ChooseMember.class);
                    intent.putExtra("className", this.getClass().getName());
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
            // The sheet is dismissed after any index, including unmatched ones.
            actionSheet.dismiss();
        });
        builder.create().show();
    }

    @Override
    public void fillData(List<Card> cards) {
        // A refresh clears the list and notifies the adapter before adding the new page, so the
        // old rows are replaced and not appended to.
        if (isRefresh) {
            prlRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            packages.clear();
            adapterSaledCards.notifyDataSetChanged();
            packages.addAll(cards);
            adapterSaledCards.notifyDataSetChanged();
        } else {
            prlRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            packages.addAll(cards);
            adapterSaledCards.notifyDataSetChanged();
        }
        // The progress bar is shown only by some paths, so it may still be null here.
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void showFailedMessage(String message) {
        if (isRefresh) {
            prlRefresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            // Undoes the +20 from onLoadMore so a retry asks for the same page. For example, a
            // failed pull-up at offset 40 drops it back to 20, and the next pull-up requests 40
            // again.
            cardOffset -= 20;
            prlRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
        if (progress != null) {
            progress.dismiss();
        }
        // The server or presenter message is shown in a one-button dialog whether the load was a
        // refresh or a load-more.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    @OnClick({R.id.tv_search, R.id.iv_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            // Requests the first page with sort "-addtime" and the typed text, using the
            // three-argument call and not the stored filter map.
            case R.id.tv_search:
                showProgressbar();
                isRefresh = true;
                cardOffset = 0;
                packagesPresenter.getPackagesData(0, "-addtime", searchEditText.getText().toString());
                break;
            case R.id.iv_screen:
                Intent intent = new Intent(this, Activity_ScreenCards.class);
                intent.putExtra("type", type);
                // Passes the stored filter to the filter screen so it opens with the previous
                // choices. numcheck defaults to 4 there when absent.
                if (!CheckEmptyUtils.isNull(data)) {
                    intent.putExtra("hasData", true);
                    intent.putExtra("numcheck", data.getIntExtra("numcheck", 4));
                    intent.putExtra("starttime", data.getLongExtra("starttime", 0));
                    intent.putExtra("endtime", data.getLongExtra("endtime", 0));
                    intent.putExtra("sortid", data.getStringExtra("sortid"));
                    intent.putExtra("sortname", data.getStringExtra("sortname"));
                    intent.putExtra("isSelectBind", data.getBooleanExtra("isSelectBind", false));
                    intent.putExtra("isSelectUnbind", data.getBooleanExtra("isSelectUnbind", false));
                }
                // The result comes back in onActivityResult under CODE_SEARCH.
                startActivityForResult(intent, CODE_SEARCH);
                break;
        }
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode check is made first, so any non-OK result, for any request code, takes
        // the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_SEARCH: {
                    // Stores the filter before building the request so that later refresh and
                    // load-more calls reuse it.
                    this.data = data;
                    saveDate(data);
                    isRefresh = true;
                    cardOffset = 0;
                    TreeMap<String, Object> map = packagesPresenter.getIntentData(data, searchEditText.getText().toString());
                    packagesPresenter.getPackagesData(map);
                    // Marks the result as handled so that onRestart skips its own reload once.
                    isActivityResult = true;
                    break;
                }
            }
        } else {
            // Clears the shown rows and reloads an unfiltered first page with empty search text.
            adapterSaledCards.clearData();
            cardOffset = 0;
            packagesPresenter.getPackagesData(0, "-addtime", "");
        }
    }

    /**
     * A saved filter counts only when the numcheck key is non-empty. Start and end then default to
     * today's bounds unless they were cached too. All keys are prefixed with the type.
     * Integer.parseInt and Long.parseLong throw NumberFormatException if a cached value is not
     * numeric.
     */
    private boolean hasDate() {
        boolean flag = false;
        // Keys join the type, a field name and the shop id. For type "card", for example, the key
        // is "card_numcheck" followed by the shop id, so each type and shop keeps its own filter.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString(type + "_numcheck" + shopid))) {
            flag = true;
            // Today's bounds apply only if no start or end time was cached.
            starttime = DateUtils.getTodayStartTime();
            endtime = DateUtils.getTodayEndTime();
            numcheck = Integer.parseInt(mCache.getAsString(type + "_numcheck" + shopid));
            if (!CheckEmptyUtils.isEmpty(mCache.getAsString(type + "_starttime" + shopid))) {
                starttime = Long.parseLong(mCache.getAsString(type + "_starttime" + shopid));
            }
            if (!CheckEmptyUtils.isEmpty(mCache.getAsString(type + "_endtime" + shopid))) {
                endtime = Long.parseLong(mCache.getAsString(type + "_endtime" + shopid));
            }
            if (!CheckEmptyUtils.isEmpty(mCache.getAsString(type + "_sortid" + shopid))) {
                sortid = mCache.getAsString(type + "_sortid" + shopid);
            }
            if (!CheckEmptyUtils.isEmpty(mCache.getAsString(type + "_sortname" + shopid))) {
                sortname = mCache.getAsString(type + "_sortname" + shopid);
            }
        }
        return flag;
    }

    private void saveDate(Intent data) {
        // Numbers are stored as strings because hasDate reads them back with getAsString and
        // parses them. Missing extras are saved as 0.
        mCache.put(type + "_numcheck" + shopid, data.getIntExtra("numcheck", 0) + "");
        mCache.put(type + "_starttime" + shopid, data.getLongExtra("starttime", 0) + "");
        mCache.put(type + "_endtime" + shopid, data.getLongExtra("endtime", 0) + "");
        // These keys must match the ones hasDate reads, or a saved filter will not be restored.
        mCache.put(type + "_sortid" + shopid, data.getStringExtra("sortid"));
        mCache.put(type + "_sortname" + shopid, data.getStringExtra("sortname"));
    }
}
