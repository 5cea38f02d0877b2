/*
 * Settings page that shows the current user's nickname, mobile number and head image, with entries
 * that open the profile, account switching, safety centre, system settings and download screens.
 * onCreate takes the user and helpers from GlobalInfo and registers a receiver for the
 * "resetHeadImgInMainPage" broadcast, which reloads the head image; onDestroy unregisters it.
 * onResume rereads the name and mobile number so that edits made on other screens appear when the
 * user returns.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.Activity_Download;
import com.galrolin.merchantForAndroid.Activity_Safe_Center;
import com.galrolin.merchantForAndroid.Activity_SwitchAccount;
import com.galrolin.merchantForAndroid.Activity_System_Setting;
import com.galrolin.merchantForAndroid.Activity_UserInfomation;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtils;

public class Fragment_SettingPage extends Fragment {

    private Context context;
    private GlobalInfo globalInfo;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private DbUtils dbUtils;
    private WebUtils webUtils;
    private UserInfo user;


    @ViewInject(R.id.textview_detailsuser_info_name)
    private TextView name;
    @ViewInject(R.id.textview_detailsuser_info_mobile)
    private TextView phone;
    @ViewInject(R.id.textview_detailsuser_headimg)
    private ImageView imageView_heardImg;


    /**系统设置页面 注册全局广播---重置主页面的头像图片*/
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("resetHeadImgInMainPage")) {
                imageLoader.displayImage(downloadHeadImg(globalInfo.getCurrentUserInfo().getHeadimg()), imageView_heardImg, ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure here is only printed, and every setup step after the failing one is skipped.
        try {
            context = getActivity();
            globalInfo = (GlobalInfo) context.getApplicationContext();
            user = globalInfo.getCurrentUserInfo();
            imageLoader = ImageLoaderUtil.instanceImageLoader(context);
            // Registered in onCreate and unregistered in onDestroy, so the receiver stays active
            // for the fragment's whole lifetime, not just while it is visible.
            registerBoradcastReceiver();
            dbUtils = DbUtils.create(context, "GalroLinMerchant.db");
            webUtils = new WebUtils();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ViewUtils.inject(this,view);
        LayoutInflater.from(context);
        //控件赋值
        name.setText(user.getNickname());
        phone.setText(user.getMobile());
        imageLoader.displayImage(downloadHeadImg(user.getHeadimg()), imageView_heardImg, ImageLoaderUtil.createDisplayHeadImgOperatons());
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters from the same activity that registerBoradcastReceiver registered on.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        name.setText(globalInfo.getCurrentUserInfo().getNickname());
        phone.setText(globalInfo.getCurrentUserInfo().getMobile());
    }

    /**
     * 下载用户的头像imageHID
     */
    private String downloadHeadImg(String imgId) {
        // Only builds the image address from the image id with a 300*300 size parameter; the
        // loading itself is done by imageLoader.
        String url = "http://img.merchant.example/" + imgId + "?size=300*300";
        return url;
    }

    /**
     * 个人资料按钮（栏目）被点击时
     */
    @OnClick(R.id.personal_details)
    private void onPersonal_DetailsClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_UserInfomation.class);
        startActivity(intent);
    }

    /**
     * 切换账户按钮（栏目）被点击时
     */
    @OnClick(R.id.change_account)
    private void onChangeAccount(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_SwitchAccount.class);
        startActivity(intent);
    }

    /**
     * 安全中心
     */
    @OnClick(R.id.publish_safe_center)
    private void onSafe_CenterClick(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Safe_Center.class);
        startActivity(intent);
    }

    /**
     * 系统设置按钮（栏目）被点击时
     */
    @OnClick(R.id.system_setting)
    private void onSystemSettingClick(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_System_Setting.class);
        startActivity(intent);
    }

    /**
     * 版本说明按钮点击时
     * @param v
     */
    @OnClick(R.id.edition)
    private void onEditionClike(View v) {
        // Opens the download screen only when CommonMethod.isFastDoubleClick returns false.
        if (!CommonMethod.isFastDoubleClick()){
            Intent intent = new Intent();
            intent.setClass(context, Activity_Download.class);
            startActivity(intent);
        }
    }

    /**
     * 动态注册广播---重置主页面的头像图片
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // This action string must match the one onReceive checks.
        myIntentFilter.addAction("resetHeadImgInMainPage");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
}
