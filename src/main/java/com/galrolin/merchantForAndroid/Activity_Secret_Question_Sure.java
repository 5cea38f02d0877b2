/*
 * Has the user re-enter the answers to their secret security questions. A list of Question objects
 * arrives in the "list" intent extra and is shuffled. The first three become labels (name) and
 * hints (value). Tapping Save checks that every label and answer is filled and that each typed
 * answer equals the stored one. It then sends the three id/answer pairs as JSON through
 * WebUtil_SecretQuestionAdd, and this activity receives the result in its two
 * Interface_SecretQuestionAdd callbacks. On success the user is marked as secured, both in the
 * local database row and in the in-memory current user, and the page returns RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.entity.Question;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.functionInteface.OnKeybroadShowListener;
import com.galrolin.merchantForAndroid.web.WebUtil_SecretQuestionAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_SecretQuestionAdd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 密保问题确认page
 */

public class Activity_Secret_Question_Sure extends Activity_Base implements Interface_SecretQuestionAdd {
    private GlobalInfo globalInfo;
    private DbUtils dbUtils;
    private Context context;
    private WebUtil_SecretQuestionAdd webUtil_SecretQuestionAdd;
    /**
     * Questions received from the caller; onCreate reorders them in place, so index 0 to 2 decide
     * which question shows in which slot.
     */
    private List<Question> sure_question;
    /**
     * If the list holds fewer than three entries, the unfilled slots keep these freshly created
     * Question objects.
     */
    private Question question1 = new Question();
    private Question question2 = new Question();
    private Question question3 = new Question();
    /**
     * Each map holds one question's "id" and "answer" for the submitted JSON array; the same maps
     * are reused, so a later submission overwrites the earlier keys.
     */
    private Map<String, String> map1;

    @ViewInject(R.id.customerControl_ElasticScrollView)
    private ScrollView customerControl_ElasticScrollView;

    private Map<String, String> map2;
    private Map<String, String> map3;

    @ViewInject(R.id.textview_question_sure_question1)
    private TextView textview_question1;

    @ViewInject(R.id.textview_question_sure_question2)
    private TextView textview_question2;

    @ViewInject(R.id.textview_question_sure_question3)
    private TextView textview_question3;

    @ViewInject(R.id.edittext_question_sure_question1)
    private FontEditText edittext_question1;

    @ViewInject(R.id.edittext_question_sure_question2)
    private FontEditText edittext_question2;

    @ViewInject(R.id.edittext_question_sure_question3)
    private FontEditText edittext_question3;

