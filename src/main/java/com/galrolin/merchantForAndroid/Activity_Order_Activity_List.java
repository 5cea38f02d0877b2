/*
 * Shows the marketing activities that apply to an order and lets the user confirm a selection.
 * onCreate reads the order items, activities, order id, member id and class name from the
 * launching intent, sets up the list and action bar, then calls getActivityData. That method sends
 * the order to the "Activity.GenActivity" remote call and passes the reply to the list adapter and
 * the discount total. The adapter calls refreshView with its current activity list, which repeats
 * the request. The confirm button returns the adapter's activities and the last returned order
 * items to the caller.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import centrifuge.MicroResponseBody;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Activity_List;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ObjectToObj;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItems;
import com.galrolin.merchantForAndroid.entity.RequestOrderActivity;
import com.galrolin.merchantForAndroid.entity.ResponseOrderActivity;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Order_Activity_List extends Activity_Base implements Adapter_Activity_List.RefreshListener {
    @BindView(R.id.lv_activity_list)
    public ListView lvActivityList;
    @BindView(R.id.tv_discount)
    public TextView tvDiscount;
    private Adapter_Activity_List adapterActivityList;
    private ActionBar actionBar;
    private List<OrderItems> orderitems;
    private List<OrderActivity> marketActivity;
    private String orderid;
    private String memberid;
    private ResponseOrderActivity orderActivity;
    private String className;
    /**
     * Order items from the last response that carried a message; returned to the caller on
     * confirm, and an empty list if no such response arrived.
     */
    private List<OrderItem> activity_itemlist = new ArrayList<OrderItem>();
    /**
     * Number of successful responses handled so far; while it is zero, requests send the order
     * items taken from the intent rather than those of the stored response.
     */
    private int times = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_activity_list);
        ButterKnife.bind(this);
        // These casts are unchecked, so the caller must put serializable lists of the right
        // element type under these keys.
        orderitems = (List<OrderItems>) this.getIntent().getSerializableExtra("orderitems");
        marketActivity = (List<OrderActivity>) this.getIntent().getSerializableExtra("activitys");
        orderid = getIntent().getStringExtra("orderid");
        memberid = getIntent().getStringExtra("memberid");
        className = getIntent().getStringExtra("className");
        getIntent().getBooleanExtra("isFirst", true);
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.layout_actionbar);
        }
        initView();
        setActionBar();
        // The first request sends the activities passed in by the caller, with pick set to false.
        getActivityData(false, marketActivity);
    }

    private void initView() {
        List<OrderActivity> orderActivityList = new ArrayList<OrderActivity>();
        adapterActivityList = new Adapter_Activity_List(orderActivityList, this, this);
        lvActivityList.setAdapter(adapterActivityList);
        // Tapping a row opens the combo detail screen when the activity type is "combos" and the
        // market activity detail screen otherwise, passing only the activity id.
        lvActivityList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            OrderActivity item = (OrderActivity) adapterActivityList.getItem(position);
            Intent intent = new Intent();
            if ("combos".equals(item.getType())) {
                intent.setClass(this, Activity_Combos_Detail.class);
            } else {
                intent.setClass(this, Activity_Market_Activity_Detail.class);
            }
            intent.putExtra("activityid", item.getActivityid());
            startActivity(intent);
        });
    }

    private void getActivityData(boolean ispick, List<OrderActivity> activity) {
        RequestOrderActivity requestOrderActivity = new RequestOrderActivity();
        requestOrderActivity.setMemberid(memberid);
        requestOrderActivity.setOrderid(orderid);
        // after the first request, send the order items returned by the last response that carried a message
        if (times != 0 && orderActivity != null) {
            requestOrderActivity.setOrderitems(ObjectToObj.responseItemToRequestItem(orderActivity.getMessage().getOrderitems()));
        } else {
            requestOrderActivity.setOrderitems(orderitems);
        }
        requestOrderActivity.setPick(ispick);
        requestOrderActivity.setShopid(globalInfo.getShop().getShopid());
        requestOrderActivity.setActivitys(activity);
        String content = new Gson().toJson(requestOrderActivity);
        // The remote call runs on a new thread and the result is handled on the main thread. The
        // orderActivity field is written on the main thread and read by the next request.
        disposables.add(Observable.create((ObservableEmitter<ResponseOrderActivity> emitter) -> {
            MicroResponseBody micro = null;
            try {
                micro = globalInfo.getClient().micro("Activity.GenActivity", content);

                // Any exception here, from the remote call or from parsing its data as JSON, goes
                // to onError and ends up in the toast below.
                ResponseOrderActivity response = new Gson().fromJson(micro.getData(), ResponseOrderActivity.class);
                emitter.onNext(response);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                // After the subscription is disposed, for example in onDestroy, the error is not
                // emitted.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(orderActivity -> {
            // Stays null when the response or its message is null; the stored response and item
            // list are then kept from before.
            List<OrderActivity> orderActivityList = null;
            if (orderActivity != null && orderActivity.getMessage() != null) {
                if (!CheckEmptyUtils.isEmpty(className)) {
                    // When a className extra was supplied, the first local order item takes the
                    // oid of the first returned item, so both lists must be non-empty here.
                    orderitems.get(0).setOid(orderActivity.getMessage().getOrderitems().get(0).getOid());
                }
                orderActivityList = orderActivity.getMessage().getActivitys();
                activity_itemlist = orderActivity.getMessage().getOrderitems();
                this.orderActivity = orderActivity;
            }
            adapterActivityList.addData(orderActivityList);
            // Sums the discounts of all adapter activities with status 1 and a non-negative
            // discount; e.g. discounts 250 and 150 give 400, shown as "-" followed by div(400,
            // 100.0).
            long discount = 0;
            for (int i = 0; i < adapterActivityList.getActivityList().size(); i++) {
                OrderActivity item = adapterActivityList.getActivityList().get(i);
                if (item.getDiscount() >= 0 && item.getStatus() == 1) {
                    discount = discount + item.getDiscount();
                }
            }
            tvDiscount.setText("-" + CommonMethod.div(discount, 100.0));
            // Only successful responses reach this point, so after a failed first request the next
            // request still sends the intent's order items.
            times++;
        }, throwable -> {
            throwable.printStackTrace();
            Toast.makeText(this, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
        }));
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions stops a pending result from reaching the views of this
        // destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    private void setActionBar() {
        // Needs the custom action bar view that onCreate installs, so this must run after that
        // step.
        View customview = actionBar.getCustomView();
        TextView title = (TextView) customview.findViewById(R.id.textview_actinbar_title);
        title.setText(getResources().getString(R.string.market_activity));
        customview.findViewById(R.id.button_actionbar_back).setOnClickListener(view -> finish());
    }

    @Override
    public void refreshView(List<OrderActivity> activityList) {
        getActivityData(false, activityList);
    }

    /**
     * 确认选择
     * @param view
     */
    @OnClick(R.id.button_actionbar_operation)
    public void onClick(View view) {
        ArrayList<OrderActivity> activityList = adapterActivityList.getActivityList();
        Intent intent = new Intent();
        // Uses the same "activitys" key this screen reads on launch, so the caller can pass the
        // result back in on its next launch.
        intent.putExtra("activitys", activityList);
        // The list is sent as Serializable; the initial value is an ArrayList, and later values
        // come from the parsed response.
        intent.putExtra("activity_itemlist", (Serializable)activity_itemlist);
        setResult(RESULT_OK, intent);
        finish();
    }
}
