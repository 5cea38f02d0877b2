/*
 * Builds the screen for creating a reservation or editing one, and which it does depends on
 * whether a reservationid extra is present. In edit mode the reservation is fetched first, and
 * setReservation loads it into the form and into three product lists: scene items, ordinary items,
 * and commList_all, which notityComm rebuilds as scene items followed by ordinary items before it
 * computes the totals shown. Member, product, scene and item-edit choices come back through
 * onActivityResult, each under its own request code, and every change to the lists ends with the
 * totals being recomputed. toSubmit turns the form and commList_all into a sorted parameter map
 * and sends it as an add, or as an update that carries the stored uptime, with the clickable flag
 * and the progress dialog bracketing the request.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Reser_Choose_Comm;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.timePickerView.TimePickerView;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Reservation;
import com.galrolin.merchantForAndroid.entity.ReservationItem;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.entity.Uptime_Data;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsAdd;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsDetaile;
import com.galrolin.merchantForAndroid.web.WebUtil_ReservationsUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_ReservationsUpdate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Reservation_Add extends Activity_Base implements Interface_ReservationsDetaile {
    private Context context;
    private GlobalInfo globalInfo;
    /**
     * Guards onSureClick so a second tap cannot send another add or update while one is running;
     * toSubmit clears it and the network callbacks decide when it is set again.
     */
    private boolean clickable = true;
    private CustomerControl_ProgressBar progress;
    private WebUtil_ReservationsDetaile webUtil_reservationsDetaile;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these four values to
     * decide how to read the returned Intent.
     */
    private final int CODE_CHOOSE_MEMBER = 6001;
    private final int CODE_CHOOSE_COMM = 6002;
    private final int CODE_EDIT_COMMODITY = 6003;
    private final int CODE_CHOOSE_SCENCES = 6004;

    /**
     * Set to 0 or 1 by the consume-method action sheet, whose first option is the in-store label
     * and whose second is the to-home label; toSubmit sends the address only for 1 and the scene
     * and people count otherwise.
     */
    private int consume_method = 0;
    private String memberid;
    /**
     * Non-empty only when an existing reservation is being edited; onCreate reads it before
     * setActionBar and initControl, because both choose between add and edit from it.
     */
    private String reservationid;
    /**
     * Kept in seconds, because onTimeSelect divides the picked date's milliseconds by 1000; 0
     * means no time has been picked, and 0 is sent as is.
     */
    private long instore_time = 0;
    /**
     * Taken from the loaded reservation in setReservation and sent back only with updates; when
     * the server answers with error code 20035, its data is shown through showUptimeDialog.
     */
    private long uptime;
    private Adapter_ListView_Reser_Choose_Comm adapter_listView_reser_scences_items;
    private Adapter_ListView_Reser_Choose_Comm adapter_listView_reser_choose_comm;
    private List<Product> commList_scences = new ArrayList<>();
    private List<Product> commList = new ArrayList<>();
    /**
     * Rebuilt by notityComm as commList_scences followed by commList, and it is also replaced
     * wholesale by the product chooser result and by setReservation; toSubmit and getJsonString
     * serialize this list, not the two partial ones.
     */
    private List<Product> commList_all = new ArrayList<>();//所有产品列表
    private String sceneid = "";
    /**
     * Both money fields are divided by 100 only for display, so a scene_fee of 1500 is passed to
     * formatToString as 15.0; a value of 0 means no scene fee or no minimum.
     */
    private long scene_fee = 0; //场景费
    private long minimum_charge = 0; //场景包场价格

    @ViewInject(R.id.ev_receiver_name)
    private EditText ev_receiver_name;
    @ViewInject(R.id.tv_reser_people_num)
    private TextView tv_reser_people_num;
    @ViewInject(R.id.ev_reser_mobile)
    private EditText ev_reser_mobile;
    @ViewInject(R.id.ev_reser_address)
    private EditText ev_reser_address;
    @ViewInject(R.id.lv_reser_address)
    private LinearLayout lv_reser_address;
    @ViewInject(R.id.lv_scences)
    private LinearLayout lv_scences;//场景栏
    @ViewInject(R.id.ev_memo)
    private EditText ev_memo;
    @ViewInject(R.id.tv_reser_member)
    private TextView tv_reser_member;
    @ViewInject(R.id.tv_reser_comm_total_amount)
    private TextView tv_reser_comm_total_amount;
    @ViewInject(R.id.tv_reser_total_amount)
    private TextView tv_reser_total_amount;
    @ViewInject(R.id.tv_reserv_instore_time)
    private TextView tv_reserv_instore_time;
    @ViewInject(R.id.tv_reserv_instore_time_left)
    private TextView tv_reserv_instore_time_left;//到店时间或者到家时间
    @ViewInject(R.id.tv_reser_consume_method)
    private TextView tv_reser_consume_method;
    @ViewInject(R.id.lv_reser_instore_time)
    private LinearLayout lv_reser_instore_time;
    @ViewInject(R.id.listview_scenesc_items)
    private ListView listview_scenesc_items;
    @ViewInject(R.id.lv_scenesc_items)
    private LinearLayout lv_scenesc_items;
    @ViewInject(R.id.listview_commiditys)
    private ListView listview_commiditys;
    @ViewInject(R.id.tv_scene_name)
    private TextView tv_scene_name;
    @ViewInject(R.id.lv_reser_people_num)
    private LinearLayout lv_reser_people_num;
    @ViewInject(R.id.lv_reser_scences_fee)
    private LinearLayout lv_reser_scences_fee;
    @ViewInject(R.id.tv_reser_scences_fee)
    private TextView tv_reser_scences_fee;

    FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_add);
        // Views must be injected before anything below touches them, since setActionBar and
        // initControl both reach into injected fields.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        reservationid = getIntent().getStringExtra("reservationid");
        fragmentManager = getFragmentManager();
        webUtil_reservationsDetaile = new WebUtil_ReservationsDetaile(context, this);
        // Both adapters are created before initControl, which attaches them to the two list views;
        // the scene-item adapter and the ordinary-item adapter share one class but are fed
        // separate lists.
        adapter_listView_reser_scences_items = new Adapter_ListView_Reser_Choose_Comm(context);//适配场景栏目里面的
        adapter_listView_reser_choose_comm = new Adapter_ListView_Reser_Choose_Comm(context);
        setActionBar();
        initControl();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case CODE_CHOOSE_MEMBER:
                    memberid = data.getStringExtra("memberid");
                    // An empty memberid from the chooser resets the member label to the sanKe
                    // string and blanks the receiver name and mobile, so a walk-in reservation
                    // does not keep the previous member's contact details.
                    if (CheckEmptyUtils.isEmpty(memberid)) {
                        tv_reser_member.setText(R.string.sanKe);
                        ev_receiver_name.setText("");
                        ev_reser_mobile.setText("");
                    } else {
                        String nickName = data.getStringExtra("nickName");
                        String mobile = data.getStringExtra("mobile");
                        tv_reser_member.setText(nickName);
                        ev_receiver_name.setText(nickName);
                        ev_reser_mobile.setText(mobile);
                    }
                    break;

                case CODE_CHOOSE_COMM:
                    // The list update is posted to run 300 ms later on the main thread, after
                    // onActivityResult has returned, and the final Intent is captured so the
                    // runnable can read it then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The returned list replaces commList_all outright, then is split by
                            // isScene_item into the two display lists; notityComm afterwards
                            // rebuilds commList_all in scene-first order.
                            commList_all = (List<Product>) data.getSerializableExtra("commoditys_list");
                            commList.clear();
                            commList_scences.clear();
                            for (Product comd : commList_all) {
                                if (comd.isScene_item()) {
                                    commList_scences.add(comd);
                                } else {
                                    commList.add(comd);
                                }
                            }
                            adapter_listView_reser_choose_comm.setData(commList);
                            adapter_listView_reser_scences_items.setData(commList_scences);
                            notityComm();
                        }
                    }, 300);
                    break;
                case CODE_EDIT_COMMODITY:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Product commodity = (Product) data.getSerializableExtra("commodity");
                            // Scene items are matched by oid and only their memo is copied back,
                            // because the editor is opened with noEditCash and scene quantities
                            // and prices are not taken from it.
                            if (commodity.isScene_item()) {//场景项目修改
                                for (Product cs : commList_scences) {
                                    if (cs.getOid().equals(commodity.getOid())) {
                                        cs.setMemo(commodity.getMemo());
                                        break;
                                    }
                                }
                                adapter_listView_reser_scences_items.setData(commList_scences);
                            } else {
                                // Ordinary items are matched by productid, and only the first
                                // match is changed; an explicit iterator is used so that a
                                // returned number of 0 can remove the item during the loop without
                                // a ConcurrentModificationException.
                                for (Iterator<Product> iterator = commList.iterator(); iterator.hasNext(); ) {
                                    Product cl = iterator.next();
                                    if (cl.getProductid().equals(commodity.getProductid())) {
                                        if (commodity.getNumber() == 0) {
                                            iterator.remove();
                                        } else {
                                            cl.setNumber(commodity.getNumber());
                                            cl.setTotal_price(commodity.getTotal_price());
                                            cl.setMemo(commodity.getMemo());
                                        }
                                        break;
                                    }
                                }
                                adapter_listView_reser_choose_comm.setData(commList);
                            }
                            notityComm();
                        }
                    }, 300);
                    break;
                case CODE_CHOOSE_SCENCES:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Choosing a scene replaces all current scene items with the scene's
                            // own items and takes its fee and minimum charge; a people count of 0
                            // or less leaves the people field blank, and toSubmit then sends 0.
                            sceneid = data.getStringExtra("sceneid");
                            Scense scense = (Scense) data.getSerializableExtra("scense");
                            tv_reser_people_num.setText(scense.getPeople_num() > 0 ? scense.getPeople_num() + "" : "");
                            tv_scene_name.setText(scense.getScene_name());
                            scene_fee = scense.getScene_fee();
                            minimum_charge = scense.getMinimum_charge();
                            commList_scences.clear();
                            if (scense.getItems() != null) {
                                commList_scences.addAll(parseItemToProducts(scense.getItems()));
                            }
                            changeScenesInfo();
                            notityComm();
                        }
                    }, 300);
                    break;
            }
        }
    }

    /*场景列表详情返回项目转换为基本的*/
    private List<Product> parseItemToProducts(List<SceneItem> items) {
        List<Product> productList = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (SceneItem item : items) {
                Product product = item.getProduct();
                product.setOid(item.getOid());
                product.setDiscount(item.getDiscount());
                product.setTotal_price(item.getTotal_price());
                product.setScene_item(true);
                product.setNumber(item.getNum());
                productList.add(product);
            }
        }
        return productList;
    }

    /*场景信息/包含包场和列表信息*/
    private void changeScenesInfo() {
        if (scene_fee > 0) {
            lv_reser_scences_fee.setVisibility(View.VISIBLE);
            // Dividing by the double literal 100. keeps the fraction, so a fee of 1250 displays
            // from 12.5 rather than the 12 that integer division would give.
            tv_reser_scences_fee.setText(CommonMethod.formatToString(scene_fee / 100.));
        } else {
            lv_reser_scences_fee.setVisibility(View.GONE);
        }

        if (commList_scences == null || commList_scences.size() <= 0) {
            lv_scenesc_items.setVisibility(View.GONE);
        } else {
            lv_scenesc_items.setVisibility(View.VISIBLE);
            adapter_listView_reser_scences_items.setData(commList_scences);
        }
    }

    @OnClick(R.id.button_sure)
    private void onSureClick(View v) {
        if (clickable) {
            toSubmit();
        }
    }

    @OnClick(R.id.button_cancel)
    private void onCancelClick(View v) {
        finish();
    }

    /**
     * clickable stays false until the failure callback or the update's success callback resets
     * it, which blocks a second submit while a request is in flight or after an add succeeded.
     */
    private void toSubmit() {
        clickable = false;

        // Copies each product's number into its num field before the request is built.
        for (Product cml : commList_all) {//重置所有商品数量
            cml.setNum(cml.getNumber());
        }


        // A TreeMap keeps the parameters sorted by key; values of mixed types are allowed because
        // the map is declared with Object values.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("memberid", memberid);
        map.put("receiver_name", ev_receiver_name.getText().toString());//收货人
        map.put("mobiles", ev_reser_mobile.getText().toString());
        map.put("reservation_memo", ev_memo.getText().toString());
        map.put("consume_method", consume_method);
        map.put("item_list", getJsonString());
        map.put("in_store_time", instore_time);
        // Only the field set that matches the consume method is sent: the address for to-home, and
        // the scene id and parsed people count otherwise, where a blank people field becomes 0.
        if (consume_method == 1) {
            map.put("address", ev_reser_address.getText().toString());
        } else {
            map.put("sceneid", sceneid);
            map.put("people_num", Integer.parseInt(CheckEmptyUtils.isEmpty(tv_reser_people_num.getText().toString()) ? "0" : tv_reser_people_num.getText().toString()));
        }

        // An existing reservationid turns the submit into an update that also carries uptime;
        // without one the same map is sent as a new reservation.
        if (!CheckEmptyUtils.isEmpty(reservationid)) {
            map.put("uptime", uptime);
            WebUtil_ReservationsUpdate webUtil_reservationsUpdate = new WebUtil_ReservationsUpdate(context, new Interface_ReservationsUpdate() {
                @Override
                public void on_ReservationsUpdateSuccess(Reservation reservation) {
                    clickable = true;
                    progress.dismiss();
                    // The reservationChange broadcast lets listening screens refresh their
                    // reservation list, and finish is delayed 3000 ms so the success toast stays
                    // visible while the activity is still open.
                    Intent intent = new Intent();//商家保存订单成功更新主列表
                    intent.setAction("reservationChange");
                    context.sendBroadcast(intent);
                    ToastUtils toastUtils = new ToastUtils(context);
                    toastUtils.showCustomToast(1, getString(R.string.upDateSuccess));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }

                @Override
                public void on_ReservationsUpdateFailde(ResponseError errorInfo) {
                    clickable = true;
                    progress.dismiss();
                    // Only error code 20035 has its data parsed as Uptime_Data and routed to the
                    // status dialog; every other failure shows the server's message in a
                    // single-button alert.
                    if (errorInfo.errorCode == 20035) {
                        Uptime_Data uptime_Data = new Gson().fromJson(errorInfo.data, Uptime_Data.class);
                        showUptimeDialog(uptime_Data);
                    } else {
                        showAlertDialog_SingleModel(errorInfo.errorMessage);
                    }
                }
            });
            showProgressbar();
            webUtil_reservationsUpdate.onReservationsUpdate(reservationid, map);
        } else {
            WebUtil_ReservationsAdd webUtil_ReservationsAdd = new WebUtil_ReservationsAdd(context, new Interface_ReservationsAdd() {
                @Override
                public void on_ReservationsAddSuccess(Reservation reservation) {
                    clickable = false;
                    progress.dismiss();
                    Intent intent = new Intent();//商家保存订单成功更新主列表
                    intent.setAction("reservationChange");
                    context.sendBroadcast(intent);
                    ToastUtils toastUtils = new ToastUtils(context);
                    toastUtils.showCustomToast(1, getString(R.string.addSuccess));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);
                }

                @Override
                public void on_ReservationsAddFailde(ResponseError errorInfo) {
                    clickable = true;
                    progress.dismiss();
                    showAlertDialog_SingleModel(errorInfo.errorMessage);
                }
            });
            showProgressbar();
            webUtil_ReservationsAdd.addReservations(map);
        }

    }

    /**
     * Serializes commList_all into a JSON array with memo, num, oid, productid and scene_item for
     * each product, and num is taken from getNumber; an empty or null list gives "[]", and a
     * product whose fields raise JSONException is left out of the array.
     */
    private String getJsonString() {
        JSONArray jsonArray = new JSONArray();

        if (commList_all != null && commList_all.size() > 0)
            for (Product product : commList_all) {
                JSONObject object = new JSONObject();
                try {
                    object.put("memo", product.getMemo());
                    object.put("num", product.getNumber());
                    object.put("oid", product.getOid());
                    object.put("productid", product.getProductid());
                    object.put("scene_item", product.isScene_item());
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        return jsonArray.toString();
    }

    /**
     * Chooses the dialog content from the server-reported status: 0 or 1 offers a reload through
     * the detail request, 2 or -1 gets a single back button, and 3 offers to open the consume
     * detail or to leave after broadcasting reservationChange. Any other status reaches
     * create().show() with no message or buttons set in this method.
     */
    private void showUptimeDialog(Uptime_Data uptime_Data) {
        int status = uptime_Data.getStatus();
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);

        if (status == 0 || status == 1) {
            builder.setMessage("当前订单已被" + uptime_Data.getNickname() + "修改");
            builder.setNegativeButton(getResources().getString(R.string.order_refresh), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showProgressbar();
                    // The reload reuses the detail request from initControl, so
                    // on_ReservationsDetaileSuccess runs setReservation again and replaces the
                    // form contents, including uptime, with the server's copy.
                    webUtil_reservationsDetaile.onReservationsDetaile(reservationid);
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (status != 2 && status != -1) {


            if (status == 3) {
                builder.setMessage("当前订单已被" + uptime_Data.getNickname() + "下单");
                builder.setNegativeButton(getResources().getString(R.string.order_to_detaile), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Record_Statements_Detaile.class);
                        intent.putExtra("orderid_or_recordid", reservationid);
                        intent.putExtra("source_type", "consume");
                        startActivity(intent);
                    }
                });
                builder.setPositiveButton(getResources().getString(R.string.back), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();//商家保存订单成功更新主列表
                        intent.setAction("reservationChange");
                        context.sendBroadcast(intent);
                        finish();
                    }
                });
            }

        } else {
            // Statuses 2 and -1 share this branch, and the ternary picks the ending word of the
            // message from which of the two it is.
            builder.setMessage("当前订单已被" + uptime_Data.getNickname() + (status == 2 ? "拒绝" : "取消"));
            builder.setSingleModeWhitListener(getResources().getString(R.string.back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Rebuilds commList_all from the two partial lists and sums total_price both as is and minus
     * discount, then adds scene_fee to both sums. For items of 3000 with discount 500 and 2000
     * with no discount, and a scene fee of 1000, total is 6000 and total_dis is 5500; with a
     * minimum charge of 8000 the 55.0 is shown struck through and 80.0 is shown as the total,
     * otherwise 55.0 is the total.
     */
    private void notityComm() {
        commList_all.clear();//执行商品总计方法
        if (commList_scences != null)
            commList_all.addAll(commList_scences);
        if (commList != null)
            commList_all.addAll(commList);

        long total = 0;
        long total_dis = 0;
        for (Product commodity : commList_all) {
            total += commodity.getTotal_price();
            total_dis += commodity.getTotal_price() - commodity.getDiscount();
        }
        total += scene_fee;
        total_dis += scene_fee;
        // The comparison uses the undiscounted total, while the amounts shown use the discounted
        // sum; a minimum_charge of 0 never triggers this branch, because neither sum can go below
        // 0 unless a discount exceeds its price.
        if (total < minimum_charge) {
            tv_reser_comm_total_amount.setVisibility(View.VISIBLE);
            tv_reser_comm_total_amount.setText(CommonMethod.formatToString(CommonMethod.div(total_dis, 100.)));
            tv_reser_comm_total_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_reser_total_amount.setText(CommonMethod.formatToString(CommonMethod.div(minimum_charge, 100.)));
        } else {
            tv_reser_comm_total_amount.setVisibility(View.GONE);
            tv_reser_total_amount.setText(CommonMethod.formatToString(CommonMethod.div(total_dis, 100.)));
        }
    }

    @OnClick(R.id.lv_reser_member)
    private void onChooseMemberClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_ChooseMember_Nosqr.class);
            // The current memberid is passed in so the chooser can start from the present choice;
            // its result comes back under CODE_CHOOSE_MEMBER.
            intent.putExtra("memberid", memberid);
            startActivityForResult(intent, CODE_CHOOSE_MEMBER);//入住用户
        }
    }

    @OnClick(R.id.lv_reser_consume_method)
    private void onConsumeClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            showConsumeMethodDialog();
        }
    }

    @OnClick(R.id.lv_reser_instore_time)
    private void onTimeClick(View v) {
        // The keyboard is closed first so the picker is not covered by an open soft keyboard.
        CommonMethod.closeKeyBoard(context);
        Calendar selectedDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked time is stored in seconds and moved forward if it is already past:
                // when the current time is 1000000 s and 999900 s is picked, instore_time becomes
                // 1000060.
                instore_time = date.getTime() / 1000;
                if (System.currentTimeMillis() / 1000 > instore_time) {
                    instore_time = System.currentTimeMillis() / 1000 + 60;
                }
                tv_reserv_instore_time.setText(DateUtils.parseTimeinSecToString(instore_time, 3));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(selectedDate, null)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .setSubmitColor(context.getResources().getColor(R.color.green_login))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.green_login))//取消按钮文字颜色
                .build();
        pvTime.show();
    }

    @OnClick(R.id.lv_first)
    private void onCommClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commoditys_Reser_Choose_List.class);
            intent.putExtra("scene_fee", scene_fee);
            intent.putExtra("minimum_charge", minimum_charge);
            // The whole combined list, scene items included, is passed as the starting selection,
            // along with the fee and minimum charge, and the chooser's full returned list replaces
            // it under CODE_CHOOSE_COMM.
            intent.putExtra("orderEditList", (Serializable) commList_all);
            intent.putExtra("memberid", memberid);
            startActivityForResult(intent, CODE_CHOOSE_COMM);
        }

    }

    @OnClick(R.id.lv_scences)
    private void onScenceClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Avtivity_Reser_Choose_Scenes.class);
            // The current sceneid, which is "" when none is chosen, is passed so the scene chooser
            // can start from the present scene.
            intent.putExtra("sceneid", sceneid);
            startActivityForResult(intent, CODE_CHOOSE_SCENCES);
        }
    }

    private void initControl() {
        // The address row starts hidden because consume_method starts at 0, the in-store mode.
        lv_reser_address.setVisibility(View.GONE);
        listview_scenesc_items.setAdapter(adapter_listView_reser_scences_items);
        listview_scenesc_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, Activity_Reserv_Edit_Selected_Commodity.class);
                // Both lists open the same editor with noEditCash set, and the chosen Product
                // itself is put into the Intent; the edited copy that comes back is matched to a
                // list entry in onActivityResult.
                intent.putExtra("noEditCash", true);//场景项目加上这个值不让调价
                intent.putExtra("commodity", (Product) adapter_listView_reser_scences_items.getItem(position));
                startActivityForResult(intent, CODE_EDIT_COMMODITY);
            }
        });

        listview_commiditys.setAdapter(adapter_listView_reser_choose_comm);
        listview_commiditys.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, Activity_Reserv_Edit_Selected_Commodity.class);
                intent.putExtra("noEditCash", true);
                intent.putExtra("commodity", (Product) adapter_listView_reser_choose_comm.getItem(position));
                startActivityForResult(intent, CODE_EDIT_COMMODITY);
            }
        });
        // In edit mode the scene row stays visible and the form stays empty until the detail
        // callback fills it; for a new reservation the row is hidden when the app config has
        // scenes turned off.
        if (!CheckEmptyUtils.isEmpty(reservationid)) {
            showProgressbar();
            webUtil_reservationsDetaile.onReservationsDetaile(reservationid);
        } else {//非智能餐厅隐藏场景栏目
            if (!globalInfo.getConfig().isScene()) {
                lv_scences.setVisibility(View.GONE);
            }

        }

    }

    private void showConsumeMethodDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(true);
        builder.setActionSheetPadding(15);
        builder.setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        builder.addActionOtherOperation(R.string.reserv_consume_instore, R.color.green_login);
        builder.addActionOtherOperation(R.string.reserv_consume_tohome, R.color.green_login);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // Index 0 picks in-store and index 1 picks to-home; any other index leaves
                // consume_method as it was but still refreshes the consume-method views.
                switch (index) {
                    case 0:
                        consume_method = 0;
                        break;
                    case 1:
                        consume_method = 1;
                        break;
                }
                changeConsumeMethodInfo();
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /*更改用餐模式信息*/
    private void changeConsumeMethodInfo() {
        // Switching to in-store clears any typed address and shows the scene row again, unless it
        // is hidden for a new reservation because the config has scenes turned off.
        if (consume_method == 0) {
            tv_reser_consume_method.setText(R.string.reserv_consume_instore);
            tv_reserv_instore_time_left.setText(R.string.in_store_time);
            lv_reser_address.setVisibility(View.GONE);
            lv_reser_people_num.setVisibility(View.VISIBLE);
            lv_scences.setVisibility(!CheckEmptyUtils.isEmpty(reservationid) || globalInfo.getConfig().isScene() ? View.VISIBLE : View.GONE);
            ev_reser_address.setText("");
        } else if (consume_method == 1) {
            tv_reser_consume_method.setText(R.string.reserv_consume_tohome);
            tv_reserv_instore_time_left.setText(R.string.in_home_time);
            lv_reser_address.setVisibility(View.VISIBLE);
            lv_reser_people_num.setVisibility(View.GONE);
            lv_scences.setVisibility(View.GONE);

            sceneid = "";
            tv_scene_name.setText("");
            tv_reser_people_num.setText("");
            scene_fee = 0;
            minimum_charge = 0;
            commList_scences.clear();
            changeScenesInfo();
            notityComm();
        }

    }

    /**
     * 设置数据
     */
    public void setReservation(Reservation reservation) {
        consume_method = reservation.getConsume_method();
        memberid = reservation.getMemberid();
        instore_time = reservation.getIn_store_time();
        sceneid = reservation.getSceneid();
        scene_fee = reservation.getScene_fee();
        minimum_charge = reservation.getMinimum_charge();
        uptime = reservation.getUptime();
        commList_scences.clear();
        commList.clear();
        commList_all.clear();

        for (ReservationItem item : reservation.getItem_list()) {
            Product product = item.getProduct();
            product.setOid(item.getOid());
            product.setDiscount(item.getDiscount());
            product.setNumber(item.getNum());
            product.setNum(item.getNum());
            product.setScene_item(item.isScene_item());
            product.setTotal_price(item.getTotal_price());
            product.setMemo(item.getMemo());

            commList_all.add(product);
            if (item.isScene_item()) {
                commList_scences.add(product);
            } else {
                commList.add(product);
            }
        }

        if (!CheckEmptyUtils.isEmpty(reservation.getMember().getNickname())) {
            tv_reser_member.setText(reservation.getMember().getNickname());
        }
        // Called before the text fields are set, so the address it blanks for in-store mode is
        // written afterwards from the reservation; for to-home mode it clears the scene values
        // loaded just above.
        changeConsumeMethodInfo();
        ev_receiver_name.setText(reservation.getReceiver_name());
        ev_reser_address.setText(reservation.getAddress());
        ev_reser_mobile.setText(reservation.getMobile());
        tv_reser_people_num.setText(reservation.getPeople_num() + "");
        if (reservation.getIn_store_time() > 0)
            tv_reserv_instore_time.setText(DateUtils.parseTimeinSecToString(reservation.getIn_store_time(), 3));
        ev_memo.setText(reservation.getReservation_memo());

        // getScene and getMember are dereferenced without a null check, so both must be present in
        // the detail response.
        tv_scene_name.setText(reservation.getScene().getScene_name());

        adapter_listView_reser_choose_comm.setData(commList);

        // The scene adapter gets its data only through changeScenesInfo, which skips it when there
        // are no scene items; notityComm then rebuilds commList_all from the two lists filled
        // above.
        changeScenesInfo();
        notityComm();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        // The title reads update or add depending on reservationid, the same test toSubmit uses to
        // choose between the update and add requests.
        if (!CheckEmptyUtils.isEmpty(reservationid)) {
            ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.reserv_update);
        } else {
            ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.reserv_add);
        }


        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    //程式化只显示最后一个按钮的弹出菜单
    private void showAlertDialog_SingleModel(String message) {
        // Shows the message with a single OK button only; callers use it for any server error
        // message that needs no follow-up choice.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    private void showProgressbar() {
        // Each call replaces the stored dialog, and the callbacks dismiss whichever one is stored,
        // so the dialog must be shown before its request starts and every callback path dismisses
        // it once.
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    @Override
    public void on_ReservationsDetaileSuccess(Reservation reservation) {
        progress.dismiss();
        setReservation(reservation);
    }

    @Override
    public void on_ReservationsDetaileFailde(ResponseError errorInfo) {
        // A failed load leaves the form empty but usable, and the message is shown in a
        // single-button alert.
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }
}
