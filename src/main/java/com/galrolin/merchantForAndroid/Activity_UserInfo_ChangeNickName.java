/*
 * Lets the user edit their nickname: the field is prefilled with the current nickname, and Save
 * checks the trimmed text before sending it as the single nickname entry of a map to
 * WebUtil_UserInfo_Update. The text must be non-empty, differ from the current nickname and be 2
 * to 10 characters long. The result comes back through the Interface_UserInfo_Change callbacks.
 * While a request is pending, a shared clickable flag is cleared, and this keeps the back button
 * from closing the screen. On success the stored UserInfo row and the in-memory user get the new
 * nickname, a resetNicknameInMainPage broadcast is sent and the activity closes; on failure the
 * progress dialog is released and the error shown.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_UserInfo_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserInfo_Change;

import java.util.TreeMap;

/*
* 修改昵称
*/
public class Activity_UserInfo_ChangeNickName extends Activity_Base implements Interface_UserInfo_Change {
    //region ActionBar
    private ActionBar actionBar;
    //endregion
    private boolean clickable = true;
    @ViewInject(R.id.relativelayout_changenikename_all)
    private RelativeLayout layout_all;//布局
    @ViewInject(R.id.edittext_changenikename_newnickname)
    private EditText editText_newName;
    private Context context;
    private DbUtils dbUtils;
    private GlobalInfo globalInfo;
    private UserInfo currentUser;
    private WebUtil_UserInfo_Update webUtil_UserInfo_Update;
    /**
     * Null when no dialog is held; showProgressbar builds one only while this is null, and the
     * failure callback nulls it so the next Save can show a new one.
     */
    private CustomerControl_ProgressBar progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_changenickname);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        currentUser = globalInfo.getCurrentUserInfo();
        dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
        webUtil_UserInfo_Update = new WebUtil_UserInfo_Update(context, this);
        setActionBar();
        initControls();
    }

    //region 设置标题栏
    private void setActionBar() {
        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        //标题
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.nicheng);
        //返回
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a save is pending, clickable is false and the back button does nothing, so
                // the activity stays open until the callback runs.
                if (clickable && !CommonMethod.isFastDoubleClick()) {
                    finish();
                }
            }
        });
        //按钮
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        final TextView button_operation = (TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        button_operation.setText(R.string.save);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拿到昵称
                String newNickName = editText_newName.getText().toString().trim();
                //昵称不能为空
                if (newNickName == null || (newNickName != null && newNickName.length() == 0)) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.pleaseenternickname));
                    return;
                }
                //新昵称和旧昵称不能相同
                if (globalInfo.getCurrentUserInfo().getNickname() != null && newNickName.equals(globalInfo.getCurrentUserInfo().getNickname())) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.nicheng));
                    return;
                }
                //新昵称长度必须为2-10个字符
                if (newNickName.length() > 10 || newNickName.length() < 2) {
                    // Length counts the characters of the trimmed text: "  a  " trims to "a" (1)
                    // and gets the toast, and an 11-character name does too.
                    Toast.makeText(Activity_UserInfo_ChangeNickName.this, getResources().getString(R.string.nicknamemtoast_name), Toast.LENGTH_LONG).show();
                    return;
                }
               //访问webService
                clickable = false;
                showProgressbar();
                // Holds only the nickname entry passed to the update helper.
                TreeMap<String, Object> map = new TreeMap<String, Object>();//上传信息
                map.put("nickname", newNickName.trim());
                webUtil_UserInfo_Update.onUserInfo_Update(map);
            }
        });
    }
    //endregion

    //region 初始化
    private void initControls() {
        editText_newName.setHint(getResources().getString(R.string.pleaseenternickname));
        // Prefills only when a nickname exists; otherwise the hint set above shows.
        if (globalInfo.getCurrentUserInfo().getNickname() != null) {
            editText_newName.setText(globalInfo.getCurrentUserInfo().getNickname());
        }
    }
    //endregion

    //region 等待框
    private void showProgressbar() {
        // Reuses the dialog already held instead of stacking a second one.
        if (progress == null) {
            progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
        }
    }
    //endregion

    //region 提示框
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder alertDialogBuilder = new CControl_AlertDialog_IOS.Builder(this);
        alertDialogBuilder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    //endregion
    //region 返回结果-成功
    @Override
    public void onUserInfo_ChangeSuccess(UserInfo userInfo) {
        clickable = true;
        // progress is left set because the activity finishes at the end of this method.
        progress.dismiss();
        //更新数据库
        updateUserInfo(userInfo.getNickname());
        //更新程序中的用户信息
        globalInfo.getCurrentUserInfo().setNickname(userInfo.getNickname());
        //通知更新界面
        Intent intent_sendBroadcast = new Intent();
        // Carries only the action and no extras.
        intent_sendBroadcast.setAction("resetNicknameInMainPage");
        sendBroadcast(intent_sendBroadcast);
        //关闭页面
        this.finish();
    }

    //endregion
    //region 返回结果-失败
    @Override
    public void onUserInfo_ChangeFailde(String errorMessage) {
        clickable = true;
        progress.dismiss();
        // Clearing the field lets the next Save create a fresh dialog, since showProgressbar
        // builds one only when it is null.
        progress = null;
        showAlertDialog_SingleModel(errorMessage);
    }
    //endregion
    //region 更新数据库
    private void updateUserInfo(String newNickname) {
        try {
            // Finds the stored row by the current mobile number and writes only the nickname
            // column; any exception is printed and the update is skipped.
            UserInfo userInfo = dbUtils.findFirst(Selector.from(UserInfo.class).where("mobile", "=", globalInfo.getCurrentUserInfo().getMobile()));
            userInfo.setNickname(newNickname);
            dbUtils.update(userInfo, "nickname");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
