/*
 * Sends user feedback text to the server and offers a direct call to the company phone number
 * shown on screen. commit hides the keyboard and rejects blank input with an alert; otherwise it
 * shows a progress dialog and sends the text together with the app's version name through
 * WebUtil_SendSuggestion. The activity is itself that request's callback: success closes the
 * screen after a toast, and failure shows the server's error message in an alert.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_SendSuggestion;
import com.galrolin.merchantForAndroid.web.inter.Interface_SendSuggestion;

public class Activity_Suggestions extends Activity_Base implements Interface_SendSuggestion{
    @ViewInject(R.id.textview_suggestion_content)
    private EditText suggestion;
    @ViewInject(R.id.companyTel)
    private TextView companyTel;

    private CustomerControl_ProgressBar progress;
    private Context context;
    private WebUtil_SendSuggestion webUtil_SendSuggestion;
    private GlobalInfo globalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        ViewUtils.inject(this);
        context = this;
        //添加到application控制器
        globalInfo = (GlobalInfo) getApplicationContext();
        // The same application-wide GlobalInfo object is cast from the application context.
        globalInfo.addActivityToAllActivitys(this);
        // Passing this activity as the callback routes the request's outcome to
        // onSendSuggestionSuccess or onSendSuggestionFailde.
        webUtil_SendSuggestion = new WebUtil_SendSuggestion(context, this);
        
        setActionBar();
    }
    @OnClick(value = R.id.companyTel)
    private void onCompanyTelClick(View view) {
        // The number dialled is whatever text the companyTel view currently shows, prefixed with
        // the "tel:" scheme.
        String telNumber = companyTel.getText().toString();
        // ACTION_CALL starts the call directly instead of opening the dialer for the user to
        // confirm.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+telNumber));
        startActivity(intent);
    }
    
    /** 提交 */
    @OnClick(value= R.id.textview_commit)
    private void commit(View v) {
        // Repeated taps in quick succession are ignored, so a single press does not submit the
        // same suggestion twice.
        if(!CommonMethod.isFastDoubleClick()){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(suggestion.getWindowToken(), 0);
            // Whitespace-only input counts as empty here, but a non-blank suggestion is sent as
            // typed, without trimming.
            if (CheckEmptyUtils.isEmpty(suggestion.getText().toString().trim())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.sugnull));
            } else {
                showProgressbar();
                webUtil_SendSuggestion.sendSuggestion(suggestion.getText().toString(), getAppVersionName(context));
            }
        }
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(final String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Returns the installed package's version name, or an empty string when it is missing or the
     * package lookup throws.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0)
                versionName="";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    @Override
    public void onSendSuggestionSuccess() {
        // The progress dialog opened in commit is dismissed before the toast, and the screen then
        // closes.
        progress.dismiss();
        Toast.makeText(context, R.string.subsucess, Toast.LENGTH_SHORT).show();
        finish();
    }
    
    @Override
    public void onSendSuggestionFailde(String errorMessage) {
        progress.dismiss();
        // The screen stays open after a failure, so the typed text is kept and the user can submit
        // again.
        showAlertDialog_SingleModel(errorMessage);
    }
    
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.contactUs);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
               finish();
            }
        });
        ((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.contactUs);
    }

    
}
