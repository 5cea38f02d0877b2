/*
 * Lets the user edit a list of physical card numbers (type "card") or coupon numbers (any other
 * type), starting from the list passed as "numberList". An empty starting list gets one blank
 * entry. A positive "size" hides the add button and pads the list with blanks up to that size. The
 * confirm button rejects blank or duplicate numbers with a dialog and otherwise returns numberList
 * as the result. Row deletion comes back through the adapter's listener interface, and both delete
 * and add rebuild the adapter on numberList.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.adapter.Adapter_CouponNumber;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.CouponNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Activity_CouponNumber extends Activity_Base implements Adapter_CouponNumber.IonSlidingViewClickListener {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_add_number)
    public TextView tvAddNumber;
    private String type;
    private ArrayList<CouponNumber> numberList;
    private List<CouponNumber> list;
    private Adapter_CouponNumber adapterCouponNumber;
    /**
     * Upper limit on the number of entries; -1, the default when the extra is missing, means no
     * limit and keeps the add button visible.
     */
    private int size;
    private String message;//编号类型名称，用于标题和提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_number);
        ButterKnife.bind(this);
        GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        list = (List<CouponNumber>) getIntent().getSerializableExtra("numberList");
        //编号数量上限，-1 表示不限
        size = intent.getIntExtra("size", -1);
        numberList = new ArrayList<>();
        // The "numberList" extra must be present, since its size is read without a null check. The
        // list is copied, so later edits do not touch the caller's list.
        if (list.size() != 0) {
            numberList.addAll(list);
        } else {
            CouponNumber couponNumber = new CouponNumber();
            couponNumber.setNumber("");
            numberList.add(0, couponNumber);
        }


        adapterCouponNumber = new Adapter_CouponNumber(this, numberList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterCouponNumber);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initView();
        setActionBar();
    }

    private void initView() {
        //类型为card时为实物卡号，否则为优惠券编号
        if ("card".equals(type)) {
            message = "实物卡号";
            tvAddNumber.setText("添加实物卡号");
        } else {
            message = "优惠券编号";
            tvAddNumber.setText("添加优惠券编号");
        }
        if (size != -1) {
            //有最大值限制的话，不显示添加按钮，且list数量小于size时，自动把空项补满到size
            tvAddNumber.setVisibility(View.GONE);
            if (list.size() != 0) {
                // Adds size minus list.size() blanks, and that count is fixed because list itself
                // does not grow. For example, with 2 numbers and size 5, three blanks are added,
                // giving 5 entries.
                if (list.size() < size) {
                    for (int i = 0; i < size - list.size(); i++) {
                        CouponNumber couponNumber = new CouponNumber();
                        couponNumber.setNumber("");
                        numberList.add(adapterCouponNumber.getItemCount(), couponNumber);
                        adapterCouponNumber.notifyDataSetChanged();
                    }
                }
            } else {
                // The empty case already holds one blank from onCreate, so the loop starts at 1.
                // For example, size 3 adds two more, giving 3 entries.
                for (int i = 1; i < size; i++) {
                    CouponNumber couponNumber = new CouponNumber();
                    couponNumber.setNumber("");
                    numberList.add(adapterCouponNumber.getItemCount(), couponNumber);
                    adapterCouponNumber.notifyDataSetChanged();
                }
            }
        }

    }


    private void setActionBar() {
        // getActionBar returns the framework action bar, so the activity must have one. Its
        // contents are replaced by the custom layout.
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(message);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(view -> finish());
        Button btnConfirm = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        btnConfirm.setText(R.string.ok);
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(view -> {
            //检查是否有空编号或重复编号
            ArrayList<CouponNumber> list = adapterCouponNumber.getList();
            ArrayList<String> strings = new ArrayList<>();
            for (CouponNumber couponNumber : list) {
                strings.add(couponNumber.getNumber());
            }
            // An exact "" entry means some row was left blank. The blank check comes first, so a
            // set of several blanks is reported as empty rather than as duplicates.
            boolean isHaveEmpty = strings.contains("");
            if (isHaveEmpty) {

                //弹出dialog提示
                showAlertDialog("请输入"+message);
            } else {
                // If every number is distinct, the HashSet is the same size as the list.
                boolean same = strings.size() == new HashSet<>(strings).size();
                //如果不一样，则出现相同的数字
                if (same) {
                    Intent intent = new Intent();
                    //把返回数据存入Intent
                    intent.putExtra("numberList", numberList);
                    //设置返回数据
                    setResult(Activity_Base.RESULT_OK, intent);
                    //关闭Activity
                    finish();
                } else {
                    //计算相同的数字重复次数
                    HashMap<String, Integer> hashMap = new HashMap<>();
                    for (String string : strings) {
                        if (hashMap.get(string) != null) {
                            Integer integer = hashMap.get(string);
                            hashMap.put(string, ++integer);
                            // The first value seen a second time is reported using the 1-based
                            // position of its last occurrence. For example, ["A","B","A"] gives
                            // message + "3已存在". Card numbers are reported without the position.
                            int index = strings.lastIndexOf(string);
                            if ("card".equals(type)) {
                                showAlertDialog(message + "已存在");

                            } else {
                                showAlertDialog(message + (index + 1) + "已存在");
                            }
                            break;
                        } else
                            hashMap.put(string, 1);
                    }

                }
            }

        });
    }

    /**
     * Shows a dialog with only a confirm button. The parameter hides the message field.
     */
    private void showAlertDialog(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setSingleMode(getResources().getString(R.string.ok))
                .setMessage(message)
                .create().show();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {

        // After removing the row, a new adapter is built on numberList and set on the
        // RecyclerView, so the list redraws from scratch.
        adapterCouponNumber.removeData(position);
        adapterCouponNumber = new Adapter_CouponNumber(this, numberList, type);
        recyclerView.setAdapter(adapterCouponNumber);
    }

    @Override
    public void onSetBtnCilck(View view, int position) {

    }

    @OnClick(R.id.tv_add_number)
    public void onClick(View view){
        // Adding is capped at 100 entries. Each add appends a blank at the current item count and
        // rebuilds the adapter in the same way as delete.
        if (adapterCouponNumber.getItemCount()<100){
            CouponNumber couponNumber = new CouponNumber();
            couponNumber.setNumber("");
            numberList.add(adapterCouponNumber.getItemCount(),couponNumber);
            adapterCouponNumber = new Adapter_CouponNumber(this, numberList, type);
            recyclerView.setAdapter(adapterCouponNumber);
        }
    }
}
