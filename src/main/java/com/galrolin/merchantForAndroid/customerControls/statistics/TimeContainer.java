/*
 * A horizontal row of time presets built from parallel label and tag arrays. Each tag holds a
 * "start,end" pair from DateUtils, and the last entry's tag is empty. Tapping an entry colours it
 * as selected, stores its label in checked and passes the label and tag to the
 * TimeItemClickListener. The tags are computed when the instance is created, so the ranges reflect
 * the date at construction. Every constructor fills the row, so the child views exist as soon as
 * the object does.
 */
package com.galrolin.merchantForAndroid.customerControls.statistics;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计控件
 * 包含 今日 昨日 本周 本月 其他
 * 只实现今日 昨日 本周 本月四项，其他项作为按钮使用
 */
public class TimeContainer extends LinearLayout {

    private String[] label = {"今天","昨天","本周","本月","其他"};
    /**
     * tag[i] belongs to label[i]. Yesterday runs from getDaysToSec(1) before today's start up to
     * today's start. The week runs from its start to that start plus getDaysToSec(7). The final
     * empty tag marks the entry that acts as a button.
     */
    private String [] tag = {  DateUtils.getTodayStartTime()+","+DateUtils.getTodayEndTime()
                              ,DateUtils.getTodayStartTime()-DateUtils.getDaysToSec(1)+","+ DateUtils.getTodayStartTime()
                              ,DateUtils.getCurrentWeekStartTime()+","+ (DateUtils.getCurrentWeekStartTime()+DateUtils.getDaysToSec(7))
                              ,DateUtils.getCurrentMonthStartTime()+","+ DateUtils.getCurrentMonthEndTimes()
                              ,""
    };

    private List<TextView> timeViews;

    private String checked = "";                //当前选中选项
    private LayoutInflater layoutInflater;      //布局转换器
    private TimeItemClickListener timeItemClickListener = null;   //监听接口

    public TimeContainer(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        // setData inflates the items, so the inflater must be assigned before it.
        setData();
    }

    public TimeContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = LayoutInflater.from(context);
        setData();
    }

    public TimeContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        setData();
    }

    private void setData() {
        timeViews = new ArrayList<>();
        filltabContainer();
    }



    /**
     * 填充时间组件
     */
    private void filltabContainer() {
        for (int i = 0 ; i < label.length ; i ++){
            String childName = label[i];
            // Not attached here; addView below adds the items in label order, which keeps
            // timeViews indexes equal to label indexes.
            View view = layoutInflater.inflate(R.layout.timegroup_item,this,false);
            TextView textView = (TextView) view.findViewById(R.id.tv_timeGroupName);
            View v = view.findViewById(R.id.view_timeGroup);
            ImageView ima = (ImageView) view.findViewById(R.id.ima_timeGroup);
            textView.setTextColor(getResources().getColor(R.color.text_right_color));
            textView.setText(childName);
            textView.setTag(tag[i]);
            // A divider is shown after every entry except the last one.
            if(i!=label.length-1){
                v.setVisibility(VISIBLE);
            }
            // Only the entry with an empty tag shows the icon.
            if(tag[i].equals("")){
                ima.setVisibility(VISIBLE);
            }
            textView.setOnClickListener(new TextViewClickListener());
            addView(view);
            timeViews.add(textView);
        }
    }

    /**
     * 设置选中
     * @param t
     */
    private void addChecked(TextView t){
        // All entries are reset to the default colour first, so at most one stays highlighted.
        removeChecked();
        t.setTextColor(getResources().getColor(R.color.green_login));
    }

    /**
     * 移除选中
     */
    private void removeChecked(){
        for (int i = 0 ; i < timeViews.size() ; i ++){
            TextView textView = timeViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.text_right_color));
        }
    }

    /**
     * 由外部设置选中
     * @param c
     */
    public void setChecked(String c){
        // A label that matches no entry leaves the highlight unchanged but is still stored as
        // checked.
        for (int i = 0 ; i < label.length ; i++){
            if(c.equals(label[i])){
                addChecked(timeViews.get(i));
            }
            this.checked = c;
        }
    }

    /**
     * 获取选中项
     * @return
     */
    public String getChecked(){
        return this.checked;
    }


    /**
     * 设置监听接口
     */
    public void setTimeItemClickListener(TimeItemClickListener listener){
        this.timeItemClickListener = listener;
    }


    /**
     * 时间组内容点击事件
     */
    class TextViewClickListener implements OnClickListener{

        @Override
        public void onClick(View v) {
            // The label and tag are read back from the view itself, where filltabContainer stored
            // them.
            TextView t = (TextView) v;
            addChecked(t);
            checked = t.getText().toString();
            if(timeItemClickListener != null){
                timeItemClickListener.OnTimeItemClickListener(t.getText().toString(),t.getTag().toString());
            }
        }
    }


}
