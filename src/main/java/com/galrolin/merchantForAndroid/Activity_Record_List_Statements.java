/*
 * Hosts one of several transaction-record fragments under a custom action bar, chosen by a trade
 * type key. The selectable types are built from the employee's permissions. An incoming
 * trade_type, which defaults to consume, is used only if it is in that list; otherwise the first
 * permitted type is used. changeFragment creates a new fragment for the key, passes it employeeid
 * and addtime from the launching Intent, and replaces the container. A drop-down from the action
 * bar lists the permitted types, marks the current one and switches fragments on tap, with the
 * window dimmed while it is open.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.galrolin.merchantForAndroid.adapter.GirdDropDownAdapter;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontButton;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.fragment.Fragment_Buy_Card;
import com.galrolin.merchantForAndroid.fragment.Fragment_Clear_Debt;
import com.galrolin.merchantForAndroid.fragment.Fragment_Commission;
import com.galrolin.merchantForAndroid.fragment.Fragment_Consume;
import com.galrolin.merchantForAndroid.fragment.Fragment_Fill_Money;
import com.galrolin.merchantForAndroid.fragment.Fragment_Give;
import com.galrolin.merchantForAndroid.fragment.Fragment_Refund;
import com.galrolin.merchantForAndroid.fragment.Fragment_Reward;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class Activity_Record_List_Statements extends Activity_Base
{

    /**
     * The popup is anchored below this layout.
     */
    RelativeLayout rvActionBar;

    /**
     * Each of these fragment fields holds the last fragment created for its type; changeFragment
     * always builds a new instance rather than reusing one.
     */
    Fragment_Consume consumeFragment;
    Fragment_Buy_Card fragmentBuyCard;
    Fragment_Fill_Money fragmentFillMoney;
    Fragment_Clear_Debt fragmentClearDebt;
    Fragment_Refund fragmentRefund;
    Fragment_Give fragmentGive;
    Fragment_Reward fragmentReward;
    /** 提成的fragment */
    Fragment_Commission fragmentCommission;



    FontButton btnBack;

    TextView tvTitle;
    TextView tvCategory;

    private FragmentManager fragmentManager;
    /**
     * Reassigned in each changeFragment call, because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Entries follow the order of the permission checks in initData, and popup row positions index
     * straight into this list.
     */
    private List<Key_Value> categories;
    private GirdDropDownAdapter categoryAdapter;
    /** 传入的交易类型 */
    private String trade_type;
    /** 传入的员工id */
    private String employeeid;
    /** 时间传入 */
    private long addtime;
    /** 上下文 */
    Context context;
    /**全局数据*/
    GlobalInfo globalInfo;
    private List<String> permmissions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        globalInfo= (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        setContentView(R.layout.activity_record_list_statements);
        ViewUtils.inject(this);

        trade_type  = getIntent().getStringExtra("trade_type");
        permmissions = globalInfo.getEmployee().getPermissions();
        employeeid = getIntent().getStringExtra("employeeid");
        // Defaults to 0 when the Intent has no addtime extra; both values are passed unchanged to
        // every fragment.
        addtime = getIntent().getLongExtra("addtime", 0);

        // setActionBar must run before initData, because initData uses tvTitle, tvCategory and
        // btnBack.
        setActionBar();
        initData();
    }

    private void setActionBar()
    {
        ActionBar actionBar=getActionBar();
        // With only DISPLAY_SHOW_CUSTOM set, the default title is hidden and the custom layout is
        // shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        tvTitle.setText(R.string.consumed);
        tvCategory=(TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_main);
        tvCategory.setVisibility(View.VISIBLE);
        btnBack = (FontButton) actionBar.getCustomView().findViewById(R.id.button_actionbar_back);
        rvActionBar= (RelativeLayout) actionBar.getCustomView().findViewById(R.id.linearlayout_actionbar_all);
    }

    private void initData()
    {
        // A null or empty trade type falls back to consume before the permission check below.
        if (CheckEmptyUtils.isEmpty(trade_type))
        {
            trade_type = "consume";
        }
        categories = new ArrayList<Key_Value>();
        if (permmissions.contains("0d6dd2ee6d"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("consume");
            keyValue.setValue("消费");
            categories.add(keyValue);
        }
        // This single permission code adds two entries, buy_card and recharge.
        if (permmissions.contains("7d3f5561c2"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("buy_card");
            keyValue.setValue("购卡");
            categories.add(keyValue);

            Key_Value reValue = new Key_Value();
            reValue.setKey("recharge");
            reValue.setValue("充值");
            categories.add(reValue);
        }
        if (permmissions.contains("e31af1ddc9"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("clear_arrears");
            keyValue.setValue("清赊");
            categories.add(keyValue);
        }
        if (permmissions.contains("1c00e9339f"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("refund");
            keyValue.setValue("退款");
            categories.add(keyValue);
        }
        if (permmissions.contains("61c70fe6e5"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("initiative");
            keyValue.setValue("赠送");
            categories.add(keyValue);
        }
        if (permmissions.contains("bd0b453ee6"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("reward");
            keyValue.setValue("奖励");
            categories.add(keyValue);
        }
        if (permmissions.contains("c526690b5d"))
        {
            Key_Value keyValue = new Key_Value();
            keyValue.setKey("commission");
            keyValue.setValue("提成");
            categories.add(keyValue);
        }
        tvCategory.setText("类型");
        tvCategory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showPopUpWindow();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Activity_Record_List_Statements.this.finish();
            }
        });
        fragmentManager = getFragmentManager();
        // This transaction is never used, because changeFragment begins its own.
        fragmentTransaction = fragmentManager.beginTransaction();

        // The title switches to the category name only when trade_type matches a permitted
        // category. Otherwise the first permitted category is shown, or none when there is none.
        boolean permitted = false;
        for (Key_Value keyValue : categories)
        {
            if (keyValue.getKey().equals(trade_type)) {
                tvTitle.setText(keyValue.getValue().toString());
                permitted = true;
            }
        }
        if (!permitted)
        {
            // For example, if refund is passed in but only consume and reward are permitted,
            // trade_type becomes consume and the title shows that entry's value.
            trade_type = categories.isEmpty() ? null : categories.get(0).getKey();
            if (trade_type != null) {
                tvTitle.setText(categories.get(0).getValue().toString());
            }
        }
        // With a null type, no branch in changeFragment matches, so an empty transaction is
        // committed and the container stays empty.
        changeFragment(trade_type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A new popup and adapter are built on every tap, so the list always reflects the current
     * categories and trade_type.
     */
    private void showPopUpWindow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        Resources resources = getResources();
        View popview=inflater.inflate(R.layout.category_choose_pop,null);
        final PopupWindow popupWindow=new PopupWindow(popview,
                -1,  ViewGroup.LayoutParams.WRAP_CONTENT);
        final ListView listView = (ListView) popview.findViewById(R.id.list_category);
        categoryAdapter = new GirdDropDownAdapter(this,categories);
        listView.setDividerHeight(0);
        listView.setAdapter(categoryAdapter);
        categoryAdapter.setCheckKey(trade_type);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Key_Value keyValue = categories.get(position);
                trade_type = keyValue.getKey();
                categoryAdapter.setCheckKey(trade_type);
                tvTitle.setText(keyValue.getValue().toString());
                // Dismissal waits 300 ms after the tap, while the fragment switch below runs at
                // once.
                listView.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        popupWindow.dismiss();
                    }
                }, 300);
                changeFragment(trade_type);
            }
        });

        popupWindow.setFocusable(true);
        // Being focusable and touchable outside with a background drawable lets a touch outside
        // the popup close it, which runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.black)));
        popupWindow.setAnimationStyle(R.style.PopupWindow_StatisticsAnimation);
        popupWindow.showAsDropDown(rvActionBar, 0, 0);

        //设置背景变暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The window is dimmed to 0.7 alpha here, and the dismiss listener sets it back to 1.
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);

        //设置背景恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = Activity_Record_List_Statements.this.getWindow().getAttributes();
                lp.alpha = 1f;
                Activity_Record_List_Statements.this.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Every known key gets a fresh fragment with the same two arguments; an unknown or null key
     * replaces nothing but still commits.
     */
    private void changeFragment(String tabid)
    {
        Bundle bundle= new Bundle();
        bundle.putString("employeeid", employeeid);
        bundle.putLong("addtime", addtime);
        // A fresh transaction is needed for each switch, because the previous one has already been
        // committed.
        fragmentTransaction = fragmentManager.beginTransaction();
        if ("consume".equals(tabid))
        {
            consumeFragment=new Fragment_Consume();
            consumeFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, consumeFragment);
        }
        else if("buy_card".equals(tabid))
        {
            fragmentBuyCard=new Fragment_Buy_Card();
            fragmentBuyCard.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentBuyCard);
        }
        else if("recharge".equals(tabid))
        {
            fragmentFillMoney=new Fragment_Fill_Money();
            fragmentFillMoney.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentFillMoney);
        }
        else if("clear_arrears".equals(tabid))
        {
            fragmentClearDebt=new Fragment_Clear_Debt();
            fragmentClearDebt.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentClearDebt);
        }
        else if("refund".equals(tabid))
        {
            fragmentRefund=new Fragment_Refund();
            fragmentRefund.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentRefund);
        }
        else if("initiative".equals(tabid))
        {
            fragmentGive=new Fragment_Give();
            fragmentGive.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentGive);
        }
        else if("reward".equals(tabid))
        {
            fragmentReward=new Fragment_Reward();
            fragmentReward.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentReward);
        }
        else if("commission".equals(tabid))
        {
            fragmentCommission=new Fragment_Commission();
            fragmentCommission.setArguments(bundle);
            fragmentTransaction.replace(R.id.container, fragmentCommission);
        }
        fragmentTransaction.commit();
    }
}
