/*
 * Gesture-unlock screen that stands between the user and the app. onCreate takes the user id and
 * stored gesture key from GlobalInfo, looks up the matching UserInfo in the local database for the
 * nickname and avatar, and decodes the key into lockPattern before initGestureKeyView installs the
 * listener that needs it. Each finished drawing is compared with lockPattern. A match clears the
 * wake-up flags in GlobalInfo and finishes. Five wrong drawings, the forget link or the
 * switch-account link log out and send the user to Activity_Login. The back key is swallowed, so
 * only these paths leave the screen.
 */
package com.galrolin.merchantForAndroid;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_GestureView;
import com.galrolin.merchantForAndroid.entity.UserInfo;

import java.util.List;

/**
 * 手势密码唤醒页面
 */
public class Activity_Gestruekey_WakeUp extends Activity {
    /**
     * The annotated view fields are filled by ViewUtils.inject in onCreate and are null before
     * that call.
     */
    @ViewInject(R.id.gestureview_getstrurekey_wakeup_keymap)
    private CustomerControl_GestureView gestureView;
    @ViewInject(R.id.textview_getstrurekey_wakeup_info)
    private TextView textView_info;
    @ViewInject(R.id.relativelayout_getstrurekey_wakeup_all)
    private RelativeLayout layout_all;
    @ViewInject(R.id.roundimageview_getstrurekey_wakeup_headimg)
    private ImageView imageView_headImg;

