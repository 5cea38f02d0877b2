/*
 * Edits the list of sold-out entries for one commodity and sends it to the server. onCreate builds
 * the action bar and the two web helpers, then getData reads the intent extras and requests the
 * commodity. That request's success callback rebuilds the static selloutAdds list from the
 * server's entries, plus any entry passed in. Entries added on the child screen come back through
 * onActivityResult, and edits or deletions arrive as EventBus posts; both paths match entries by
 * their specifications string. The OK button serializes the list and the delete button asks the
 * server to clear it, and either success posts an event and closes the screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_RecyclerView_SelloutSpecification;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.SellOut;
import com.galrolin.merchantForAndroid.entity.SelloutAddEntity;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.web.WebUtil_Comm_Sellout;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Comm_Sellout;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_Sellout_Specification extends Activity_Base implements Interface_Comm_Sellout, Interface_GetCommodityByCommodityid {
    @ViewInject(R.id.rv_sellout_specification)
    private RecyclerView recyclerView;
    private Adapter_RecyclerView_SelloutSpecification adapter;
    private WebUtil_Comm_Sellout webUtil_Comm_Sellout;
    private CustomerControl_ProgressBar progress;
    private TextView tvTitle;
    private String commodityid, commodityName;

    /**
     * Entry handed in through the extras, if any. When present it overrides commodityid and is
     * appended after the server's entries once they load.
     */
    private SelloutAddEntity selloutAdd;
    /**
     * Request code for the add screen; onActivityResult handles only results that carry it.
     */
    public static final int COMM_SELLOUT_SPECIFICATION = 1001;
    /**
     * Static, so the list outlives this activity and is shared by every instance. Each commodity
     * load clears and refills it, and the OK button sends exactly its contents.
     */
    public static List<SelloutAddEntity> selloutAdds = new ArrayList<>();
    private WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellout_specification);
        ViewUtils.inject(this);
        // Registered here and unregistered in onDestroy, so helloEventBus receives posts only
        // while this screen exists.
        EventBus.getDefault().register(this);
        // setActionBar must run before getData, because getData writes into tvTitle, which
        // setActionBar looks up.
        setActionBar();
        webUtil_Comm_Sellout = new WebUtil_Comm_Sellout(context, this);
        webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(context, this);
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns no intent, which leaves the list as it is.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case COMM_SELLOUT_SPECIFICATION:
                SelloutAddEntity entity = (SelloutAddEntity) data.getSerializableExtra("sellout_add");
                // An entry whose specifications already appear in the list is rejected with a
                // message instead of being added twice.
                if (!judgeData(entity)) {
                    this.selloutAdds.add(entity);
                    adapter.setData(selloutAdds);
                } else {
                    showAlertDialog_SingleModel("此货品已存在沽清");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(SelloutAddEntity message) {
        // Only the first entry with equal specifications is touched. A message whose categoryName
        // is "del" removes that entry and any other message replaces it; the break right after the
        // removal stops the loop from reading shifted indices. If nothing matches, the list stays
        // the same but the adapter is still refreshed.
        for (int x = 0; x < selloutAdds.size(); x++) {
            if (selloutAdds.get(x).getSpecifications().equals(message.getSpecifications())) {
                if ("del".equals(message.getCategoryName())) {
                    selloutAdds.remove(x);
                } else {
                    this.selloutAdds.set(x, message);
                }
                break;
            }
        }
        adapter.setData(this.selloutAdds);
    }

    private void getData() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new Adapter_RecyclerView_SelloutSpecification(this);
        //设置Adapter
        recyclerView.setAdapter(adapter);
        // The starting intent is expected to carry extras: either sellout_add, or commodityid
        // together with commodityName.
        Bundle bundle = getIntent().getExtras();
        selloutAdd = (SelloutAddEntity) bundle.getSerializable("sellout_add");
        commodityid = bundle.getString("commodityid");
        commodityName = bundle.getString("commodityName");
        // When an entry is passed in, its commodityid wins over the extra and its categoryName
        // becomes the title.
        if (selloutAdd != null) {
            commodityid = selloutAdd.getCommodityid();
            tvTitle.setText(selloutAdd.getCategoryName());
        } else {
            tvTitle.setText(commodityName);
        }
        // The progress dialog stays up until one of the two commodity callbacks dismisses it.
        showProgressbar();
        webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodityid);

    }

    /**
     * 判断添加的是否已经存在，存在的提示滞留
     */
    private boolean judgeData(SelloutAddEntity sellout) {
        // Returns true on the first entry with equal specifications, and an empty list gives
        // false. For example, if the entries have specifications A and B, a new entry with B
        // returns true.
        if (selloutAdds != null && selloutAdds.size() > 0) {
            for (int x = 0; x < selloutAdds.size(); x++) {
                SelloutAddEntity entity = selloutAdds.get(x);
                String productid = entity.getSpecifications();
                if (productid.equals(sellout.getSpecifications())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @OnClick(R.id.sellout_size)
    private void onSelloutSizeClick(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Modify_Add_Sellout.class);
        // The add screen receives the commodity and this class's name, and its result comes back
        // under COMM_SELLOUT_SPECIFICATION.
        intent.putExtra("commodityid", commodityid);
        intent.putExtra("classname", Activity_Sellout_Specification.class.getName());
        startActivityForResult(intent, COMM_SELLOUT_SPECIFICATION);
    }

    @OnClick(R.id.btn_sellout_delete)
    private void onDeleteClick(View v) {
        showDelDialog();
    }

    private void showDelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getString(R.string.comm_delete_sellout));
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProgressbar();
                        // The server's answer arrives in on_Comm_SelloutSucess or
                        // on_Comm_SelloutFailde, and both dismiss this progress dialog.
                        webUtil_Comm_Sellout.onSellout(commodityid, 3);
                    }
                });
        builder.create().show();
    }

    private void delete() {
        // Posts the integer 1 on the default EventBus before closing this screen.
        EventBus.getDefault().post(1);
        this.finish();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        Button buttonOK = (Button) actionBar.getCustomView().findViewById(
                R.id.button_actionbar_operation2);
        buttonOK.setText(R.string.ok);
        buttonOK.setVisibility(View.VISIBLE);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is never sent; instead the user is told to choose a commodity
                // first.
                if (selloutAdds.size() > 0) {
                    addSellout();
                } else {
                    showAlertDialog_SingleModel("请先选择商品");
                }
            }
        });
    }

    private void addSellout() {
        showProgressbar();
        // list is a reused field, so it is cleared first; otherwise a second tap after a failed
        // send would send each entry twice.
        list.clear();
        for (SelloutAddEntity selloutAdd : selloutAdds) {
            // The count is already held as the server stores it (the amount times the unit's
            // conversion / 100, as the list shows it back), so it is sent as it is.
            SellOut entity = new SellOut(selloutAdd.getSpecifications(),
                    selloutAdd.getSell_out_num(),
                    selloutAdd.getUnitid());
            list.add(entity);
        }
        // Gson turns the list into a JSON array with one SellOut object per entry, in list order.
        String jsonStr = new Gson().toJson(list);
        webUtil_Comm_Sellout.onSellout(commodityid, jsonStr, 1);
    }

    private void showProgressbar() {
        // Each call replaces the progress reference, so the callbacks dismiss only the most recent
        // dialog.
        progress = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    /**
     * 警告窗,单对话框模式
     *
     * @param message 提示信息
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

    @Override
    public void on_Comm_SelloutSucess() {
        if (progress != null) {
            progress.dismiss();
        }
        // Success of either the save or the delete request lands here, and delete() then closes
        // the screen.
        delete();
    }

    @Override
    public void on_Comm_SelloutFailde(String errorMessage) {
        if (progress != null) {
            progress.dismiss();
        }
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 如果他不包含,就增加
     */
    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        // The server's entries replace whatever the shared list held, so entries left over from an
        // earlier screen do not carry over.
        selloutAdds.clear();
        // Keys the commodity's units by unit id, so each sold-out entry can look up its unit's
        // name and object through commodity_unitid.
        Map<String, Unit> unitMap = CommonMethod.list2Map(commodity.getUnits(), "getUnitid", Unit.class);
        if (commodity.getProduct_sell_out() != null) {
            for (int x = 0; x < commodity.getProduct_sell_out().size(); x++) {
                SellOut sellOut = commodity.getProduct_sell_out().get(x);
                SelloutAddEntity selloutAdd = new SelloutAddEntity();
                selloutAdd.setCommodityid(commodity.getCommodityid());
                selloutAdd.setCategoryName(commodity.getCommodity_name());
                selloutAdd.setSpecifications(sellOut.getSpecifications());
                selloutAdd.setSell_out_num(sellOut.getSell_out_num());
                selloutAdd.setProductType(sellOut.getSpecifications());
                selloutAdd.setUnit_name(unitMap.get(sellOut.getCommodity_unitid()).getName());
                selloutAdd.setUnit(unitMap.get(sellOut.getCommodity_unitid()));
                selloutAdd.setUnitid(sellOut.getCommodity_unitid());
                selloutAdds.add(selloutAdd);
            }
        }
        // The passed-in entry is checked against the freshly loaded entries. If the commodity is
        // already sold out, the message is shown instead of a duplicate row.
        if (selloutAdd != null) {
            if (!judgeData(selloutAdd)) {
                this.selloutAdds.add(selloutAdd);
            } else {
                showAlertDialog_SingleModel("此货品已存在沽清");
            }
        }
        adapter.setData(this.selloutAdds);
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Scratch list for addSellout, rebuilt on every send.
     */
    ArrayList<SellOut> list = new ArrayList<>();

    @Override
    public void onGetCommodityByCommodityidFailde(String errorMessage) {
        if (progress != null) {
            progress.dismiss();
        }
        showAlertDialog_SingleModel(errorMessage);
    }
}
