/*
 * Builds a bottom-anchored action sheet dialog. A Builder collects a cancel entry and a list of
 * ActionSheetItem rows, then create fills the inflated layout with one FontTextView per row and
 * returns the dialog. Rows get view IDs 101, 102, and so on in the order they were added, and a
 * click reports the ID minus 101 (0 for the first row) to whichever listener types are set. The
 * cancel button reports -1. Setters only store values, so they must be called before create reads
 * them; neither listener dismisses the sheet, which is left to the callback.
 */
package com.galrolin.merchantForAndroid.customerControls;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class AlertDialog_ActionSheet extends Dialog {

    public AlertDialog_ActionSheet(Context context) {
        super(context);
    }

    public AlertDialog_ActionSheet(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private AlertDialog_ActionSheet actionSheet;
        private LayoutInflater inflater;
        private TextView textView_cancel;
        private View layout;
        private ActionSheetListener sheetListener;
        private ActionSheetListenerContainsTag tagSheetListener;
        private WindowManager windowManager;
        private Display display;
        private List<ActionSheetItem> items;
        private ActionSheetItem cancel;
        private LinearLayout layout_itemPanel;
        private boolean cancelableOnTouchOutside;
        private int textSize;
        private int cancelButtonMarginTop;
        private List<String> list;
        private int actionSheetPadding;
        private ScrollView scroll_layout;

        /**
         * Defaults are no padding, no extra gap above cancel, and a cancellable sheet; textSize
         * stays 0, which create and addItem treat as 16sp.
         */
        public Builder(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
            // The dialog and its layout are made here, once per Builder, and create fills and
            // returns this same instance.
            actionSheet = new AlertDialog_ActionSheet(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.customercontrol_actionsheet, null);
            actionSheetPadding = 0;
            cancelButtonMarginTop = 0;
            cancelableOnTouchOutside = true;
            // Pins the dialog window to the bottom edge and applies the actionSheet_animation
            // style to it.
            actionSheet.getWindow().setGravity(Gravity.BOTTOM);
            actionSheet.getWindow().setWindowAnimations(R.style.actionSheet_animation);
        }

        //cancel
        public Builder setActionText_cancel(String text) {
            cancel = new ActionSheetItem(text);
            return this;
        }

        //cancel
        public Builder setActionText_cancel(@StringRes int res_text) {
            cancel = new ActionSheetItem(context.getResources().getString(res_text));
            return this;
        }

        //取消按钮  用指定文本颜色
        public Builder setActionText_cancel_Color(@ColorRes int textColor) {
            // Only this overload takes the text from R.string.cancel; the others take the caller's
            // text.
            cancel = new ActionSheetItem(context.getResources().getString(R.string.cancel));
            cancel.textColor = textColor;
            return this;
        }

        //cancel
        public Builder setActionText_cancel(String text, @ColorRes int textColor) {
            cancel = new ActionSheetItem(text);
            cancel.textColor = textColor;
            return this;
        }

        //cancel
        public Builder setActionText_cancel(@StringRes int res_text, @ColorRes int textColor) {
            cancel = new ActionSheetItem(context.getResources().getString(res_text));
            cancel.textColor = textColor;
            return this;
        }

        //添加其他操作  用默认文本颜色即黑色
        public Builder addActionOtherOperation(String text) {
            // items stays null until the first add call, so getItem, getItemsSize and getText need
            // at least one added row.
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            items.add(new ActionSheetItem(text));
            return this;
        }

        //添加其他操作  用默认文本颜色即黑色
        public Builder addActionOtherOperation(@StringRes int res_text) {
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            items.add(new ActionSheetItem(context.getResources().getString(res_text)));
            return this;
        }

        // 添加富文本操作
        public Builder addRichTextActionOperation(Spannable spannable, int textColor) {
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            // The Spannable constructor leaves text null and sets no default colour, so the colour
            // given here is the only one the row gets; addItem shows the spannable whenever it is
            // non-empty.
            ActionSheetItem actionSheetItem = new ActionSheetItem(spannable);
            actionSheetItem.textColor = textColor;
            items.add(actionSheetItem);
            return this;
        }

        //添加其他操作  用指定文本颜色
        public Builder addActionOtherOperation(String text, @ColorRes int textColor) {
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            ActionSheetItem item = new ActionSheetItem(text);
            item.textColor = textColor;
            items.add(item);
            return this;
        }

        //添加其他操作  用指定文本颜色
        public Builder addActionOtherOperation(@StringRes int res_text, @ColorRes int textColor) {
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            ActionSheetItem item = new ActionSheetItem(context.getResources().getString(res_text));
            item.textColor = textColor;
            items.add(item);
            return this;
        }

        // 带tag的
        public Builder addActionOtherOperation(@StringRes int res_text, @ColorRes int textColor, String tag) {
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            ActionSheetItem item = new ActionSheetItem(context.getResources().getString(res_text));
            item.textColor = textColor;
            item.tag = tag;
            items.add(item);
            return this;
        }

        //  带tag的
        public Builder addActionOtherOperation(String text, @ColorRes int textColor, String tag) {
            if (items == null) {
                items = new ArrayList<ActionSheetItem>();
            }
            ActionSheetItem item = new ActionSheetItem(text);
            item.textColor = textColor;
            item.tag = tag;
            items.add(item);
            return this;
        }

        /**
         * position is the order of the add calls, which is also the number the listeners receive.
         */
        public ActionSheetItem getItem(int position) {
            return items.get(position);
        }

        public int getItemsSize() {
            return items.size();
        }

        //设置字体大小
        public Builder setActionTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setActionSheetPadding(int actionSheetPadding) {
            this.actionSheetPadding = actionSheetPadding;
            return this;
        }

        public Builder setActionCancelMarginTop(int cancelButtonMarginTop) {
            this.cancelButtonMarginTop = cancelButtonMarginTop;
            return this;
        }

        public String getText(int position) {
            return items.get(position).text;
        }

        public TextView getTextView(int position) {
            // This works only after create, which is where layout_itemPanel is looked up.
            return (TextView) layout_itemPanel.getChildAt(position);
        }

        // 点击事件
        public Builder setActionClickListener(ActionSheetListener listener){
            sheetListener = listener;
            return this;
        }

        public Builder setActionClickTagListener(ActionSheetListenerContainsTag listener) {
            tagSheetListener = listener;
            return this;
        }

        //设置是否可取消
        public Builder setActionCancelableOnTouchOutside(boolean cancelable){
            cancelableOnTouchOutside = cancelable;
            return this;
        }
        public AlertDialog_ActionSheet create(){

            //宽度 充满
            layout.setMinimumWidth(display.getWidth());

            textView_cancel = (TextView) layout.findViewById(R.id.textView_actionSheet_cancel);
            layout_itemPanel = (LinearLayout) layout.findViewById(R.id.linearLayout_actionSheet_panel);
            scroll_layout = (ScrollView) layout.findViewById(R.id.scroll_layout);

            //取消
            if(cancel != null){
                textView_cancel.setText(cancel.text);
                // textColor is used as a colour resource ID; the String constructor defaults it to
                // android.R.color.black.
                textView_cancel.setTextColor(context.getResources().getColor(cancel.textColor));
            }

            //设置字体大小
            if(textSize > 0){
                textView_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            }else {
                textView_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }

            //监听事件
            textView_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sheetListener != null) {
                        sheetListener.onItemClicked(actionSheet, -1);
                    }
                    if (tagSheetListener != null) {
                        tagSheetListener.onItemClicked(actionSheet, -1, "-1");
                    }
                }
            });

            //设置取消按钮和其余按钮组件容器的间距
            if(cancelButtonMarginTop > 0){
                // The cast to LinearLayout.LayoutParams requires the cancel view to sit inside a
                // LinearLayout in the inflated layout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView_cancel.getLayoutParams();
                params.topMargin = cancelButtonMarginTop;
                textView_cancel.setLayoutParams(params);
            }

            //其它操作
            if(!CheckEmptyUtils.isEmpty(items)){
                //判断长度来处理四角圆角问题
                if(items.size() == 1){
                    // The background picks rounded corners by position: a lone row uses the single
                    // shape; otherwise the first row gets top, the last gets bottom and the rest
                    // get middle. For example, three rows get IDs 101, 102 and 103 with top,
                    // middle and bottom.
                    addItem((100+1), items.get(0), R.drawable.as_bg_ios7_item_single, items.get(0).tag);
                }else {
                    for(int i=0;i<items.size();i++){
                        if(i == 0){
                            addItem((100+1+i), items.get(i), R.drawable.as_bg_ios7_item_top,items.get(i).tag);
                        }else if(i == items.size()-1){
                            addItem((100+1+i), items.get(i), R.drawable.as_bg_ios7_item_bottom,items.get(i).tag);
                        }else {
                            addItem((100+1+i), items.get(i), R.drawable.as_bg_ios7_item_middle,items.get(i).tag);
                        }
                    }
                }

                //设置ScrollView的固定大小
                // 超过8个就固定在420dp 这就形成了弹框上下滑动
                if(items.size() > 8){
                    // With 9 or more rows, the ScrollView is fixed at 420dp (840px at density 2),
                    // so the list scrolls instead of growing; 8 or fewer rows keep the layout's
                    // own height.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, dp2px(420));
                    scroll_layout.setLayoutParams(params);
                }

            }

            //设置是否可取消
            actionSheet.setContentView(layout);
            // The flag is passed to setCancelable; false stops both the back key and outside
            // touches from cancelling the sheet.
            actionSheet.setCancelable(cancelableOnTouchOutside);

            //根布局宽度充满
            View linear = layout.findViewById(R.id.linearLayout_actionSheet_root);
            // Replaces the root's layout params so it fills the width and wraps its height.
            linear.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            //设置内边距
            if(actionSheetPadding > 0){
                // One value applies to all four sides, and only when it is positive.
                layout.setPadding(actionSheetPadding,actionSheetPadding,actionSheetPadding,actionSheetPadding);
            }

            return actionSheet;
        }

        private void addItem(final int itemID, ActionSheetItem item, int bgRes, final String tag){
            FontTextView newItem = new FontTextView(context);
            // The tag is stored on the view and also captured for the tag listener; rows added
            // without a tag carry "".
            newItem.setTag(tag);
            newItem.setId(itemID);
            if (!CheckEmptyUtils.isEmpty(item.spannable)) {
                newItem.setText(item.spannable);
            } else {
                newItem.setText(item.text);
            }
            newItem.setGravity(Gravity.CENTER);
            newItem.setTextColor(context.getResources().getColor(item.textColor));

            //设置字体大小
            if(textSize > 0){
                newItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            }else {
                newItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            }
            newItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(sheetListener != null){
                        // itemID - 101 turns the view ID back into the zero-based row position, so
                        // ID 103 reports 2.
                        sheetListener.onItemClicked(actionSheet, itemID-100-1);
                    }
                    if(tagSheetListener != null){
                        tagSheetListener.onItemClicked(actionSheet,itemID-100-1,tag);
                    }
                }
            });

            newItem.setBackgroundResource(bgRes);

            LinearLayout.LayoutParams params = createLayoutParam();
            newItem.setLayoutParams(params);
            // A hidden row is still added and keeps its ID and position, so later rows report the
            // same numbers as if it were shown.
            if (!item.select) {
                newItem.setVisibility(View.GONE);
            }
            layout_itemPanel.addView(newItem);
        }

        // 创建布局
        private LinearLayout.LayoutParams createLayoutParam() {
            // Each row fills the width and is 48dp tall, for example 96px at density 2.
            return new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp2px(48));
        }

        //dp 转换成 px
        private int dp2px(int value) {
            // applyDimension multiplies by the display density and the cast truncates, so 48dp at
            // density 1.5 gives 72px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    value, context.getResources().getDisplayMetrics());
        }
    }

    //单个选项
    public static class ActionSheetItem{
        public String text;
        public Spannable spannable;
        public String tag = "";
        public int textColor;
        /**
         * select is true by default; a caller can clear it through getItem before create to hide
         * that row.
         */
        public boolean select = true;
        public ActionSheetItem(Spannable spannable) {
            this.spannable = spannable;
        }
        public ActionSheetItem(String text){
            this.text = text;
            textColor = android.R.color.black;
        }

    }

    /**ActionSheet选中Item操作监听*/
    public interface ActionSheetListener {
        /**
         * itemPosition is the zero-based row in add order, or -1 for the cancel button.
         */
        void onItemClicked(AlertDialog_ActionSheet actionSheet, int itemPosition);
    }

    /**ActionSheet选中Item操作监听 带选项的tag*/
    public interface ActionSheetListenerContainsTag {
        /**
         * Positions are the same as for ActionSheetListener; tag is the row's tag, "" when none
         * was given, or "-1" for cancel.
         */
        void onItemClicked(AlertDialog_ActionSheet actionSheet, int itemPosition, String tag);
    }
}
