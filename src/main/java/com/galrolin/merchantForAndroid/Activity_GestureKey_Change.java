/*
 * Three-stage gesture-key change: verify the current key, draw a new pattern, then draw it again
 * to confirm. step records the stage, and updateView applies the matching input state after each
 * step change. The listener in initgestureView drives the transitions. choosePattern holds the
 * first new drawing, and confirm holds the result of the second comparison. A confirmed pattern is
 * encoded and written to the current user's record through saveGestureKeyInfo, which finishes the
 * screen. Five wrong attempts at the current key delete the key, log out and open the login
 * screen.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_GestureView;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改手势密码页面
 */
public class Activity_GestureKey_Change extends Activity_Base {
    @ViewInject(R.id.gestureview_gesturekey_setup_keymap)
    private CustomerControl_GestureView gestureView;
    @ViewInject(R.id.textview_gesturekey_setup_info)
    private TextView textView_info;
    @ViewInject(R.id.relativelayout_getsture_setup_all)
    private RelativeLayout layout_all;
    /**
     * null means no first new pattern has been captured yet. updateView resets it at STEP_1 and
     * STEP_2.
     */
    private List<CustomerControl_GestureView.Cell> choosePattern;
    static final private int STEP_1 = 1;
    static final private int STEP_2 = 2;
    static final private int STEP_3 = 3;
    static final private int STEP_4 = 4;
    static final private int STEP_5 = 5;

