/*
 * Lets the user edit the filters and sort order for a commodity list search and hands them back to
 * the screen that launched it. onCreate reads the current filters from the launching intent's
 * extras into fields, then initControl copies them into the views and the four boolean toggle
 * flags. The click handlers and action sheets change only those fields and views. onSearchClick
 * rebuilds the status and type lists from the toggle flags, writes every filter back into the same
 * intent and finishes with RESULT_OK. onResetClick restores the defaults but stays open, so the
 * user must still tap search to return them.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.GoIotrf;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.view.record.screen.SortView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Ingredient_Manage_Search extends Activity_Base {

    @ViewInject(R.id.tv_subca)
    private TextView tv_subca;
    @ViewInject(R.id.tv_comm_status_up)
    private TextView tv_comm_status_up;
    @ViewInject(R.id.tv_comm_status_down)
    private TextView tv_comm_status_down;
    @ViewInject(R.id.tv_comm_type_coun)
    private TextView tv_comm_type_coun;
    @ViewInject(R.id.tv_comm_type_wei)
    private TextView tv_comm_type_wei;
    @ViewInject(R.id.tv_comm_manage)
    private TextView tv_comm_manage;
    @ViewInject(R.id.tv_comm_inven)
    private TextView tv_comm_inven;
    @ViewInject(R.id.lv_comm_inven)
    private LinearLayout lv_comm_inven;
    @ViewInject(R.id.lv_comm_manage)
    private LinearLayout lv_comm_manage;

    @ViewInject(R.id.ev_search_star_amount)
    private EditText ev_search_star_amount;
    @ViewInject(R.id.ev_search_end_amount)
    private EditText ev_search_end_amount;

    @ViewInject(R.id.sortview)
    private SortView sortview;

    /**
     * 库存的状态（上下架）
     */
    private ArrayList<Integer> list_status = new ArrayList<>();
    /**
     * 计价的方式
     */
    private ArrayList<Integer> list_type = new ArrayList<>();
    /**
     * 商品价格区间查询,起始价格
     */
    private String s_price = "";
    /**
     * 商品价格区间查询,结束价格
     */
    private String e_price = "";
    /**
     * 排序的id
     */
    private String sortid;
    /**
     * 排序的名称
     */
    private String sortname;
    /**
     * 显示次级商品
     */
    private boolean recursion = true;
    /**
     * 库存管理
     */
    private int is_inventory = -1;
    /**
     * 出入库信息
     */
    private boolean inventory_ins;
    private Context context;
    private GlobalInfo globalInfo;
    private Config config;

    /**
     * Selection flags behind the four toggle labels; each click flips one, and its change* method
     * recolours the label to match.
     */
    private boolean com_up;
    private boolean com_down;
    private boolean com_type_c;
    private boolean com_type_w;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingredient_manage_search);

        // Binds the @ViewInject fields and @OnClick handlers, so it must follow setContentView and
        // come before any view is touched.
        ViewUtils.inject(this);

        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Read before initControl, which uses it to decide whether the inventory rows appear.
        config = globalInfo.getConfig();

        Intent intent = this.getIntent();
        Bundle bun = intent.getExtras();

        inventory_ins = bun.getBoolean("inventory_ins", false);

        // Replaces the empty lists the fields started with by the caller's lists.
        list_status = bun.getIntegerArrayList("list_status");
        list_type = bun.getIntegerArrayList("list_type");
        s_price = bun.getString("s_price");
        e_price = bun.getString("e_price");

        sortid = intent.getStringExtra("sortid");
        sortname = intent.getStringExtra("sortname");
        recursion = intent.getBooleanExtra("recursion", true);
        // Passing the field as the default keeps -1 when the caller sent no value.
        is_inventory = intent.getIntExtra("is_inventory", is_inventory);

        setActionBar();
        initControl();
    }

    @OnClick(R.id.button_reset)
    private void onResetClick(View view) {
        inventory_ins = false;
        com_up = false;
        com_down = false;
        list_status.clear();
        com_type_c = false;
        com_type_w = false;
        list_type.clear();
        s_price = "";
        e_price = "";
        // The reset sort pairs "-addtime" with a label for add time in descending order, and
        // SortView is re-initialised so its display matches.
        sortid = "-addtime";
        sortname = "添加时间　倒序";
        sortview.initData(sortid, sortname);
        recursion = true;
        tv_subca.setText(R.string.comm_subca_show);
        is_inventory = -1;
        tv_comm_manage.setText(R.string.commodity_mb_all);

        inventory_ins = false;
        tv_comm_inven.setText(R.string.commodity_all);
        lv_comm_inven.setVisibility(View.GONE);

        tv_comm_status_up.setTextColor(getResources().getColor(R.color.black));
        tv_comm_status_down.setTextColor(getResources().getColor(R.color.black));
        tv_comm_type_coun.setTextColor(getResources().getColor(R.color.black));
        tv_comm_type_wei.setTextColor(getResources().getColor(R.color.black));
        ev_search_star_amount.setText("");
        ev_search_end_amount.setText("");
    }

    @OnClick(R.id.button_Search)
    private void onSearchClick(View view) {
        list_status.clear();
        list_type.clear();

        if (com_up) {
            list_status.add(1);
        }
        if (com_down) {
            list_status.add(0);
        }
        if (com_type_c) {
            list_type.add(0);
        }
        if (com_type_w) {
            list_type.add(1);
        }

        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("inventory_ins", inventory_ins);
        bundle.putIntegerArrayList("list_status", list_status);
        bundle.putIntegerArrayList("list_type", list_type);
        // The prices come from the EditTexts as typed; an empty box yields an empty string.
        bundle.putString("s_price", ev_search_star_amount.getText().toString());
        bundle.putString("e_price", ev_search_end_amount.getText().toString());
        bundle.putString("sortid", sortid);
        bundle.putString("sortname", sortname);
        bundle.putBoolean("recursion", recursion);
        bundle.putInt("is_inventory", is_inventory);
        intent.putExtras(bundle);
        // The launching intent carries the result, so its extras come
        // back with these keys overwritten. Leaving through the back button sets no result, so the
        // caller gets RESULT_CANCELED and keeps its filters.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_subca)
    private void onSubcaClick(View v) {
        // Builds a two-choice sheet; onItemClicked's index follows the order of
        // addActionOtherOperation, so index 0 is "show" and 1 is "no show".
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.comm_subca_show, R.color.green_login);
        builder.addActionOtherOperation(R.string.comm_subca_noshow, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);

        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet alertDialog_ActionSheet, int index) {
                alertDialog_ActionSheet.dismiss();

                // Any other index leaves recursion and the label unchanged.
                if (index == 0) {
                    tv_subca.setText(R.string.comm_subca_show);
                    recursion = true;
                } else if (index == 1) {
                    tv_subca.setText(R.string.comm_subca_noshow);
                    recursion = false;
                }
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.tv_comm_manage)
    private void onInvenManageClick(View v) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.commodity_mb_all, R.color.green_login);
        builder.addActionOtherOperation(R.string.comm_stock, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);

        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet alertDialog_ActionSheet, int index) {
                alertDialog_ActionSheet.dismiss();

                // Going back to "all" hides the in/out row and clears inventory_ins with it, so a
                // hidden stock-out choice is never sent.
                if (index == 0) {
                    tv_comm_manage.setText(R.string.commodity_mb_all);
                    is_inventory = -1;
                    lv_comm_inven.setVisibility(View.GONE);

                    inventory_ins = false;
                    tv_comm_inven.setText(R.string.commodity_all);

                } else if (index == 1) {
                    tv_comm_manage.setText(R.string.comm_stock);
                    is_inventory = 1;
                    // Only shows the row; inventory_ins keeps its value until the user picks from
                    // onInvClick's sheet.
                    lv_comm_inven.setVisibility(View.VISIBLE);
                }
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.tv_comm_inven)
    private void onInvClick(View v) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);

        builder.addActionOtherOperation(R.string.commodity_all, R.color.green_login);
        builder.addActionOtherOperation(R.string.comm_stock_out, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_right_color);

        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet alertDialog_ActionSheet, int index) {
                alertDialog_ActionSheet.dismiss();

                // Index 0 is the "all" choice and index 1 the stock-out choice, matching the order
                // the options were added.
                if (index == 0) {
                    tv_comm_inven.setText(R.string.commodity_all);
                    inventory_ins = false;

                } else if (index == 1) {
                    tv_comm_inven.setText(R.string.comm_stock_out);
                    inventory_ins = true;
                }
            }
        });

        builder.create().show();
    }

    private void initControl() {

        // Each GoIotrf pairs a sort key with its display label; SortView raises
        // onSortChangeListener with the chosen id and name, which the listener stores for the
        // result.
        List<GoIotrf> sort_field = new ArrayList<GoIotrf>();
        sort_field.add(new GoIotrf("addtime", "添加时间"));
        sort_field.add(new GoIotrf("uptime", "修改时间"));
        sort_field.add(new GoIotrf("total_num", "库存数量"));
        sort_field.add(new GoIotrf("commodity_name", "名称"));
        sort_field.add(new GoIotrf("code", "条形码"));

        sortview.setDatas(sort_field);
        sortview.setSortChangeListener(new SortView.SortChangeListener() {

            @Override
            public void onSortChangeListener(String sid, String sname) {
                sortid = sid;
                sortname = sname;
            }
        });

        // Restores the incoming sort choice; this runs after setDatas so the fields it names are
        // present.
        sortview.initData(sortid, sortname);

        if (recursion) {
            tv_subca.setText(R.string.comm_subca_show);
        } else {
            tv_subca.setText(R.string.comm_subca_noshow);
        }

        if (!config.isCommodity_inventory()) {
            // 未开启库存管理时，隐藏库存相关选项
            lv_comm_manage.setVisibility(View.GONE);
            lv_comm_inven.setVisibility(View.GONE);
        } else {
            // Only the visible-row case is set here; with -1 the in/out row keeps its visibility
            // from the layout.
            if (is_inventory == -1) {
                tv_comm_manage.setText(R.string.commodity_mb_all);
            } else if (is_inventory == 1) {
                tv_comm_manage.setText(R.string.comm_stock);
                lv_comm_inven.setVisibility(View.VISIBLE);
            }

            if (!inventory_ins) {
                tv_comm_inven.setText(R.string.commodity_all);
            } else {
                tv_comm_inven.setText(R.string.comm_stock_out);
            }
        }


        // Example: incoming list_status [0, 1] sets both com_down and com_up, so both labels start
        // green; an empty list leaves every flag false and every label as laid out.
        if (list_status.size() > 0) {
            if (list_status.contains(0)) {
                com_down = true;
                changeCom_Down();
            }
            if (list_status.contains(1)) {
                com_up = true;
                changeCom_Up();
            }
        }

        if (list_type.size() > 0) {
            if (list_type.contains(0)) {
                com_type_c = true;
                changeType_c();
            }
            if (list_type.contains(1)) {
                com_type_w = true;
                changeType_w();
            }
        }

        // Empty prices leave the EditTexts as they are rather than writing an empty string.
        if (!CheckEmptyUtils.isEmpty(s_price)) {
            ev_search_star_amount.setText(s_price);
        }
        if (!CheckEmptyUtils.isEmpty(e_price)) {
            ev_search_end_amount.setText(e_price);
        }

        // 点击事件
        tv_comm_status_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com_up = !com_up;
                changeCom_Up();
            }
        });

        tv_comm_status_down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com_down = !com_down;
                changeCom_Down();
            }
        });

        tv_comm_type_coun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com_type_c = !com_type_c;
                changeType_c();
            }
        });

        tv_comm_type_wei.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com_type_w = !com_type_w;
                changeType_w();
            }
        });
    }

    /**
     * Shows tv_comm_type_wei in green_login when com_type_w is set and in black otherwise; the
     * three methods below do the same for their own flag and label.
     */
    protected void changeType_w() {
        if (com_type_w) {
            tv_comm_type_wei.setTextColor(getResources().getColor(R.color.green_login));
        } else {
            tv_comm_type_wei.setTextColor(getResources().getColor(R.color.black));
        }
    }

    protected void changeType_c() {
        if (com_type_c) {
            tv_comm_type_coun.setTextColor(getResources().getColor(R.color.green_login));
        } else {
            tv_comm_type_coun.setTextColor(getResources().getColor(R.color.black));
        }
    }

    protected void changeCom_Down() {
        if (com_down) {
            tv_comm_status_down.setTextColor(getResources().getColor(R.color.green_login));
        } else {
            tv_comm_status_down.setTextColor(getResources().getColor(R.color.black));
        }
    }

    protected void changeCom_Up() {
        if (com_up) {
            tv_comm_status_up.setTextColor(getResources().getColor(R.color.green_login));
        } else {
            tv_comm_status_up.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Replaces the action bar with a custom title and back button; getActionBar must return a bar
     * for this screen.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.screen_rank);

        View des = actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        des.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Finishing here sets no result, so the caller's filters stay as they were.
                finish();
            }
        });
    }
}
