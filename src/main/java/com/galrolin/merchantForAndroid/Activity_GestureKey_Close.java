/*
 * Lets a signed-in user turn off their gesture lock by redrawing the stored pattern. onCreate
 * decodes the saved key from the shared GlobalInfo user record into lockPattern, then attaches a
 * listener so each finished drawing reaches onPatternDetected. A match rewrites the user's
 * database row with a null key inside a transaction and clears the wake-up countdown state. Five
 * mismatches wipe the key, log out and open the login screen. setAlertText and nope show the red
 * or white prompt, schedule the one-second reset of the drawing pad and play the shake animation.
 */
package com.galrolin.merchantForAndroid;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_GestureView;

import java.util.List;

/**
 * ******************************************************************************
 * Description:关闭手势密码的activity
 * ******************************************************************************
 */

public class Activity_GestureKey_Close extends Activity_Base {
    private ActionBar actionBar;// 操作栏
    @ViewInject(R.id.relativelayout_getsture_setup_all)
    private RelativeLayout layout_all;// 总的布局
    @ViewInject(R.id.textview_gesturekey_setup_info)
    private TextView textView_info;// 显示文字
    @ViewInject(R.id.gestureview_gesturekey_setup_keymap)
    private CustomerControl_GestureView gestureView;// 用於写手势的view
    private GlobalInfo globalInfo;
    private DbUtils dbUtils;
    /**
     * Decoded once in onCreate from the stored key string. Every drawn pattern is compared to it
     * with List.equals, so the cells must match in both count and order.
     */
    private List<CustomerControl_GestureView.Cell> lockPattern;
    /**
     * Counts only mismatched drawings of four or more cells; drawings that are too short never
     * reach the increment. It starts at zero for each new instance of this activity.
     */
    private int inputCount = 0;// 用户输入手势密码错误的次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesturekey_setup);
        ViewUtils.inject(this);
        // All setup sits in one try block. Any exception, such as a null user record, only prints
        // the trace, and the steps after it are skipped, including the action bar and the pattern
        // listener.
        try {
            globalInfo = (GlobalInfo) this.getApplicationContext();
            dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
            String gesturewakeup_str = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
            lockPattern = CustomerControl_GestureView.stringToPattern(gesturewakeup_str);
            globalInfo.addActivityToAllActivitys(this);
            setActionBar();
            initControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the hardware back key means it cannot dismiss this screen; the action bar back
        // button still calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击了返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setActionBar() {
        actionBar = getActionBar();
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);// 关闭默认的样式，让自定义的生效
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.getCustomView().findViewById(R.id.linearlayout_actionbar_all).setBackgroundResource(R.color.ss_bg);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.closegesturekey);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly are ignored by the shared double-click guard, so
                // finish is not triggered twice.
                if (!CommonMethod.isFastDoubleClick()) {
                    finish();
                }
            }
        });
    }

    private void initControls() {
        initGestureKeyView();
    }

    // 初始化手势密码的view
    private void initGestureKeyView() {
        // The user's stored preference decides whether the drawn line stays visible on the pad.
        if (globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_showPath()) {// 表示绘制手势时路径会留存下来
            gestureView.setdrowPath(true);
        } else {
            gestureView.setdrowPath(false);
        }
        gestureView.setOnPatternListener(new CustomerControl_GestureView.OnPatternListener() {
            /**
             * 用戶在繪製手勢密碼，接觸到面板
             */
            @Override
            public void onPatternStart() {
                textView_info.setVisibility(View.GONE);
            }

            @Override
            public void onPatternCleared() {
            }

            /**
             * 绘制完成中，实时添加点
             *
             * @param pattern 绘制完成中，添加了几个点在view中
             */
            @Override
            public void onPatternCellAdded(List<CustomerControl_GestureView.Cell> pattern) {
            }

            /**
             * 繪制完成,检测手势,至少是4個點或者以上
             */
            @Override
            public void onPatternDetected(List<CustomerControl_GestureView.Cell> pattern) {
                // A drawing under four cells is rejected before any comparison and does not count
                // toward the five-failure limit.
                if (pattern.size() < 4) {// 至少是四個點
                    setAlertText(true, true, true, getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
                    gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                } else {
                    if (pattern.equals(lockPattern)) {// 輸入的密碼與原來的密碼一致
                        // Kept so the in-memory record can be put back if the database write
                        // fails.
                        String oldGestureKey = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
                        try {
                            // 修改数据库中的手势密码
                            dbUtils.getDatabase().beginTransaction();
                            dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
                            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
                            globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(true);
                            dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());
                            dbUtils.getDatabase().setTransactionSuccessful();
                            // The two wake-up values are reset only after the transaction is
                            // marked successful, so a failed write leaves them unchanged.
                            globalInfo.setLastTimer_forWakeUp(0L);// 设置上次开始计时唤醒倒计时的时间
                            globalInfo.setAllowStartWakeUp(false);// 设置是否允许开始倒计时
                            finish();
                        } catch (DbException e) {
                            e.printStackTrace();
                            // Only the key is restored. Because the failure prompt is red, the pad
                            // is cleared and re-enabled one second later, and the user can try
                            // again.
                            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(oldGestureKey);
                            gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                            setAlertText(true, true, true, "关闭手势密码失败，请重试");
                        } finally {
                            dbUtils.getDatabase().endTransaction();
                        }
                    } else {
                        gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                        setAlertText(true, true, true, getResources().getString(R.string.lockpattern_error));
                        // For example, the first four wrong drawings only show the error. On the
                        // fifth, inputCount reaches 5 and the forced logout below runs.
                        inputCount++;
                        if (inputCount >= 5) {
                            try {
                                // 修改数据库中的手势密码
                                dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
                                globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
                                dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());
                                globalInfo.logout();
                                Intent intent = new Intent();
                                intent.setClass(Activity_GestureKey_Close.this, Activity_Login.class);
                                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                                // login screen in the task, so that screen comes to the front.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    // 设置提示语
    private void setAlertText(boolean showOrHide, boolean isRed, boolean shake, String msg) {
        // With showOrHide false the call does nothing; every call in this class passes true.
        if (showOrHide) {
            textView_info.setVisibility(View.VISIBLE);
            textView_info.setText(msg);
            if (isRed) {
                textView_info.setTextColor(getResources().getColor(R.color.red_exist));
                // 延时1秒后清空手势并允许重新输入
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        gestureView.clearPattern();
                        gestureView.enableInput();
                    }
                }.sendEmptyMessageDelayed(0, 1000L);
            } else {
                // The white prompt schedules no reset, so the pad's input state stays as it was.
                textView_info.setTextColor(getResources().getColor(R.color.white));
            }
            if (shake) {
                ObjectAnimator nope = nope(textView_info);
                nope.start();
            }
        }
    }

    // 让提示文字左右抖动一下
    private ObjectAnimator nope(View view) {
        // Timing example: over 500 ms the text reaches -delta at 50 ms, then swings between +delta
        // and -delta every 80 ms until +delta at 450 ms, and returns to 0 at 500 ms.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.10f, -delta), Keyframe.ofFloat(.26f, delta), Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta), Keyframe.ofFloat(.74f, -delta), Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500L);
    }
}
