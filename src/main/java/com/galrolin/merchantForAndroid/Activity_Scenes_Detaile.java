/*
 * Shows the details of one scene whose id arrives in the "scenseid" intent extra. onCreate binds
 * the views, shows a progress dialog and starts a detail request, which answers through
 * onGetScene_DetaileSuccess to fill the labels and item list, or through onGetScene_DetaileFailed
 * to show the error. The action bar edit button opens the add-or-update screen for a result, and
 * that answer either closes this screen too or triggers a reload. The del flag records such an
 * edit, so leaving by either back path then returns RESULT_OK to the opener. A tap on the QR row
 * opens the scene's QR code screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Scenes_Items;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Scene;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Scenes_Detaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Detaile;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the detail request's results and for taps on the QR code
 * row.
 */
public class Activity_Scenes_Detaile extends Activity_Base implements Interface_GetScene_Detaile, View.OnClickListener {

    @BindView(R.id.rela_scenes_ticheng)
    public LinearLayout rela_scenes_ticheng;
    @BindView(R.id.relativelayout_comm_barcode)
    public LinearLayout relativelayout_comm_barcode;
    @BindView(R.id.textview_scenes_group_name)
    public TextView textview_scenes_group_name;
    @BindView(R.id.textview_scenes_scene_name)
    public TextView textview_scenes_scene_name;
    @BindView(R.id.text_scenes_code)
    public TextView text_scenes_code;
    @BindView(R.id.linear_scenes_num)
    public LinearLayout linear_scenes_num;
    @BindView(R.id.text_scenes_num)
    public TextView text_scenes_num;
    @BindView(R.id.tv_scene_cost)
    public TextView tvSceneCost;
    @BindView(R.id.linear_scenes_fee)
    public LinearLayout linear_scenes_fee;
    @BindView(R.id.text_scenes_fee)
    public TextView text_scenes_fee;
    @BindView(R.id.linear_scenes_charge)
    public LinearLayout linear_scenes_charge;
    @BindView(R.id.text_scenes_charge)
    public TextView text_scenes_charge;
    @BindView(R.id.text_scenes_commission)
    public TextView text_scenes_commission;
    @BindView(R.id.tv_scenes_status)
    public TextView tv_scenes_status;
    @BindView(R.id.linearlayout_comm_dis)
    public LinearLayout llCommDis;
    @BindView(R.id.text_scenes_dis)
    public TextView text_scenes_dis;
    /**
     * Latest detail loaded from the server; it is null until the first success callback and is
     * handed on to the edit screen.
     */
    private Scene scene;
    private Context context;
    private GlobalInfo globalInfo;
    private WebUtil_Scenes_Detaile webUtil_scenes_detaile;
    private CustomerControl_ProgressBar progress;
    boolean clickable;
    /**
     * Scene id from the launching intent, reused for every reload, for the edit screen and for the
     * QR code screen.
     */
    private String scenseid;

    public GlobalInfo getGlobalInfo() {
        return globalInfo;
    }

    public void setGlobalInfo(GlobalInfo globalInfo) {
        this.globalInfo = globalInfo;
    }

    private List<String> permissions;

    /**
     * Set once the edit screen returns without deleting; from then on both back paths report
     * RESULT_OK.
     */
    private boolean del = false;
    private Config config;
    /**
     * Request code that marks the edit screen's answer in onActivityResult.
     */
    private int CODE_FRESH = 2001;
    @BindView(R.id.li_scenes_qr_code)
    public LinearLayout li_scenes_qr_code;

    @BindView(R.id.lv_scene_items)
    public ListView lvSceneItems;

    @BindView(R.id.ll_scene_items)
    public LinearLayout llSceneItems;

