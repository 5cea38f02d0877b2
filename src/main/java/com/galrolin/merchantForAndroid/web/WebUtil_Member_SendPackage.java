/*
 * Sends a package to a member by posting to /members/sendpackage as the app user, then reports to
 * an Interface_Member_SendPackage listener. sendPackage leaves optional fields out of the
 * parameter map instead of sending them empty. Success carries no data, and one failure code is
 * shown with a fixed local message.
 */
package com.galrolin.merchantForAndroid.web;

import android.content.Context;

import com.lidroid.xutils.http.client.HttpRequest;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.inter.Interface_Member_SendPackage;

import java.util.TreeMap;

public class WebUtil_Member_SendPackage {

	private Context context;
	
	private RequestUtils requestUtils;
	private Interface_Member_SendPackage interface_Member_SendPackage;
	
	public WebUtil_Member_SendPackage(Context context,
			Interface_Member_SendPackage interface_Member_SendPackage) {
		super();
		this.context = context;
		this.interface_Member_SendPackage = interface_Member_SendPackage;
		this.requestUtils = new RequestUtils(context);
	}
	
	public void sendPackage(String memberid,String packageid,int num,boolean isBind,String real_num){
		TreeMap<String, Object> para = new TreeMap<String, Object>();
		// Optional fields are skipped: memberid and real_num when equal to "", num when 0. With
		// memberid "", num 0 and real_num "7", the map holds bind, packageid and real_num only.
		if(!"".equals(memberid)){
			para.put("memberid", memberid);
		}
		if(num != 0){
			para.put("num", num);
		}
		if(!"".equals(real_num)){
			para.put("real_num", real_num);
		}
		// packageid and bind are always sent, whatever their values.
		para.put("packageid", packageid);
		para.put("bind", isBind);
		requestUtils.sendRequestForAppUser(HttpRequest.HttpMethod.POST, "https://api.merchant.example:1442", "/members/sendpackage", para, 0,
				new SYRequestCallback() {
					
					@Override
					public void onSuccess(BaseBack responseInfo) {
						interface_Member_SendPackage.on_Member_SendPackageSuccess();
					}
					
					@Override
					public void onFailure(ResponseError errorInfo) {
						// Error code 26003 becomes a fixed Chinese message saying the coupon
						// number already exists. Other failures pass the server's errorMessage.
						if(errorInfo.errorCode == 26003){
							interface_Member_SendPackage.on_Member_SendPackageFialde("优惠券编号已存在");
						}else{
							interface_Member_SendPackage.on_Member_SendPackageFialde(errorInfo.errorMessage);
						}
					}
				});
	}

}
