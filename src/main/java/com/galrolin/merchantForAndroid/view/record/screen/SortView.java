/*
 * Lets the user pick a sort field and a direction for the transaction list filter, and reports the
 * choice as an id and a display name. The caller supplies the field list with setDatas and the
 * starting choice with initData. Tapping the row opens a two-column picker over the fields and the
 * two fixed directions. On confirm, the label is rewritten and the listener receives the combined
 * id, so setSortChangeListener must be called before the user confirms.
 */
package com.galrolin.merchantForAndroid.view.record.screen;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_Rnak;
import com.galrolin.merchantForAndroid.customerControls.wheel.PickerBean;
import com.galrolin.merchantForAndroid.entity.GoIotrf;

import java.util.ArrayList;
import java.util.List;

//交易流水筛选 排序方式选择

public class SortView extends LinearLayout {
    private Context context;
    private TextView tv_sort_field;
    private String sortid;
    private String sortname;
    private List<GoIotrf> sort_field = new ArrayList<>();
    /**
     * Direction options: an empty id for ascending and "-" for descending. The direction id is
     * prefixed to the field id when sortid is built.
     */
    private List<GoIotrf> sort_zf = new ArrayList<>();
    private LinearLayout lv_content;
    private SortChangeListener sortChangeListener;

    public interface SortChangeListener {
        void onSortChangeListener(String sortid, String sortname);
    }

    public SortView(Context context) {
        super(context);
        initilize(context);
    }

    public SortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public SortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }

    private void initilize(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.record_statements_screen_sortview, this);
        sort_zf.add(new GoIotrf("", "正序"));
        sort_zf.add(new GoIotrf("-", "倒序"));
        lv_content = (LinearLayout) findViewById(R.id.lv_content);
        tv_sort_field = (TextView) findViewById(R.id.tv_sort_field);
        lv_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Stores the given list as the picker's first column. If it is not set before the row is
     * tapped, the picker gets the empty default list.
     */
    public void setDatas(List<GoIotrf> sort_field) {
        this.sort_field = sort_field;
    }

    /**
     * Sets the shown choice without calling the listener, so a saved filter can be restored
     * quietly.
     */
    public void initData(String sid, String sname) {
        sortid = sid;
        sortname = sname;
        tv_sort_field.setText(sname);

    }

    private void showDialog() {
        CustomerControl_Rnak.Builder picker_time = new CustomerControl_Rnak.Builder(context, sort_field, sort_zf);
        picker_time.setPositiveButton(new CustomerControl_Rnak.Builder.OnPositiveButton() {
            @Override
            public void onPositionListener(PickerBean bean1, PickerBean bean2) {
                tv_sort_field.setText(bean1.getName() + "　" + bean2.getName());
                // The name is read back from the label, so it includes the full-width space
                // between the field and direction names.
                sortname = tv_sort_field.getText().toString();
                // The direction id comes first: a field id of time gives "-time" when descending
                // and just "time" when ascending.
                sortid = bean2.getId() + bean1.getId();
                sortChangeListener.onSortChangeListener(sortid, sortname);
            }
        });
        picker_time.create().show();
    }

    public void setSortChangeListener(SortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }
}
