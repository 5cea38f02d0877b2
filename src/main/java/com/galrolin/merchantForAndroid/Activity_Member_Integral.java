/*
 * Shows a member's current points in an editable field and submits a new amount together with a
 * required remark. On creation it reads the member id and `pointTrou` from the launching intent.
 * It then asks the server for the member's details, which fill the points field, and for a page of
 * that member's history. The action-bar OK button parses the points field, insists on a non-empty
 * remark, and sends both through `webUtil_memberIntegra`. Each web helper reports back through
 * this activity's interface callbacks. A successful submit shows a toast and, three seconds later,
 * returns `RESULT_OK` to the caller.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Member_History;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberDetailsByMemberId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberHistory;
import com.galrolin.merchantForAndroid.web.WebUtil_MemberIntegra;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberHistory;
import com.galrolin.merchantForAndroid.web.inter.Interface_MemberIntegra;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Member_Integral extends Activity_Base implements Interface_GetMemberDetailByMemberId, Interface_MemberIntegra,Interface_GetMemberHistory{
	private Context context;
	private WebUtil_GetMemberDetailsByMemberId webUtil_GetMemberDetailsByMemberId;
	private WebUtil_MemberIntegra webUtil_memberIntegra;
	private WebUtil_GetMemberHistory webUtil_getMemberHistory;
	@ViewInject(R.id.edittext_member_dis_integra)private EditText edittext_member_dis_integra;
	@ViewInject(R.id.edittview_member_integra)private EditText edittview_member_integra;
	private GlobalInfo globalInfo;
	private List<Member_History> liHistories=new ArrayList<Member_History>();
	private List<String> permissions;
	private String memberid;
	/**
	 * Offset and page size for the history request; with these values it asks for the first 5
	 * records.
	 */
	private int skip=0;
	private int limit=5;
	/**
	 * Read from the intent at creation and set to true when OK is pressed; the success path also
	 * puts true into the returned intent.
	 */
	private boolean pointTrou;
	/**
	 * Stays 0, or keeps the last parsed value, when the points field is empty at the moment OK is
	 * pressed.
	 */
	private int integralAmount=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_integral);
		ViewUtils.inject(this);
		context=this;
		// The cast requires the application object to be a `GlobalInfo`; the activity is then
		// added to its list of activities.
		globalInfo=(GlobalInfo) getApplicationContext();
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();
		memberid=getIntent().getStringExtra("memberid");
		pointTrou=getIntent().getBooleanExtra("pointTrou", false);
		// Each helper is given this activity as its listener, so results arrive in the `on...`
		// callback methods below.
		webUtil_GetMemberDetailsByMemberId=new WebUtil_GetMemberDetailsByMemberId(context, this);
		webUtil_memberIntegra=new WebUtil_MemberIntegra(context, this);
		webUtil_getMemberHistory=new WebUtil_GetMemberHistory(context, this);
		setActionBar();
		initControl();
	}
	
	private void initControl() {
		// Sends the details request that prefills the points field, then the history request.
		webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
		getHistory();
		
	}
	
	/**
	 * 获取会员历史记录
	 */
	private void getHistory() {
		JSONArray jsonarr=new JSONArray();
		Filters filters=new Filters("memberid", "=", memberid);
		jsonarr.put(filters);
		try {
			// Gson serializes the `JSONArray` through its fields, so the filter list appears under
			// the key "values"; that array text is what the history request receives.
			JSONObject json=new JSONObject(new Gson().toJson(jsonarr));
			webUtil_getMemberHistory.onGetMemberHistory(json.getString("values"),skip, limit);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setActionBar() {
		android.app.ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);
		TextView tv_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		tv_title.setText(R.string.trade_integra);
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Button buttonOK = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		buttonOK.setText(R.string.ok);
		buttonOK.setVisibility(View.VISIBLE);
		buttonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pointTrou=true;
				if (!CheckEmptyUtils.isEmpty(edittview_member_integra.getText().toString())) {
					// Parsed as a double, then truncated toward zero: "12.9" gives 12 and "-3.5"
					// gives -3. Text that is not a number makes `parseDouble` throw.
					integralAmount=(int) (Double.parseDouble(edittview_member_integra.getText().toString()));
				}
				String remark=edittext_member_dis_integra.getText().toString();
				// An empty remark blocks the submit and shows a prompt instead; an empty points
				// field does not block it.
				if (CheckEmptyUtils.isEmpty(edittext_member_dis_integra.getText().toString())) {
					showAlertDialog_SingleModel(Activity_Member_Integral.this.getString(R.string.edit_remark));	
				}else {
					webUtil_memberIntegra.onIntegra(memberid,integralAmount,remark);
				}
				
			}
		});
	}
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	public void onGetMemberDetailByMemberIdSuccess(Member member) {
		long points = member.getPoints();
		String string = String.valueOf(points);
		edittview_member_integra.setText(""+string);
		// Moves the cursor to the end of the number, e.g. 250 puts it at position 3.
		edittview_member_integra.setSelection(string.length());
	}
	@Override
	public void onGetMemberDetailByMemberIdFailed(String errorMessage) {
		showAlertDialog_SingleModel(errorMessage);
	}
	@Override
	public void onMemberIntegraSuccess(Member member) {
		//显示成功
		ToastUtils toastUtils=new ToastUtils(this);
		toastUtils.showCustomToast(1, getString(R.string.upDateSuccess));
		// The delay leaves the toast visible before closing. Reusing `getIntent()` returns the
		// caller's original extras, including `memberid`, with `pointTrou` added.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Intent intent=getIntent();
				intent.putExtra("pointTrou", true);
				setResult(RESULT_OK, intent);
				finish();
			}
		}, 3000);
	}
	@Override
	public void onMemberIntegraFailde(String errorMessage) {
		showAlertDialog_SingleModel(errorMessage);
	}
	@Override
	public void on_GetMemberHistorySuccess(List<Member_History> liHistories) {
		
	}
	@Override
	public void on_GetMemberHistoryFailde(String errorMessage) {
		showAlertDialog_SingleModel(errorMessage);
	}
	
	
}