    private GlobalInfo globalInfo;
    private int step;
    private DbUtils dbUtils;
    /**
     * Set by the second-drawing comparison and read by updateView in STEP_5 to choose between
     * saving and marking the drawing wrong.
     */
    private boolean confirm = false;
    private ActionBar actionBar;
    private int inputCount = 0;
    /**
     * The stored key decoded in onCreate. The STEP_1 drawing must equal it cell for cell, in
     * order.
     */
    private List<CustomerControl_GestureView.Cell> pattern_old;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesturekey_setup);
        ViewUtils.inject(this);
        // Failures here are only printed, and the screen stays open, unlike the wake-up screen,
        // which falls back to login.
        try {
            globalInfo = (GlobalInfo) getApplicationContext();
            dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
            String gestureUnlock_str = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
            pattern_old = CustomerControl_GestureView.stringToPattern(gestureUnlock_str);

            globalInfo.addActivityToAllActivitys(this);
            setActionBar();
            initControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setActionBar() {
        actionBar = getActionBar();
        // Replaces the standard action bar with a custom layout. Its back button finishes without
        // saving anything.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.getCustomView().findViewById(R.id.linearlayout_actionbar_all).setBackgroundResource(R.color.ss_bg);
        TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.changegesturekey);
        //返回键监听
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
        //初始化手势密码图形
        if (globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_showPath()) {//如果手势密码画有痕迹
            gestureView.setdrowPath(true);
        } else {//如果手势密码画没有痕迹
            gestureView.setdrowPath(false);
        }
        // The initial prompt asks for the current key. The first onPatternStart hides it again.
        textView_info.setVisibility(View.VISIBLE);
        textView_info.setText(getResources().getString(R.string.pleaseenteroldkey));
        initgestureView();
    }

    /**
     * 初始化手势密码 监听
     */
    private void initgestureView() {
        step = STEP_1;
        updateView();
        gestureView.setOnPatternListener(new CustomerControl_GestureView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                textView_info.setVisibility(View.GONE);
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<CustomerControl_GestureView.Cell> pattern) {

            }

            @Override
            public void onPatternDetected(List<CustomerControl_GestureView.Cell> pattern) {
                // Short drawings are rejected at every stage without changing step, choosePattern
                // or inputCount.
                if (pattern.size() < 4) {
                    setAlertText(true, true, true, getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
                    gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                } else if (step == STEP_1) {//验证原手势密码
                    // On a match, STEP_2 makes updateView clear choosePattern and the view before
                    // the new pattern is drawn.
                    if (pattern.equals(pattern_old)) {
                        step = STEP_2;
                        updateView();
                        setAlertText(true, false, false, getResources().getString(R.string.drawkey));
                    } else {
                        gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                        setAlertText(true, true, true, getResources().getString(R.string.lockpattern_error));
                        inputCount++;
                        // Only failures against the current key are counted. After five, the key
                        // is deleted and saved again as null, the user is logged out, and login
                        // opens with CLEAR_TOP. No InterFlag is sent.
                        if (inputCount >= 5) {//手势密码输入次数达到5次时，退到登陆页面
                            try {
                                //清除手势密码信息，退出用户
                                dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
                                globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
                                dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());
                                globalInfo.logout();
                                Intent intent = new Intent();
                                intent.setClass(Activity_GestureKey_Change.this, Activity_Login.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (choosePattern == null) {//第一次输入新手势密码，之后要求再次输入
                    // The drawing is copied, so choosePattern keeps its cells independently of the
                    // list object the view passed in. The step ends at STEP_4, which clears the
                    // view and re-enables it for the confirmation drawing.
                    choosePattern = new ArrayList<>(pattern);
                    step = STEP_3;
                    setAlertText(true, false, false, getResources().getString(R.string.drawkeyagain));
                    step = STEP_4;
                    updateView();
                } else {//再次输入 进行验证 之后更新 视图
                    // On a mismatch choosePattern is kept, so every later drawing is compared with
                    // the same first pattern until one matches.
                    if (choosePattern.equals(pattern)) {
                        confirm = true;
                    } else {
                        confirm = false;
                        setAlertText(true, true, true, getResources().getString(R.string.drawkeynotsane));
                    }
                    step = STEP_5;
                    updateView();
                }
            }
        });
    }

    /**
     * 更新试图适应当前步骤
     */
    private void updateView() {
        // Maps each stage to the view's input state. STEP_1 and STEP_2 also discard any captured
        // new pattern.
        switch (step) {
            case STEP_1://验证原手势密码,
                choosePattern = null;
                confirm = false;
                gestureView.clearPattern();
                gestureView.enableInput();
                break;
            case STEP_2://输入新的手势密码
                choosePattern = null;
                confirm = false;
                gestureView.clearPattern();
                gestureView.enableInput();
                break;
            case STEP_3:
                gestureView.disableInput();
                break;
            case STEP_4:
                gestureView.clearPattern();
                gestureView.enableInput();
                break;
            case STEP_5:
                // Saving happens only after confirm was set by an equal second drawing.
                if (confirm) {
                    //禁用手势输入
                    gestureView.disableInput();
                    //执行下一步操作 保存信息并关闭界面
                    saveGestureKeyInfo();
                } else {
                    //标记错误
                    gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                    // The red alert raised before this step change has already scheduled the clear
                    // after one second.
                    gestureView.enableInput();
                }
                break;
        }
    }

    /**
     * 显示设置消息提示框
     *
     * @param showOrHide
     * @param isRed      是否显示为红色度
     * @param shake
     * @param msg
     */
    private void setAlertText(boolean showOrHide, boolean isRed, boolean shake, String msg) {
        // Same behaviour as on the wake-up screen: a false showOrHide does nothing, and a red
        // message clears and re-enables the pattern after 1000 ms.
        if (showOrHide) {
            textView_info.setVisibility(View.VISIBLE);
            textView_info.setText(msg);
            if (isRed) {
                textView_info.setTextColor(getResources().getColor(R.color.red_exist));
                //延时1秒后重置手势输入
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //手势密码输入框  清空密码手势，可用
                        gestureView.clearPattern();
                        gestureView.enableInput();
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                textView_info.setTextColor(getResources().getColor(R.color.white));
            }

            if (shake) {
                nope(textView_info).start();
            }
        }
    }

    /**
     * 抖动动画
     *
     * @param view
     * @return
     */
    private ObjectAnimator nope(View view) {
        // Six alternating swings of ±delta across 500 ms, ending at offset 0.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X
                , Keyframe.ofFloat(0f, 0)
                , Keyframe.ofFloat(.10f, -delta)
                , Keyframe.ofFloat(.26f, delta)
                , Keyframe.ofFloat(.42f, -delta)
                , Keyframe.ofFloat(.58f, delta)
                , Keyframe.ofFloat(.74f, -delta)
                , Keyframe.ofFloat(.90f, delta)
                , Keyframe.ofFloat(1f, 0)
        );
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }

    /**
     * 保存设置手势密码信息
     */
    private void saveGestureKeyInfo() {
        // The old key is kept so that a failed save can restore the in-memory value. The user then
        // restarts at STEP_2, the new-pattern stage, without re-verifying the current key.
        String gestureKey_old = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
        try {
            // The new pattern is stored as a string, the same form onCreate decodes with
            // stringToPattern. saveOrUpdate writes over the existing record rather than deleting
            // it first.
            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(CustomerControl_GestureView.patternToString(choosePattern));
            dbUtils.saveOrUpdate(globalInfo.getCurrentUser_tokenAndGestureKey());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(gestureKey_old);
            step = STEP_2;
            updateView();
            setAlertText(true, false, false, getResources().getString(R.string.drawkey));
        }
    }
}
