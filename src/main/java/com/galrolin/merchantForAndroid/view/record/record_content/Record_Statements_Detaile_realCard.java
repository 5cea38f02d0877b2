/*
 * Shows a list of card or coupon numbers under a label for a transaction record detail.
 * Construction inflates the layout and finds the label and the list. setData then picks the label
 * text from the record type and fills the list through a plain string adapter, so it must run
 * after construction.
 */
package com.galrolin.merchantForAndroid.view.record.record_content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;

import java.util.List;

//交易流水真卡券号 容器

public class Record_Statements_Detaile_realCard extends LinearLayout {

    private Context context;
    private Scroll_ListView listview_realcard_num;
    private TextView textview_cardsnum_left;

    public Record_Statements_Detaile_realCard(Context context) {
        super(context);
        initView(context);
    }

    public Record_Statements_Detaile_realCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Record_Statements_Detaile_realCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this. The layout is inflated with this view as parent, so
     * findViewById can reach the label and list right after.
     */
    private void initView(Context context) {
        this.context = context;
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater.from(context).inflate(R.layout.record_statements_detaile_realcard, this);
        this.listview_realcard_num = (Scroll_ListView) findViewById(R.id.listview_realcard_num);
        this.textview_cardsnum_left = (TextView) findViewById(R.id.textview_cardsnum_left);
        // A null divider removes the lines between number rows.
        listview_realcard_num.setDivider(null);
    }


    /**
     * type must not be null, since equals is called on it. Any type other than the two handled
     * leaves the label text as it was.
     */
    public void setData(List<String> real_num, String type) {
        if (type.equals("buy_card")) {
            textview_cardsnum_left.setText(context.getString(R.string.pcard_number));
        } else if (type.equals("initiative")) {
            textview_cardsnum_left.setText(context.getString(R.string.coupon_num));
        }
        // Each call builds a new adapter, so earlier rows are replaced. Because no text view id is
        // given, ArrayAdapter needs the item layout's root to be a TextView, and it shows each
        // string as its text.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.item_listview_recorddetaile_realnum, real_num);
        listview_realcard_num.setAdapter(arrayAdapter);

    }
}
