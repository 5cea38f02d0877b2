/*
 * Turns a system message passed as the "sys_message" extra into a one-button alert, and when the
 * user confirms, dismisses the alert and calls LoseEfficacy.unSubToLogin.
 */
package com.galrolin.merchantForAndroid;

import android.content.DialogInterface;
import android.os.Bundle;

import com.galrolin.merchantForAndroid.commons.LoseEfficacy;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.wechat.model.Sys_Message;

public class DialogActivity extends Activity_Base {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAlertDialog_SingleModel();
    }

    private void showAlertDialog_SingleModel() {
        // The extra must be present; the text is picked by the message's type string, and a type
        // not listed here leaves the dialog without a message.
        Sys_Message message = (Sys_Message) getIntent().getSerializableExtra("sys_message");
        // Created before the dialog because the button listener captures it, which requires a
        // final reference.
        final LoseEfficacy loseEfficacy = new LoseEfficacy(this);
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        if ("userinfo_change".equals(message.getType())) {
            builder.setMessage("您的账号信息已修改，请重新登录");
        } else if ("force_logout".equals(message.getType())) {
            builder.setMessage("您已被" + message.getName() + "强制退出");
        } else if ("offshift".equals(message.getType())) {
            builder.setMessage("您在此设备已下班");
        } else if ("force_offshift".equals(message.getType())) {
            builder.setMessage("您已被" + message.getName() + "强制下班");
        } else if ("shop_action".equals(message.getType())) {
            // For "shop_action", action_status 1, 2 and 3 each get their own text that includes
            // the shop name from getName; any other value sets no message.
            if (message.getAction_status() == 1) {
                builder.setMessage("您所在店铺" + message.getName() + "已初始化");
            } else if (message.getAction_status() == 2) {
                builder.setMessage("您的店铺" + message.getName() + "已转让");
            } else if (message.getAction_status() == 3) {
                builder.setMessage("此店铺" + message.getName() + "已删除");
            }
        } else if ("employee_delete".equals(message.getType())) {
            builder.setMessage("您的账号已被店铺" + message.getName() + "删除");
        }
        builder.setSingleModeWhitListener(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismisses the dialog before calling unSubToLogin.
                loseEfficacy.unSubToLogin();
            }
        });
        builder.create().show();
    }
}