    /**
     * Starts with an empty list in onCreate and is refilled on each successful load.
     */
    private Adapter_ListView_Scenes_Items adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_detaile);
        // Binding has to come before any use of the annotated views, such as the listener set on
        // the QR row below.
        ButterKnife.bind(this);
        context = this;
        // The application object is cast to GlobalInfo, so the app's Application class must be
        // GlobalInfo or a subclass of it.
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        permissions = globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        li_scenes_qr_code.setOnClickListener(this);
        scenseid = getIntent().getStringExtra("scenseid");
        // The util gets this activity as its callback, so results arrive in the two
        // onGetScene_Detaile methods below; it has to exist before initControl sends the first
        // request.
        webUtil_scenes_detaile = new WebUtil_Scenes_Detaile(context, Activity_Scenes_Detaile.this);
        List<SceneItem> liItems = new ArrayList<>();
        adapter = new Adapter_ListView_Scenes_Items(context, liItems, 1);
        lvSceneItems.setAdapter(adapter);
        initControl();
        setActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result delivered without an intent is ignored, whatever its request code.
        if (data == null) {
            return;
        }
        if (requestCode == CODE_FRESH) {
            // The result code is not checked; only the "Del" extra decides, and it counts as false
            // when absent.
            boolean Del = data.getBooleanExtra("Del", false);
            if (Del) {
                // The scene was deleted on the edit screen, so this screen closes as well.
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                // The edit may have changed the scene, so the change is marked for the opener and
                // the detail is loaded again; this reload shows no new progress dialog.
                del = true;
                webUtil_scenes_detaile.getScenes_Detaile(scenseid);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key reports the edit, as does the action bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && del) {
            setResult(RESULT_OK, getIntent());
            finish();
            // Once this screen has finished itself, the event is not passed on to the default key
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initControl() {

        // clickable stays false until one of the two callbacks runs.
        clickable = false;
        // The dialog is shown before the request so that either callback has one to dismiss.
        showProgressbar();
        webUtil_scenes_detaile.getScenes_Detaile(scenseid);
    }

    private void showProgressbar() {
        // Each call replaces the stored dialog, and the callbacks dismiss only the most recent
        // one.
        progress = CustomerControl_ProgressBar.show(context, context.getResources().getString(R.string.wait), false, null);
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // Only the custom view is shown, so the title and buttons of layout_actionbar stand in for
        // the default bar.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        /**
         * 标题
         */
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.scenes_detalie);
		/*
         * 返回按钮
		 * 
		 * */
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Without an edit, the opener gets the default result.
                if (del) {
                    setResult(RESULT_OK, getIntent());
                }
                Activity_Scenes_Detaile.this.finish();
            }
        });
        Button buttonOK = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        buttonOK.setText(R.string.edit);
        buttonOK.setVisibility(View.VISIBLE);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Scenes_AddOrUpdate.class);
                // The edit screen gets the last loaded scene and its id, and its answer comes back
                // under CODE_FRESH.
                intent.putExtra("scene", scene);
                intent.putExtra("scenseid", scenseid);
                intent.putExtra("className", Activity_Scenes_Detaile.this.getLocalClassName());
                startActivityForResult(intent, CODE_FRESH);
            }
        });
    }


    @Override
    public void onGetScene_DetaileSuccess(Scene Scene) {
        // The argument replaces the stored scene, which the edit button sends on.
        this.scene = Scene;
        clickable = true;
        progress.dismiss();
        // Status 1 shows the open label and 0 the forbidden label; any other value leaves the
        // previous text in place.
        if (scene.getStatus() == 1) {
            tv_scenes_status.setText(R.string.scenes_open);
        } else if (scene.getStatus() == 0) {
            tv_scenes_status.setText(R.string.scenes_forbidden);
        }

        // Each optional row is shown only for a non-empty or non-zero value, so a reload after an
        // edit can hide rows that were shown before.
        if (!CheckEmptyUtils.isEmpty(scene.getCode())) {
            text_scenes_code.setText(scene.getCode());
            relativelayout_comm_barcode.setVisibility(View.VISIBLE);
        } else {
            relativelayout_comm_barcode.setVisibility(View.GONE);
        }
        if (scene.getPeople_num() != 0) {
            text_scenes_num.setText(scene.getPeople_num() + "");
            linear_scenes_num.setVisibility(View.VISIBLE);
        } else {
            linear_scenes_num.setVisibility(View.GONE);
        }
        // Amounts are passed with 100.0 to CommonMethod.div before display; unlike the rows below,
        // the cost row never hides and shows "0.00" for a zero cost.
        if(scene.getScene_cost() != 0){
            tvSceneCost.setText(CommonMethod.div(scene.getScene_cost(), 100.0) + "");
        } else {
            tvSceneCost.setText("0.00");
        }
        if (scene.getScene_fee() != 0) {
            text_scenes_fee.setText(CommonMethod.div(scene.getScene_fee(), 100.0) + "");
            linear_scenes_fee.setVisibility(View.VISIBLE);
        } else {
            linear_scenes_fee.setVisibility(View.GONE);
        }
        if (scene.getMinimum_charge() != 0) {
            text_scenes_charge.setText(CommonMethod.div(scene.getMinimum_charge(), 100.0) + "");
            linear_scenes_charge.setVisibility(View.VISIBLE);
        } else {
            linear_scenes_charge.setVisibility(View.GONE);
        }
        if (scene.getCommission() != 0) {
            text_scenes_commission.setText(CommonMethod.div(scene.getCommission(), 100.0) + "");
            rela_scenes_ticheng.setVisibility(View.VISIBLE);
        } else {
            rela_scenes_ticheng.setVisibility(View.GONE);
        }
        if (CheckEmptyUtils.isEmpty(scene.getGroup_name())) {
            // An empty group name shows a fixed label instead.
            textview_scenes_group_name.setText("全部");
        } else {
            textview_scenes_group_name.setText(scene.getGroup_name());
        }
        textview_scenes_scene_name.setText(scene.getScene_name());
        // These lines set the code, count and amount texts again after the checks above,
        // overwriting them even in hidden rows; the three amounts now go through
        // CommonUtils.formatToString, so these are the texts that remain.
        text_scenes_code.setText(scene.getCode());
        text_scenes_num.setText(scene.getPeople_num() + "");
        text_scenes_fee.setText(CommonUtils.formatToString(CommonMethod.div(scene.getScene_fee(), 100.0)));
        text_scenes_charge.setText(CommonUtils.formatToString(CommonMethod.div(scene.getMinimum_charge(), 100.0)));
        text_scenes_commission.setText(CommonUtils.formatToString(CommonMethod.div(scene.getCommission(), 100.0)));

        // An empty description hides its row, and a non-empty one shows it again.
        if (CheckEmptyUtils.isEmpty(scene.getScene_des())) {
            llCommDis.setVisibility(View.GONE);
        } else {
            text_scenes_dis.setText(scene.getScene_des());
            llCommDis.setVisibility(View.VISIBLE);
        }
        if (scene.getItems() != null && scene.getItems().size() > 0) {
            llSceneItems.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload from adding the same items a second time.
            adapter.clearData();
            for (SceneItem sceneItem: scene.getItems()) {
                // Items whose product has an empty commodity name are skipped, so the section can
                // be visible yet list nothing.
                if(!CheckEmptyUtils.isEmpty(sceneItem.getProduct().getCommodity_name())){
                    adapter.addSingleData(sceneItem);
                }
            }
        } else {
            // The section is hidden, and the adapter keeps whatever it held and is only refreshed.
            llSceneItems.setVisibility(View.GONE);
            adapter.refresh();
        }

    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onGetScene_DetaileFailed(String errorMsg) {
        // The fields keep the last loaded values, so a failed reload leaves the earlier detail on
        // screen.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMsg);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_scenes_qr_code:
                Intent intent=new Intent();
                intent.setClass(context, Activity_Scenes_Qr_Code.class);
                // Only the scene id is sent, and the QR screen is not started for a result.
                intent.putExtra("scenseid", scenseid);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
