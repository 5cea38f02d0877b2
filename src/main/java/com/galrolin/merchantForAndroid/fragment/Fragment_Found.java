/*
 * Hub screen whose buttons each open another activity, from the scanner to several list and report
 * screens. ViewUtils.inject binds the view so the @OnClick methods receive taps, and the first
 * three handlers skip a launch when CommonMethod.isFastDoubleClick reports a rapid repeat.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Found_Bb_Cash_List;
import com.galrolin.merchantForAndroid.Activity_Found_Cash_List;
import com.galrolin.merchantForAndroid.Activity_Found_File;
import com.galrolin.merchantForAndroid.Activity_Found_Member_List;
import com.galrolin.merchantForAndroid.Activity_Record_List_Statements;
import com.galrolin.merchantForAndroid.Activity_Tongji;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;

public class Fragment_Found extends Fragment {

    private Context 									context;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context kept here is used to build the intents in the first three handlers.
		context 											= getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view 											= inflater.inflate(R.layout.fragment_found, container, false);
		// Without this binding none of the @OnClick handlers below would be wired.
		ViewUtils.inject(this, view);
		return view;
	}
	
	/**
	 * 扫一扫
	 * @param view
	 */
	@OnClick (R.id.fragment_found_icon_sys)
    private void onSysClike(View view) {
		// A tap that comes too soon after the previous one is ignored, so the activity is not
		// started twice.
		if(!CommonMethod.isFastDoubleClick()){
	        Intent intent = new Intent();  
	        intent.setClass(Fragment_Found.this.context, CaptureActivity.class);    
	        
	        startActivity(intent);  
        }
    }
	
	/**
	 * 流水查询
	 * @param view
	 */
	@OnClick (R.id.fragment_found_tradeRecordSearch)
    private void onTradeRecordSearchClick(View view) {
		if(!CommonMethod.isFastDoubleClick()){
	        Intent intent = new Intent();  
	        intent.setClass(Fragment_Found.this.context, Activity_Record_List_Statements.class);    
	        startActivity(intent);  
        }
    }
	
	/**
	 * 查询会员信息
	 * @param view
	 */
	@OnClick (R.id.fragment_found_member)
    private void onMemberClick(View view) {
		if(!CommonMethod.isFastDoubleClick()){
	        Intent intent = new Intent();  
	        intent.setClass(Fragment_Found.this.context, Activity_Found_Member_List.class);    
	        startActivity(intent);  
        }
    }
	
	/**
	 * 档案
	 * @param view
	 */
	@OnClick (R.id.dangan)
    private void onFileClick(View view) {
        // No double-click guard here or in the handlers below, so quick repeated taps can start
        // the activity more than once.
        Intent intent = new Intent();  
        intent.setClass(getActivity(), Activity_Found_File.class);    
        startActivity(intent);  
    }
	
	/**
	 * 报表
	 * @param view
	 */
	@OnClick (R.id.cash)
    private void onBaoBiaoClick(View view) {
        Intent intent = new Intent();  
        intent.setClass(getActivity(), Activity_Found_Cash_List.class);
        startActivity(intent);  
    }
	
	/**
	 * 统计
	 * @param view
	 */
	@OnClick (R.id.fragment_found_tongji)
    private void onTongjiClick(View view) {
        Intent intent = new Intent();  
        intent.setClass(getActivity(), Activity_Tongji.class);    
        startActivity(intent);  
    }
	

	/**
	 * Opens Activity_Found_Bb_Cash_List, a different screen from the one the cash handler above
	 * opens.
	 */
	@OnClick (R.id.baobiao)
    private void onBaobiaoClick(View view) {
        Intent intent = new Intent();  
        intent.setClass(getActivity(), Activity_Found_Bb_Cash_List.class);    
        startActivity(intent);  
    }
	


}
