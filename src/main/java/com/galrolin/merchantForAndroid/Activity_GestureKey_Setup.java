/*
 * Guides the user through drawing a new gesture key twice and stores it on the current user
 * record. The step field drives updateView: STEP_1 resets the pad and drops any first drawing,
 * STEP_3 clears the pad for the confirming drawing, and STEP_4 either saves or marks the mismatch.
 * onPatternDetected moves between these steps, keeping the first valid drawing in choosePattern
 * and setting confirm when the second drawing equals it. saveGestureKeyInfo writes the encoded
 * pattern and closes the screen; on failure it restores the old key and restarts at STEP_1.
 */
package com.galrolin.merchantForAndroid;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_GestureView;

import java.util.ArrayList;
import java.util.List;

/**
 * ******************************************************************************
 * Description:设置手势密码的activity
 * ******************************************************************************
 */

@SuppressLint("NewApi")
public class Activity_GestureKey_Setup extends Activity_Base {
    private final static int STEP_1 = 1;// 未开始
    private final static int STEP_2 = 2;// 选择手势密码
    private final static int STEP_3 = 3;// 请再次绘制手势密码
    private final static int STEP_4 = 4;// 最終確定

    private ActionBar actionBar;// 操作栏
    private DbUtils dbUtils;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.relativelayout_getsture_setup_all)
    private RelativeLayout layout_all;// 总的布局
    @ViewInject(R.id.textview_gesturekey_setup_info)
    private TextView textView_info;// 显示文字
    @ViewInject(R.id.gestureview_gesturekey_setup_keymap)
    private CustomerControl_GestureView gestureView;// 用於写手势的view
    /**
     * Null means no first drawing has been accepted yet; STEP_1 puts it back to null.
     */
    private List<CustomerControl_GestureView.Cell> choosePattern;// 选择的几个点组成的手势密码
    private int step;// 开始选择手势密码的步骤
    /**
     * Set only when a second valid drawing is compared, and read only by the STEP_4 branch of
     * updateView.
     */
    private boolean confirm = false;// 确认手势密码是否设定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesturekey_setup);
        ViewUtils.inject(this);
        // Only the global state and the database setup are guarded. setActionBar and initControls
        // run after the catch, so an exception there is not caught.
        try {
            globalInfo = (GlobalInfo) this.getApplicationContext();
            dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
            globalInfo.addActivityToAllActivitys(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setActionBar();
        initControls();
    }

    private void setActionBar() {
        actionBar = getActionBar();
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);// 关闭默认的样式，让自定义的生效
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.getCustomView().findViewById(R.id.linearlayout_actionbar_all).setBackgroundResource(R.color.ss_bg);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.setupgesturekey);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonMethod.isFastDoubleClick()) {
                    finish();
                }
            }
        });
    }

    private void initControls() {
        initgestureView();
    }

    // 初始化view
    private void initgestureView() {
        // The user's stored preference decides whether the drawn line stays visible while drawing.
        if (globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_showPath()) {// 表示绘制手势时路径会留存下来
            gestureView.setdrowPath(true);
        } else {
            gestureView.setdrowPath(false);
        }

        // Starting at STEP_1 clears choosePattern and confirm and enables input before the
        // listener is attached.
        step = STEP_1;
        updateView();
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
                // A short drawing is rejected at either stage and leaves choosePattern untouched.
                // A short second drawing therefore keeps the first pattern for the next
                // comparison.
                if (pattern.size() < 4) {// 至少是四個點
                    setAlertText(true, true, true, getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
                    gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                } else {
                    if (choosePattern == null) {// 未选择过手势密码
                        // A new ArrayList is built from the drawn cells, so the stored first
                        // pattern is separate from the list object the view passes in.
                        choosePattern = new ArrayList<CustomerControl_GestureView.Cell>(pattern);
                        step = STEP_2;
                        // This white, non-shaking prompt schedules no delayed reset. Clearing and
                        // re-enabling the pad come from updateView once step is STEP_3, which
                        // replaces STEP_2 before updateView runs.
                        setAlertText(true, false, false, getResources().getString(R.string.drawkeyagain));
                        step = STEP_3;
                        updateView();
                    } else {
                        // Example: first drawing A (5 cells) is stored; a second drawing B that
                        // differs sets confirm false and marks the pad wrong; a third drawing
                        // equal to A sets confirm true and saves.
                        if (choosePattern.equals(pattern)) {// 两次绘制的手势密码相同
                            confirm = true;
                        } else {// 两次绘制的手势密码不同
                            confirm = false;
                            // On a mismatch choosePattern is kept, so the next drawing is again
                            // compared with the first one. The red prompt clears and re-enables
                            // the pad one second later, after updateView has marked it wrong.
                            setAlertText(true, true, true, getResources().getString(R.string.drawkeynotsane));
                        }
                        step = STEP_4;
                        updateView();
                    }
                }
            }
        });
    }

    // 设置控件的属性
    private void updateView() {
        // There is no default branch, so step values other than the four constants have no effect.
        switch (step) {
            case STEP_1:
                choosePattern = null;
                confirm = false;
                gestureView.clearPattern();
                gestureView.enableInput();
                break;
            case STEP_2:// 禁止输入
                gestureView.disableInput();
                break;
            case STEP_3:// 准备第二次输入
                gestureView.clearPattern();
                gestureView.enableInput();
                break;
            case STEP_4:
                // Input is disabled before saving, so no further drawing arrives while the record
                // is written and the activity finishes.
                if (confirm) {// 可以设置手势密码了
                    gestureView.disableInput();
                    saveGestureKeyInfo();
                } else {// 两次输入的手势密码不一样，准备重新输入
                    gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                    gestureView.enableInput();
                }
                break;
        }
    }

    // 设置提示语
    private void setAlertText(boolean showOrHide, boolean isRed, boolean shake, String msg) {
        // Every call in this class passes true, so the prompt is always shown.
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
        // Timing example: over 500 ms the text reaches -delta at 50 ms, alternates sides every 80
        // ms until +delta at 450 ms, then settles back at 0.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.10f, -delta), Keyframe.ofFloat(.26f, delta), Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta), Keyframe.ofFloat(.74f, -delta), Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0f));
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500L);
    }

    // 保存设置手势密码的信息到本地
    private void saveGestureKeyInfo() {
        // Kept so a failed write does not leave the in-memory user record holding a key that was
        // never stored.
        String gestureKey_old = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
        try {
            // 修改数据库中的手势密码
            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(CustomerControl_GestureView.patternToString(choosePattern));
            globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(true);
            dbUtils.saveOrUpdate(globalInfo.getCurrentUser_tokenAndGestureKey());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(gestureKey_old);
            // On failure the flow restarts from STEP_1, which drops the first drawing; a white
            // prompt then asks the user to draw again.
            step = STEP_1;
            updateView();
            setAlertText(true, false, false, getResources().getString(R.string.drawkey));
        }
    }
}
