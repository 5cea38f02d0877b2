/*
 * Shows one marketing activity fetched by the id passed in the intent: a header with its name and
 * the range of goods it covers, and a list of its rules. onCreate binds the views, sets up the
 * action bar and an empty adapter, then starts an asynchronous fetch. The result is stored in
 * marketActivity and drawn by fillData, which through setHeadData also records the range type that
 * onClick later reads. Tapping the range row uses that type and the activity's content to open
 * either the commodity range screen or the category list. A server error code of 28200 shows a
 * dialog that closes this screen once confirmed.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Activity_Content;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Content_AddChange;
import com.galrolin.merchantForAndroid.entity.Content_BuyGive;
import com.galrolin.merchantForAndroid.entity.Content_ChangePoints;
import com.galrolin.merchantForAndroid.entity.Content_DiscountTimeLimit;
import com.galrolin.merchantForAndroid.entity.Content_FullGive;
import com.galrolin.merchantForAndroid.entity.Content_FullSub;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_Market_Activity_Detail extends Activity_Base {

    @BindView(R.id.tv_activity_name)
    public TextView tvActivityName;

    @BindView(R.id.tv_partake_commodity)
    public TextView tvPartakeCommodity;

    @BindView(R.id.ll_range)
    public LinearLayout llRange;

    @BindView(R.id.tv_range_des)
    public TextView tvRangeDes;

    @BindView(R.id.iv_arrow_right)
    public ImageView ivArrowRight;

    @BindView(R.id.lv_activity_content)
    public ListView lvActivityContent;

    private ActionBar actionBar;

    private String activityid;
    /**
     * Range type taken from the activity content, either "all", "categorys" or another value shown
     * as a commodity range. It stays null until setHeadData runs and is never set for
     * change_points or buy_give, so for those the range row opens nothing.
     */
    private String type;

    private Adapter_Activity_Content adapter;

    private DataManager dataManager;

    /**
     * Assigned only in the success callback of the detail request; onClick reads it only after
     * type is set, which happens after this assignment.
     */
    private MarketActivity marketActivity;

    private Disposable detailDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops a pending detail request from calling fillData or showDialog after the
        // activity is gone; the field is null if onCreate never reached getActivityDetail.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_activity_detail);
        // Binding must come before initView and fillData, which use the injected views.
        ButterKnife.bind(this);

        activityid = getIntent().getStringExtra("activityid");

        dataManager = DataManager.getInstance();

        // setActionBar reads the custom view installed here, so it must run after this block.
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }

        setActionBar();
        // initView creates the adapter before the request starts, so fillData always has an
        // adapter to add to.
        initView();
        getActivityDetail();
    }

    private void initView() {
        List<Object> infoItems = new ArrayList<>();
        adapter = new Adapter_Activity_Content(this, infoItems);
        lvActivityContent.setAdapter(adapter);
    }

    private void getActivityDetail() {
        TreeMap<String, Object> params = new TreeMap<>();
        // Limits the response to the fields this screen reads, among them type, content, name and
        // products.
        params.put("fields", "activityid,activity_num,status,type,content,name,memo,products");

        // The request runs on the IO scheduler and results arrive on the main thread, because both
        // callbacks touch views.
        detailDisposable = dataManager.getActivityDetail(activityid, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(marketActivityResult -> {
                    marketActivity = marketActivityResult.getData();
                    fillData(marketActivity);
                }, throwable -> {
                    // Errors that are not ApiException go to the shared handler as well.
                    if (throwable instanceof ApiException) {
                        // The dialog text for this code says the activity was deleted; showDialog
                        // compares against the same literal to decide whether to finish, so the
                        // two strings must stay identical.
                        if (((ApiException) throwable).getErrorCode() == 28200) {
                            showDialog("活动已被删除");
                        } else {
                            ApiErrorHelper.handleCommonError(context, throwable);
                        }
                    } else {
                        ApiErrorHelper.handleCommonError(context, throwable);
                    }
                });
    }

    private void setActionBar() {
        TextView tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        tvTitle.setText(getResources().getString(R.string.activity_detail));

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(view -> finish());
    }

    private void fillData(MarketActivity marketActivity) {
        Gson gson = new Gson();
        // The shape of content depends on the activity type, so it is serialized back to JSON and
        // parsed into the matching class; for example, type "fullsub" parses into Content_FullSub,
        // and its subs go to the adapter.
        String contentJson = gson.toJson(marketActivity.getContent());
        // A type not listed here leaves the header and the list empty; a null type throws, as any
        // switch on a null String does.
        switch (marketActivity.getType()) {
            //满减
            case "fullsub":
                Content_FullSub contentFullSub = gson.fromJson(contentJson, Content_FullSub.class);
                setHeadData(contentFullSub.getType());
                adapter.addData(contentFullSub.getSubs(), "fullsub", marketActivity.getProducts());
                break;
            //满赠
            case "fullgive":
                Content_FullGive contentFullGive = gson.fromJson(contentJson, Content_FullGive.class);
                setHeadData(contentFullGive.getType());
                adapter.addData(contentFullGive.getGives(), "fullgive", marketActivity.getProducts());
                break;
            //限时折扣
            case "discount":
                Content_DiscountTimeLimit discountTimeLimit = gson.fromJson(contentJson, Content_DiscountTimeLimit.class);
                setHeadData(discountTimeLimit.getType());
                adapter.addData(discountTimeLimit.getDiscounts(), "discount", marketActivity.getProducts());
                break;
            //用户积分换购
            case "change_points":
                // Points exchange has no range header: only the name is set and the range row is
                // hidden, while type stays null.
                tvActivityName.setText(marketActivity.getName());
                llRange.setVisibility(View.GONE);
                Content_ChangePoints contentChangePoints = gson.fromJson(contentJson, Content_ChangePoints.class);
                adapter.addData(contentChangePoints.getChange(), "change_points", marketActivity.getProducts());

                break;
            //加价换购
            case "add_change":
                Content_AddChange contentAddChange = gson.fromJson(contentJson, Content_AddChange.class);
                setHeadData(contentAddChange.getType());
                adapter.addData(contentAddChange.getChange(), "add_change", marketActivity.getProducts());

                break;
            //任意购买商品规格
            case "buy_give":
                // As with change_points, no range header is shown for this type.
                tvActivityName.setText(marketActivity.getName());
                llRange.setVisibility(View.GONE);
                Content_BuyGive contentBuyGive = gson.fromJson(contentJson, Content_BuyGive.class);
                adapter.addData(contentBuyGive.getGives(), "buy_give", marketActivity.getProducts());

                break;
        }
    }

    private void setHeadData(String type) {
        // Stored so that onClick can choose which screen the range row opens.
        this.type = type;
        tvActivityName.setText(marketActivity.getName());
        // With every product in range there is nothing to list, so the row is disabled and the
        // arrow is not made visible.
        if ("all".equals(type)) {
            tvPartakeCommodity.setText(getString(R.string.range_all));
            llRange.setEnabled(false);
        } else if ("categorys".equals(type)) {
            tvPartakeCommodity.setText(getString(R.string.range_category));
            ivArrowRight.setVisibility(View.VISIBLE);
        } else {
            tvPartakeCommodity.setText(getString(R.string.range_commodity));
            ivArrowRight.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_range})
    public void onClick(View view) {
        // Every content class used below exposes getList(); for a commodity range it is sent
        // together with the full products map, so the range screen receives both.
        if ("commoditys".equals(type)) {
            Intent intent = new Intent(this, Activity_Market_Activity_Range.class);
            // These casts need the product map and the lists to be Serializable at runtime;
            // otherwise a ClassCastException is thrown here.
            intent.putExtra("products", (Serializable) marketActivity.getProducts());
            Gson gson = new Gson();
            String contentJson = gson.toJson(marketActivity.getContent());
            // A type without a case adds no "commoditys" extra, and the range screen then receives
            // null for it.
            switch (marketActivity.getType()) {
                //满减
                case "fullsub":
                    Content_FullSub contentFullSub = gson.fromJson(contentJson, Content_FullSub.class);
                    intent.putExtra("commoditys", (Serializable) contentFullSub.getList());
                    break;
                //满赠
                case "fullgive":
                    Content_FullGive contentFullGive = gson.fromJson(contentJson, Content_FullGive.class);
                    intent.putExtra("commoditys", (Serializable) contentFullGive.getList());
                    break;
                //限时折扣
                case "discount":
                    Content_DiscountTimeLimit discountTimeLimit = gson.fromJson(contentJson, Content_DiscountTimeLimit.class);
                    intent.putExtra("commoditys", (Serializable) discountTimeLimit.getList());
                    break;

                //加价换购
                case "add_change":
                    Content_AddChange contentAddChange = gson.fromJson(contentJson, Content_AddChange.class);
                    intent.putExtra("commoditys", (Serializable) contentAddChange.getList());

                    break;
            }

            this.startActivity(intent);

        } else if ("categorys".equals(type)) {
            // For a category range, the category list screen is opened with this screen's class
            // name and type 0, plus the categories under "categorys".
            Intent intent = new Intent(this, Activity_CategoryManage_List.class);
            intent.putExtra("classname", getLocalClassName());
            intent.putExtra("type", 0);

            Gson gson = new Gson();
            String contentJson = gson.toJson(marketActivity.getContent());
            switch (marketActivity.getType()) {
                //满减
                case "fullsub":
                    Content_FullSub contentFullSub = gson.fromJson(contentJson, Content_FullSub.class);
                    intent.putExtra("categorys", (Serializable) contentFullSub.getList());
                    break;
                //满赠
                case "fullgive":
                    Content_FullGive contentFullGive = gson.fromJson(contentJson, Content_FullGive.class);
                    intent.putExtra("categorys", (Serializable) contentFullGive.getList());
                    break;
                //限时折扣
                case "discount":
                    Content_DiscountTimeLimit discountTimeLimit = gson.fromJson(contentJson, Content_DiscountTimeLimit.class);
                    intent.putExtra("categorys", (Serializable) discountTimeLimit.getList());
                    break;

                //加价换购
                case "add_change":
                    Content_AddChange contentAddChange = gson.fromJson(contentJson, Content_AddChange.class);
                    intent.putExtra("categorys", (Serializable) contentAddChange.getList());

                    break;
            }

            this.startActivity(intent);
        }
    }

    private void showDialog(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Market_Activity_Detail.this);
        // The single button always dismisses the dialog; only the deleted-activity message also
        // finishes the screen, so any other message leaves the user here.
        builder.setMessage(message).setSingleModeWhitListener(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            if ("活动已被删除".equals(message)) {
                finish();
            }
        }).create().show();

    }
}