    /**
     * Set to false once a request is sent and back to true by either callback, so repeated taps on
     * Save during a request are ignored.
     */
    private boolean clickable = true;//点击保存按钮标记
    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_question_sure);
        ViewUtils.inject(this);
        this.context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Unchecked cast; the caller must put a serializable List of Question under "list", as
        // shuffle and initControl use it directly.
        sure_question = (List<Question>) getIntent().getSerializableExtra("list");
        map1 = new HashMap<String, String>();
        map2 = new HashMap<String, String>();
        map3 = new HashMap<String, String>();
        // Randomizes which question appears first, second and third each time the page opens.
        Collections.shuffle(sure_question);
        // Opened here so updateUserInfo can later write the security flag to the local UserInfo
        // table.
        dbUtils = DbUtils.create(context, "GalroLinMerchant.db");
        webUtil_SecretQuestionAdd = new WebUtil_SecretQuestionAdd(context, this);
        initControl();
        setEditTextEvent();
        setActionBar();
    }

    /**
     * edittext键盘弹出事件
     */
    private void setEditTextEvent() {

        // One listener instance serves all three answer fields, since it only reads the shared
        // scroll view.
        KeybroadShowListener keybroadShowListener = new KeybroadShowListener();
        edittext_question1.setOnKeybroadShow(keybroadShowListener);
        edittext_question2.setOnKeybroadShow(keybroadShowListener);
        edittext_question3.setOnKeybroadShow(keybroadShowListener);
    }

    class KeybroadShowListener implements OnKeybroadShowListener {

        @Override
        public void onKeybroadShowing(boolean isCover, int textSize) {
            // When the keyboard covers a field, the scroll grows by half of 55dp minus half the
            // text size, using integer division; e.g. 55dp = 110px gives 55, textSize 30 gives 15,
            // so the view scrolls 40 further.
            int customerControl_ElasticScrollView_currentScrollY = customerControl_ElasticScrollView.getScrollY();
            if (isCover) {
                customerControl_ElasticScrollView.setScrollY(customerControl_ElasticScrollView_currentScrollY
                        + ViewUtil.dp2px(context, 55) / 2 - textSize / 2);
            }
        }
    }

    /**
     * 初始化组件
     */
    private void initControl() {
        edittext_question1.clearFocus();
        edittext_question2.clearFocus();
        edittext_question3.clearFocus();
        // Only indices 0, 1 and 2 are used; entries beyond the third are never shown or submitted.
        for (int i = 0; i < sure_question.size(); i++) {
            if (i == 0) {
                question1 = sure_question.get(i);
                textview_question1.setText(question1.getName());
                edittext_question1.setHint(question1.getValue());
            }
            if (i == 1) {
                question2 = sure_question.get(i);
                textview_question2.setText(question2.getName());
                edittext_question2.setHint(question2.getValue());
            }
            if (i == 2) {
                question3 = sure_question.get(i);
                textview_question3.setText(question3.getName());
                edittext_question3.setHint(question3.getValue());
            }
        }
    }

    /**
     * 设置actionbar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.mibao_yz);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Activity_Secret_Question_Sure.this.finish();
            }
        });

        // Shows the second action-bar button and turns it into the white "save" button that starts
        // the submission.
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        ((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
        ((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setTextColor(getResources().getColor(R.color.white));
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitToSubmit();
            }
        });
    }

    /**
     * 保存密保问题
     */
    private void commitToSubmit() {
        // Does nothing while a previous request is still pending.
        if (clickable) {
            // All three labels and all three typed answers must be non-empty as judged by
            // CommonMethod.isNull, otherwise a message asks the user to fill them in.
            if (CommonMethod.isNull(textview_question1.getText().toString()) ||
                    CommonMethod.isNull(edittext_question1.getText().toString()) ||
                    CommonMethod.isNull(textview_question2.getText().toString()) ||
                    CommonMethod.isNull(edittext_question2.getText().toString()) ||
                    CommonMethod.isNull(textview_question3.getText().toString()) ||
                    CommonMethod.isNull(edittext_question3.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.question_msg_null));
            } else if (edittext_question1.getText().toString().equals(question1.getAnswer())
                    && edittext_question2.getText().toString().equals(question2.getAnswer())
                    && edittext_question3.getText().toString().equals(question3.getAnswer())) {
                map1.put("id", question1.getId());
                map1.put("answer", edittext_question1.getText().toString());
                map2.put("id", question2.getId());
                map2.put("answer", edittext_question2.getText().toString());
                map3.put("id", question3.getId());
                map3.put("answer", edittext_question3.getText().toString());
                ArrayList<Map<String, String>> commit_question_sure = new ArrayList<Map<String, String>>();
                commit_question_sure.add(map1);
                commit_question_sure.add(map2);
                commit_question_sure.add(map3);
                // Cleared before the request starts so a second tap cannot send a duplicate
                // submission.
                clickable = false;
                showProgressbar();
                // The payload is a JSON array of three objects like {"id":…,"answer":…}, in the
                // shuffled on-screen order, sent with the current user's id and mobile.
                webUtil_SecretQuestionAdd.addSecretQuestion(globalInfo.getCurrentUserInfo().getUserid(), globalInfo.getCurrentUserInfo().getMobile(), new Gson().toJson(commit_question_sure));
            } else {
                showAlertDialog_SingleModel(getResources().getString(R.string.answer_no_same));
            }
        }
    }

    /**
     * 更新数据库
     */
    private void updateUserInfo(Boolean security) {
        try {
            // Looks up the first stored UserInfo whose mobile matches the current user. If no row
            // is found, the exception from setSecurity is caught and printed, and nothing is
            // written.
            UserInfo userInfo = (UserInfo) dbUtils.findFirst(Selector.from(UserInfo.class).where("mobile", "=", globalInfo.getCurrentUserInfo().getMobile()));
            userInfo.setSecurity(security);
            // Writes only the security column, leaving the rest of the stored row untouched.
            dbUtils.update(userInfo, "security");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //显示进度条
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    //IOS风格提示框
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder iosBuilder = new CControl_AlertDialog_IOS.Builder(this);
        iosBuilder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onSecretQuestionAddSuccess() {
        // Re-enables Save and closes the progress bar opened in commitToSubmit before the request
        // was sent.
        clickable = true;
        progress.dismiss();
        updateUserInfo(true);
        // Keeps the in-memory user in step with the database row just updated.
        globalInfo.getCurrentUserInfo().setSecurity(true);
        CommonMethod.showToast(context);
        Handler mHandler = new Handler();
        // Waits 2000 ms after the toast before giving RESULT_OK to the calling activity and
        // closing this page.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                Activity_Secret_Question_Sure.this.finish();
            }
        }, 2000);
    }

    @Override
    public void onSecretQuestionAddFailde(String errorMessage) {
        // A failed request re-enables Save so the user can retry, and shows the error text that
        // came back with the failure.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

}