    @ViewInject(R.id.textview_getstrurekey_wakeup_forget)
    private Button forgetKeys;
    @ViewInject(R.id.textview_getstrurekey_wakeup_nickname)
    private TextView textView_userName;
    /**
     * Decoded once in onCreate. Drawn patterns are matched with List.equals, so the same cells
     * must come in the same order, as judged by Cell's equals.
     */
    private List<CustomerControl_GestureView.Cell> lockPattern;
    private DbUtils dbUtils;
    /**
     * Counts wrong patterns of four or more cells for this activity instance only. Too-short
     * drawings are not counted, and the count starts again at 0 if the activity is recreated.
     */
    private int inputCount = 0;
    private GlobalInfo globalInfo;
    private UserInfo currentUser;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup, such as a failing database lookup, drops the user to the
        // login screen instead of showing a half-built lock screen.
        try {
            setContentView(R.layout.activity_gesturekey_wakeup);
            ViewUtils.inject(this);
            //获取applicationcontext
            globalInfo = (GlobalInfo) getApplicationContext();
            imageLoader = ImageLoaderUtil.instanceImageLoader(Activity_Gestruekey_WakeUp.this);
            dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
            // findFirst yields null when no row has this userid. initControls checks for that
            // before reading nickname or avatar.
            currentUser = dbUtils.findFirst(Selector.from(UserInfo.class).where("userid", "=", globalInfo.getCurrentUser_tokenAndGestureKey().getUserid()));

            String gesturewakeup_str = globalInfo.getCurrentUser_tokenAndGestureKey().getGestureKey();
            lockPattern = CustomerControl_GestureView.stringToPattern(gesturewakeup_str);

            // Registering here lets finishAllActivitys close this screen together with the rest.
            globalInfo.addActivityToAllActivitys(this);
            setActionBar();
            initControls();
        } catch (Exception e) {
            e.printStackTrace();
            // globalInfo is still null if the failure happened before it was assigned, such as in
            // setContentView or inject.
            if (globalInfo != null) {
                globalInfo.logout();
            }
            Intent intent = new Intent();
            intent.setClass(Activity_Gestruekey_WakeUp.this, Activity_Login.class);
            startActivity(intent);
            finish();
            if (globalInfo != null) {
                globalInfo.finishAllActivitys();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        globalInfo.finishAllActivitys();
        Intent intent = new Intent();
        intent.setClass(Activity_Gestruekey_WakeUp.this, Activity_RedyAndCheck.class);
        startActivity(intent);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the lock screen cannot be dismissed without unlocking
        // or logging out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setActionBar() {
        getActionBar().hide();
    }

    /**
     * 初始化界面
     */
    private void initControls() {
        //显示用户名
        if (currentUser != null && currentUser.getNickname() != null && currentUser.getNickname().length() > 0) {
            textView_userName.setText(currentUser.getNickname());
        }
        //显示用户头像
        String url = currentUser != null ? currentUser.getHeadimg() : null;
        if (!TextUtils.isEmpty(url)) {
            // The stored avatar URL goes through CommonMethod.downloadImg with 300 before the
            // image loader displays it asynchronously.
            imageLoader.displayImage(CommonMethod.downloadImg(url, 300), imageView_headImg, ImageLoaderUtil.createDisplayHeadImgOperatons());
        }
        //初始化手势密码图形
        initGestureKeyView();
    }

    private void initGestureKeyView() {
        //设置手势密码的显示样式
        //如果手势密码画有痕迹
        if (globalInfo.getCurrentUser_tokenAndGestureKey().isGestureKey_showPath()) {
            gestureView.setdrowPath(true);
        } else {
            //如果手势密码画没有痕迹
            gestureView.setdrowPath(false);
        }

        //手势密码画变化时 监听事件
        gestureView.setOnPatternListener(new CustomerControl_GestureView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Hides the previous message as soon as a new drawing begins.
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
                // Fewer than four cells is rejected without touching inputCount. The red alert
                // re-enables input after one second.
                if (pattern.size() < 4) {
                    setAlertText(true, true, true, getResources().getString(R.string.lockpattern_recording_incorrect_too_short));
                    gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                } else {
                    if (pattern.equals(lockPattern)) {
                        //设置上次最后一次后台登陆时间为0即可
                        //进入可查询页面的标志
                        globalInfo.setLastTimer_forWakeUp(0);
                        globalInfo.setAllowStartWakeUp(false);
                        finish();
                    } else {//手势密码错误时
                        gestureView.setDisplayMode(CustomerControl_GestureView.DisplayMode.Wrong);
                        inputCount++;
                        // Example: on the third wrong drawing inputCount becomes 3 and the text
                        // says 2 tries remain. On the fifth it says 0, and the block below runs.
                        setAlertText(true, true, true, getResources().getString(R.string.lockpattern_error) + ",还可以输入" + (5 - inputCount) + "次");
                        if (inputCount >= 5) {//手势密码输入次数达到5次时，清除手势密码，退回登陆页面

                            try {
                                // The record is deleted and saved again with a null key, so the
                                // row survives without a gesture key. If a DbException occurs, the
                                // user stays here with inputCount at 5 or more, and every further
                                // wrong drawing retries this block.
                                dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
                                globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
                                dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());

                                globalInfo.logout();
                                Intent intent = new Intent();
                                // The login screen receives InterFlag 3, the same value the forget
                                // link sends. The switch-account path sends none.
                                intent.putExtra("InterFlag", 3);
                                intent.setClass(Activity_Gestruekey_WakeUp.this, Activity_Login.class);
                                startActivity(intent);
                                finish();
                                globalInfo.finishAllActivitys();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 忘记手势密码 点击 事件监听
     *
     * @param view
     */
    @OnClick(R.id.textview_getstrurekey_wakeup_forget)
    private void onTextView_forgetGestureKeyClicked(View view) {
        // Taps that CommonMethod.isFastDoubleClick reports as repeats are ignored.
        if (!CommonMethod.isFastDoubleClick()) {
            try {
                //清空本地存储的手势密码信息，退出到登陆
                dbUtils.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
                globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
                // Unlike the five-failure path, this also turns off autoLogin before the record is
                // saved again.
                globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(false);
                dbUtils.save(globalInfo.getCurrentUser_tokenAndGestureKey());

                globalInfo.logout();
                Intent intent = new Intent();
                intent.putExtra("InterFlag", 3);
                intent.setClass(Activity_Gestruekey_WakeUp.this, Activity_Login.class);
                startActivity(intent);
                finish();
                globalInfo.finishAllActivitys();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换用户监听事件   登陆其它账户
     *
     * @param view
     */
    @OnClick(R.id.textview_getstrurekey_wakeup_switchaccount)
    private void onTextView_loginOthersClicked(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            try {
                // Raw SQL on the LoginRecord table clears autoLogin for the row whose loginName
                // equals the current user's mobile number. The stored gesture key is left in
                // place.
                dbUtils.execNonQuery(new SqlInfo("update com_galrolin_merchantForAndroid_entity_LoginRecord set autoLogin = 0 where loginName=?", globalInfo.getCurrentUserInfo().getMobile()));
                globalInfo.logout();
                Intent intent = new Intent();
                intent.setClass(Activity_Gestruekey_WakeUp.this, Activity_Login.class);
                startActivity(intent);
                finish();
                globalInfo.finishAllActivitys();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 界面显示信息框 info
     *
     * @param showOrHide
     * @param isRed
     * @param shake
     * @param msg
     */
    private void setAlertText(boolean showOrHide, boolean isRed, boolean shake, String msg) {
        // A false showOrHide does nothing; it does not hide the view. The red case also schedules
        // the pattern clear and re-enable on the main thread after 1000 ms, so the wrong pattern
        // stays visible for a second.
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
     * 错误提示的抖动效果
     *
     * @param view
     * @return
     */
    private ObjectAnimator nope(View view) {
        // The horizontal offset swings between -delta and +delta six times, at fractions 0.10 to
        // 0.90 of the run, and returns to 0. With the 500 ms duration, the first peak of -delta
        // falls at 50 ms.
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);

        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta),
                Keyframe.ofFloat(.42f, -delta),
                Keyframe.ofFloat(.58f, delta),
                Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta),
                Keyframe.ofFloat(1f, 0)
        );

        return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(500);
    }
}
