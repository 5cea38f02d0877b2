/*
 * Lists recharge packages in a grid where tapping a row toggles whether that package is added, and
 * the number field of an added row sets its quantity. The caller passes the full list, then the
 * already-added packages through setRechargePackages. That call swaps matching entries in list for
 * the added objects, so both lists share the same instances and contains and remove work on them.
 * Each bind in setDatas reads the selection from packages, while the package's own checked flag,
 * set by check, marks the one row that should hold focus. Every click or text edit calls
 * notifyDataSetChanged, so all visible rows are rebound after each change.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontChangeEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableGridView;
import com.galrolin.merchantForAndroid.entity.RechargePackage;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Add_Coupon extends BaseAdapter {
    /**
     * Full set of packages shown, one per row; getCount, getItem and setDatas read it by position.
     */
    private List<RechargePackage> list;
    /**
     * Packages the user has added; a row counts as selected when this list contains its object. It
     * is null until setRechargePackages or getRechargePackages runs, and setDatas reads it
     * directly, so one of them must come before the first bind.
     */
    private List<RechargePackage> packages;
    private LayoutInflater layoutInflater;

    private PullableGridView listView;
    /**
     * Main-thread handler used to delay the keyboard check after a touch on the number field.
     */
    private Handler handler = new Handler();

    public Adapter_Add_Coupon(Context context, List<RechargePackage> list, PullableGridView listView) {
        this.list = list;
        this.listView = listView;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces list without redoing the swap in setRechargePackages, so added packages match the
     * new entries only if setRechargePackages is called again.
     */
    public void setDataSoure(List<RechargePackage> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //设置已添加的优惠券
    public void setRechargePackages(List<RechargePackage> packages) {
        // Keeps the caller's list itself, so the adds and removals done in row clicks change that
        // same list.
        this.packages = packages;

        //用已添加的优惠券替换列表中packageid相同的优惠券
        for (RechargePackage rechargePackage1 : packages) {
            // Matching is by packageid: if list holds an entry with id "7" and packages holds
            // another object with id "7", the list slot is overwritten with the packages object,
            // which carries its num into the number field.
            for (int j = 0; j < list.size(); j++) {
                RechargePackage r = list.get(j);
                if (rechargePackage1.getPackageid().equals(r.getPackageid())) {
                    list.set(j, rechargePackage1);
                }
            }
        }
    }

    public List<RechargePackage> getRechargePackages() {
        if (packages == null) packages = new ArrayList<>();
        return packages;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A recycled row keeps its holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = layoutInflater.inflate(R.layout.activity_add_coupon_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.linearLayout_root = view.findViewById(R.id.linearLayout_root);
            viewHolder.et_number = view.findViewById(R.id.et_number);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.checkBox = view.findViewById(R.id.checkBox);
            view.setTag(viewHolder);
        }
        setDatas(viewHolder, position);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setDatas(final ViewHolder viewHolder, final int position) {
        final RechargePackage rechargePackage = list.get(position);
        // The watcher from this view's previous bind is kept in the field's tag. It is removed
        // before setText, otherwise clearing the text would fire it and overwrite the num of the
        // package that row showed before.
        if (viewHolder.et_number.getTag() instanceof TextWatcher) {
            viewHolder.et_number.removeTextChangedListener((TextWatcher) viewHolder.et_number.getTag());
        }
        viewHolder.tv_name.setText(rechargePackage.getPackage_name());
        viewHolder.et_number.setText("");

        // A num of -1 means no quantity and is shown as an empty field.
        if (packages.contains(rechargePackage)) {
            //已有数据

            if (rechargePackage.getNum() != -1) {
                viewHolder.et_number.setText("" + rechargePackage.getNum());
            } else {
                viewHolder.et_number.setText("");
            }
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        if (viewHolder.checkBox.isChecked()) {
            viewHolder.et_number.setVisibility(View.VISIBLE);
        } else {
            viewHolder.et_number.setVisibility(View.GONE);
        }

        // Toggling removes the package from packages and resets num to -1, or adds it with num 1.
        // check runs first so the tapped row becomes the focus target on the rebind.
        viewHolder.linearLayout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(position);
                if (viewHolder.checkBox.isChecked()) {
                    viewHolder.checkBox.setChecked(false);
                    viewHolder.et_number.setVisibility(View.GONE);
                    rechargePackage.setNum(-1);
                    packages.remove(rechargePackage);
                } else {
                    viewHolder.checkBox.setChecked(true);
                    viewHolder.et_number.setVisibility(View.VISIBLE);
                    rechargePackage.setNum(1);

                    packages.add(rechargePackage);
                }
                notifyDataSetChanged();
            }
        });
        // Since every change rebinds all rows, focus is handed back here to the row flagged by
        // check and the cursor is put after its text; other rows drop focus.
        if (rechargePackage.isChecked()) {
            if (!viewHolder.et_number.isFocused()) {
                viewHolder.et_number.requestFocus();
            }
            viewHolder.et_number.setSelection(viewHolder.et_number.getText().toString().length());
        } else {
            if (viewHolder.et_number.isFocused()) {
                viewHolder.et_number.clearFocus();
            }
        }

        // Returning false lets the field still handle the touch, so it gains focus and opens the
        // keyboard as usual.
        viewHolder.et_number.setOnTouchListener(new View.OnTouchListener() { //监听软键盘的打开状态
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    boolean isChecked_temp = rechargePackage.isChecked();
                    check(position);
                    if (!isChecked_temp) {
                        if (!viewHolder.et_number.isFocused()) {
                            viewHolder.et_number.requestFocus();
                            viewHolder.et_number.onWindowFocusChanged(true);
                        }
                    }
                    // After 200 ms, if the soft keyboard is up, the grid scrolls to this row so
                    // the field stays in view; row 0 is skipped.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CommonMethod.isKeyboardShown(listView.getRootView())) { //显示软键盘
                                if (position != 0) {
                                    listView.setSelection(position);
                                }
                            }
                        }
                    }, 200);

                }

                return false;
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is parsed as a double and truncated: "2.7" gives num 2, and the rebind
                // from notifyDataSetChanged then shows "2" because the watcher is removed before
                // setText. Empty or unparsable text, or a package not in packages, gives -1.
                if (!TextUtils.isEmpty(s.toString()) && packages.contains(rechargePackage)) {
                    try {
                        rechargePackage.setNum((int) Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        rechargePackage.setNum(-1);
                    }
                } else {
                    rechargePackage.setNum(-1);
                }
                notifyDataSetChanged();
            }
        };
        viewHolder.et_number.addTextChangedListener(textWatcher);
        viewHolder.et_number.setTag(textWatcher);

    }

    /**
     * Clears the checked flag on every package and sets it only on the one at position, so at most
     * one row requests focus.
     */
    private void check(int position) {
        for (RechargePackage rp : list) {
            rp.setChecked(false);
        }
        list.get(position).setChecked(true);
    }

    class ViewHolder {

        public LinearLayout linearLayout_root;
        public FontChangeEditText et_number;
        public FontTextView tv_name;
        public CheckBox checkBox;

    }

}
