/*
 * Shows one member's profile to shop staff and opens the follow-up screens for that member.
 * onCreate reads the member id and builds the web helpers with this activity as their callback
 * target, then initControl sends the detail request. onGetMemberDetailByMemberIdSuccess stores the
 * member, fetches cards and the first history page unless the status is 2 or 3, and
 * setMemberDetaile fills the views. The card and history callbacks fill their own sections, and
 * the paging state skip/limit is shared by getHistory, the load-more button and the history
 * callback. Broadcasts, returning child screens and onRestart send the same requests again, so
 * every refresh goes back through these callbacks.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_Member_History;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.ExpandableLinearLayout;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.customerControls.lunarPicker.Util;
import com.galrolin.merchantForAndroid.entity.Birthday;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Member_History;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberDetailsByMemberId;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberHistory;
import com.galrolin.merchantForAndroid.web.WebUtil_GetParentNickname;
import com.galrolin.merchantForAndroid.web.WebUtil_Memberstoreply;
import com.galrolin.merchantForAndroid.web.Webutil_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberDetailByMemberId;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberHistory;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetParentNickname;
import com.galrolin.merchantForAndroid.web.inter.Interface_Memberrecovery;
import com.galrolin.merchantForAndroid.wechat.model.Conversation;
import com.galrolin.merchantForAndroid.wechat.ui.activity.SessionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员详情页
 */
public class Activity_Member_Detaile extends Activity_Base implements
        Interface_GetMemberDetailByMemberId, Interface_GetCardsByMemberid,
        Interface_GetMemberHistory, Interface_Memberrecovery,Interface_GetParentNickname {
    /**
     * Request code for the card and coupon screens; any result carrying data under this code
     * reloads the card list.
     */
    private static final int CODE_CHANGE = 6001;

    /**
     * memberid comes from the launching intent and is the key for every request here. parentName
     * is set only by the parent-nickname callback and is passed on to the edit screen.
     */
    private String memberid, status, parentName;

    private Context context;
    /**
     * Set once in initControl from the permission list and read again in setMemberDetaile to
     * decide whether the buy and recharge buttons may show.
     */
    private boolean isCash;// 现金权限
    private GlobalInfo globalInfo;
    private CustomerControl_ProgressBar progress;
    private WebUtil_GetMemberDetailsByMemberId webUtil_GetMemberDetailsByMemberId;
    private Webutil_GetCardsByMemberid webutil_GetCarsdByMemberid;
    private WebUtil_GetParentNickname webUtil_getParentNickname;

    /**
     * Adapter of the history list; setList is always given the whole accumulated list, never a
     * single page.
     */
    private Adapter_ListView_Member_History adapter_ListView_Member_History;

    private WebUtil_GetMemberHistory webUtil_GetMemberHistory;
    private WebUtil_Memberstoreply webUtil_Memberstoreply;
    /**
     * Last member returned by the detail request; it stays null until the first success, and the
     * click handlers that read it depend on that load.
     */
    private Member member;

    private boolean bindDialogShowed;

    /**
     * Local database handle, used only by the chat button to find or create the conversation
     * record.
     */
    private DbUtils db;

	@ViewInject(R.id.image_comm_right_integra)
	private ImageView image_comm_right_integra;// 经验等级图标
	@ViewInject(R.id.linearLayout_member_cardList)
	private ExpandableLinearLayout linearLayout_member_cardList;

	@ViewInject(R.id.rl_member_id)
	private RelativeLayout rlMemberId;

	/**
	 * Permission codes of the logged-in employee, read once in onCreate; each feature on this
	 * screen is gated on whether a given code is in this list.
	 */
	private List<String> permissions;

	@ViewInject(R.id.linearLayout_member_couponList)
	private ExpandableLinearLayout linearLayout_member_couponList;

	@ViewInject(R.id.textView_memeber_huiyuan)
	private TextView textView_memeber_huiyuan;// 会员
	@ViewInject(R.id.textView_memeber_youhuijian)
	private TextView textView_memeber_youhuijian;// 优惠券

	private ImageLoader imageLoader;

	@ViewInject(R.id.iv_member_image)
    private ImageView iv_member_image;// 头像

	@ViewInject(R.id.textview_member_name)
	private TextView textview_member_name;// 昵称
	@ViewInject(R.id.imageview_member_headimg)
	private ImageView imageview_member_headimg;// 头像
	@ViewInject(R.id.imageview_member_chat)
    private ImageView imageview_member_chat;// 聊天
	@ViewInject(R.id.textview_member_mobile)
    private TextView textview_member_mobile;// 手机号码

	@ViewInject(R.id.textview_member_status)
    private TextView textview_member_status;// 状态

	@ViewInject(R.id.textview_member_level)
	private TextView textview_member_level;// 等级
	@ViewInject(R.id.relativelayout_member_level)
    private RelativeLayout relativelayout_member_level;// 等级背景
	@ViewInject(R.id.relativelayout_member_lingqian)
    private RelativeLayout relativelayout_member_lingqian;// 零钱背景
	@ViewInject(R.id.textview_member_lingqian)
    private TextView textview_member_lingqian;// 零钱

	@ViewInject(R.id.relativelayout_member_point)
	private RelativeLayout relativelayout_member_point;// 积分背景
	@ViewInject(R.id.textview_member_point)
    private TextView textview_member_point;// 积分
	@ViewInject(R.id.relativelayout_member_status)
    private RelativeLayout relativelayout_member_status; //注销或者冻结背景

	@ViewInject(R.id.tv_recharge)
	private TextView tv_recharge;// 充值

	@ViewInject(R.id.tv_buy)
	private TextView tv_buy;// 购卡
	
	@ViewInject(R.id.tv_huanyuan)
    private TextView tv_huanyuan;// 复原
	@ViewInject(R.id.tv_coupon)
    private TextView tv_coupon;// 发券优惠券

	@ViewInject(R.id.textview_member_regist_time)
	private TextView textview_member_regist_time;// 注册时间
	
	@ViewInject(R.id.tv_member_id)
	private FontTextView tvMemberId;// 会员号

	@ViewInject(R.id.tv_member_enjoy_price)
	private FontTextView tvEnjoyPrice;// 专享价

	@ViewInject(R.id.linearLayout_sex)
    private LinearLayout linearLayout_sex;// 性别
	@ViewInject(R.id.tv_sex)
    private TextView tv_sex;// 性别

	@ViewInject(R.id.linearLayout_Bir)
	private LinearLayout linearLayout_Bir;// 生日

	@ViewInject(R.id.tv_Bir_left)
	private TextView tv_Bir_left;// 生日
	@ViewInject(R.id.tv_Bir)
    private TextView tv_Bir;// 生日

	@ViewInject(R.id.linearLayout_familyAddress)
	private LinearLayout linearLayout_familyAddress;// 家庭住址

	@ViewInject(R.id.tv_familyAddress)
    private TextView tv_familyAddress;// 家庭住址
	@ViewInject(R.id.linearLayout_familyTel)
	private LinearLayout linearLayout_familyTel;// 家庭电话

	@ViewInject(R.id.tv_familyTel)
    private TextView tv_familyTel;// 家庭电话
	@ViewInject(R.id.linearLayout_workCompany)
    private LinearLayout linearLayout_workCompany;// 工作单位
	@ViewInject(R.id.tv_workCompany)
    private TextView tv_workCompany;// 工作单位

	@ViewInject(R.id.linearLayout_workAddress)
	private LinearLayout linearLayout_workAddress;// 工作地址

	@ViewInject(R.id.tv_workAddress)
    private TextView tv_workAddress;// 工作地址
	@ViewInject(R.id.linearLayout_workTel)
    private LinearLayout linearLayout_workTel;// 工作电话

	@ViewInject(R.id.tv_workTel)
    private TextView tv_workTel;// 工作电话
	@ViewInject(R.id.linearLayout_payCode)
    private LinearLayout linearLayout_payCode;// 支付密码

	@ViewInject(R.id.tv_payCode)
    private TextView tv_payCode;// 支付密码

	@ViewInject(R.id.linearLayout_arrears_amount)
    private LinearLayout linearLayout_arrears_amount;// 欠款

	@ViewInject(R.id.linearlayout_memeber_cards)
	private LinearLayout linearlayout_memeber_cards;// 卡布局
	@ViewInject(R.id.iv_dropDown)
	private TextView iv_dropDown;

	@ViewInject(R.id.linearlayout_memeber_coupons)
	private LinearLayout linearlayout_memeber_coupons;// 优惠券布局
	@ViewInject(R.id.iv_coupon_dropDown)
	private TextView iv_coupon_dropDown;


	@ViewInject(R.id.tv_arrears_amount)
    private TextView tv_arrears_amount;// 欠款
	@ViewInject(R.id.iv_arrears_amount)
    private ImageView iv_arrears_amount;
	@ViewInject(R.id.linearlayout_custom_fields)
	private LinearLayout linearlayout_custom_fields;// 自定义字段

	@ViewInject(R.id.tv_member_value)
    private TextView tv_member_value;// 消费金额合计

	@ViewInject(R.id.linarlayout_history)
	private LinearLayout linarlayout_history;// 操作历史title

	@ViewInject(R.id.listview_history)
	private ListView listview_history;// 历史记录

	@ViewInject(R.id.tv_load_more)
    private TextView tv_load_more;// 更多

	@ViewInject(R.id.linearLayout_member_value)
    private LinearLayout linearLayout_member_value;

	@ViewInject(R.id.textview_member_remark_left)
    private TextView textview_member_remark_left;

	@ViewInject(R.id.ll_member_reference)
    private LinearLayout llMemberReference;

	@ViewInject(R.id.tv_member_reference)
	private FontTextView tvMemberReference;

	@ViewInject(R.id.textview_member_remark)
    private TextView textview_member_remark;

	@ViewInject(R.id.text_zhanwei)
    private TextView text_zhanwei;

	private PopupWindow pop;
	private LayoutInflater layoutInflater;
	/**
	 * Request code for the edit screen; its result either closes this screen or refreshes details
	 * and history.
	 */
	private int requestCodeEdit = 3001;
	/**
	 * Request code for the points screen; its result updates pointTrou and refreshes the details.
	 */
	private int pointCodeEdit = 5001;
	/**
	 * Passed to the points screen and replaced by the value it returns, so the flag carries over
	 * between visits.
	 */
	private boolean pointTrou = false;// 是否显示积分转入转出入口

	/**
	 * History paging: skip is the offset of the next page and limit is its size. Load-more adds 5,
	 * and every refresh resets skip to 0 so the accumulated list starts over.
	 */
	private int skip = 0;
	private int limit = 5;

	/**
	 * All history rows shown so far. The list is cleared when a page with skip 0 arrives and
	 * appended to otherwise.
	 */
	private List<Member_History> liHistories_all = new ArrayList<>();

	/**
	 * Handles the two actions registered in registerBoradcastReceiver for as long as the activity
	 * lives, so changes made on other screens reach this one.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			String action = intent.getAction();

			// Arrears changes affect only the detail fields, so only the detail request is
			// repeated.
			if (action.equals("arrearsClear")) {
				webUtil_GetMemberDetailsByMemberId
						.getMemberDetailsByMemberId(memberid);
			} else if (action.equals("memberUpdata")) {
				// Paging is reset before the reload so the history callback clears the old rows
				// instead of appending duplicates.
				skip = 0;
				webUtil_GetMemberDetailsByMemberId
						.getMemberDetailsByMemberId(memberid);
				getHistory();
			}
		}
	};

	/**
	 * 可否编辑
	 */
	private boolean canEdit = true;
	private List<String> members;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_detaile);

		// Injection binds the annotated view fields and click handlers. It must run before
		// setActionBar or initControl touches any of them.
		ViewUtils.inject(this);
		context = this;
		globalInfo = ((GlobalInfo) getApplicationContext());
		globalInfo.addActivityToAllActivitys(this);
		permissions = globalInfo.getEmployee().getPermissions();

		// The member id and canEdit must be read before setActionBar, which uses canEdit to decide
		// whether to show the edit button.
		memberid = getIntent().getStringExtra("memberid");
		canEdit = getIntent().getBooleanExtra("canEdit", true);

		imageLoader = ImageLoaderUtil.instanceImageLoader(context);
		layoutInflater = this.getLayoutInflater();

		// Each helper takes this activity as its listener, so results come back through the
		// interface methods at the end of the class. The helpers must exist before initControl
		// sends the first request.
		webUtil_GetMemberDetailsByMemberId = new WebUtil_GetMemberDetailsByMemberId(
				context, this);

		webutil_GetCarsdByMemberid = new Webutil_GetCardsByMemberid(context,
				this);

		webUtil_GetMemberHistory = new WebUtil_GetMemberHistory(context, this);

		webUtil_getParentNickname = new WebUtil_GetParentNickname(context,this);

		adapter_ListView_Member_History = new Adapter_ListView_Member_History(
				context);
		webUtil_Memberstoreply = new WebUtil_Memberstoreply(context, this);

		// Local database holding chat conversations, opened in the app's databases folder.
		db = DbUtils.create(context, "GalroLinMerchant.db");

		// initControl sends the first detail request, so it runs last, after every helper and the
		// adapter are ready.
		setActionBar();
		initControl();

		// Recovery button: a fast double tap is ignored, so only one confirm dialog opens.
		tv_huanyuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonMethod.isFastDoubleClick()) {
					return;
				}
				toDel();
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onRestart() {
		super.onRestart();

		// The card list is reloaded each time the screen comes back from being stopped, so changes
		// made on screens started without a request code show up here.
		getCardsByMemberid();
	}

	/**
	 * Opens the chat session with this member and reuses the stored conversation when there is
	 * one. Nothing happens until the detail request has succeeded.
	 */
	@OnClick(R.id.imageview_member_chat)
	private void onChatClick(View view) {
		if (member != null) {
			try {
				String userid = member.getMemberid();
				// The conversation id is the member id followed by the shop id, so the same member
				// has a separate conversation in each shop.
				String targetid = userid + globalInfo.getShop().getShopid();
				Conversation conversation = db.findById(Conversation.class,
						targetid);
				if (conversation != null) {
					jumpToActi(conversation);
				} else {
					// No stored conversation: one is built from the member's nickname and head
					// image, saved, then opened, so the next tap finds it by the same id.
					Conversation conversation1 = new Conversation();
					conversation1.setTargetId(targetid);
					conversation1.setSenderUserId("members:" + userid);
					conversation1.setSenderUserName(member.getNickname());
					conversation1.setSenderUserHeadimg(member.getHeadimg());
					conversation1.setShopId(globalInfo.getShop().getShopid());
					// The millisecond clock is multiplied by one million. With millisecond values
					// near 1.7 × 10^12 the product is about 1.7 × 10^18, still below
					// Long.MAX_VALUE of about 9.2 × 10^18.
					conversation1.setReceivedTime(System.currentTimeMillis()
							* 1000000L);
					db.saveOrUpdate(conversation1);
					jumpToActi(conversation1);
				}
			} catch (DbException e) {
				e.printStackTrace();
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Passes both the target id and the whole conversation object to the session screen.
	 */
	private void jumpToActi(Conversation conversation) {
		Intent intent = new Intent();
		intent.setClass(context, SessionActivity.class);
		intent.putExtra("sessionId", conversation.getTargetId());
		intent.putExtra("conversation", conversation);
		startActivity(intent);
	}

	/**
	 * Asks for confirmation before the recovery request, and only the OK button sends it. The
	 * result arrives in onMemberRecoverySuccess or its failure counterpart, and both dismiss the
	 * progress dialog shown here.
	 */
	private void toDel() {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(getResources().getString(
				R.string.mem_status_recovery_if));
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showProgressbar();
						webUtil_Memberstoreply.getMembersrecover(memberid);
					}
				});

		builder.create().show();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // A result without data triggers no refresh at all.
        if (data != null) {

            if (requestCode == requestCodeEdit) {
                // The edit screen can ask this screen to close as well; the original intent is
                // then returned to this screen's caller with RESULT_OK.
                if (data.getBooleanExtra("close", false)) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    // Otherwise details and history are reloaded, and skip is reset so the history
                    // list starts again from its first page.
                    webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
                    skip = 0;
                    getHistory();
                }
            } else if (requestCode == CODE_CHANGE) {
                getCardsByMemberid();
            } else if (requestCode == 101 && resultCode == RESULT_OK) {
                webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
            }
            // Checked apart from the chain above, so the points result is handled whichever branch
            // ran before it.
            if (requestCode == pointCodeEdit) {
                pointTrou = data.getBooleanExtra("pointTrou", false);
                webUtil_GetMemberDetailsByMemberId
                        .getMemberDetailsByMemberId(memberid);
            }
        }
	}

    @OnClick(R.id.ll_member_reference)
    private void onReferenceClick(View view) {
        // The reference row is visible only when the member has a parent id, so this check keeps a
        // hidden row from opening a screen without an id.
        if (llMemberReference.getVisibility() != View.GONE) {
            // Opens another instance of this same screen for the referring member, with editing
            // allowed.
            Intent intent = new Intent(this, Activity_Member_Detaile.class);
            intent.putExtra("memberid", member.getParentid());
            intent.putExtra("canEdit", true);
            startActivity(intent);
        }
    }

	/**
	 * Buy and recharge are started without a request code; the card list is reloaded by onRestart
	 * when this screen comes back.
	 */
	@OnClick(R.id.tv_buy)
	private void onBuy(View view) {
		if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            // 购卡
            Intent intent = new Intent();
            intent.setClass(context, Activity_SelectPackage.class);
            intent.putExtra("type", "card");
            intent.putExtra("className", getLocalClassName());
            intent.putExtra("isPurchase", true);
            intent.putExtra("memberid", memberid);
            intent.putExtra("member", member);
            startActivity(intent);
        }
	}

	@OnClick(R.id.tv_recharge)
	private void onRecharge(View view) {
		if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            // 充值
            Intent intent = new Intent();
            intent.setClass(context, Activity_PackageAndRecharge.class);
            intent.putExtra("memberid", memberid);
            intent.putExtra("isPurchase", false);
            startActivity(intent);
        }
	}

	/**
	 * Coupon issuing is started with CODE_CHANGE, so coming back with data reloads the card and
	 * coupon lists.
	 */
	@OnClick(R.id.tv_coupon)
	private void onSendClick(View view) {
		if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_SelectPackage.class);
            intent.putExtra("type", "coupon");
            intent.putExtra("memberid", memberid);
            intent.putExtra("member", member);
            intent.putExtra("className", getLocalClassName());
            startActivityForResult(intent, CODE_CHANGE);
        }
	}

	/**
	 * Moves the offset by 5, matching limit, and fetches the next page; the history callback
	 * appends it because skip is no longer 0.
	 */
	@OnClick(R.id.tv_load_more)
	private void onLoadMoreClick(View view) {
		skip = skip + 5;
		getHistory();
	}

	/**
	 * This row is made non-clickable in setMemberDetaile when the permission code checked there is
	 * missing.
	 */
	@OnClick(R.id.linearLayout_arrears_amount)
	private void onArrearsAmountClick(View view) {
		 if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Arrears_List.class);
            intent.putExtra("member", member);
            intent.putExtra("className", Activity_Member_Detaile.class.getName());
            startActivity(intent);
        }
	}
	
	@OnClick(R.id.iv_dropDown)
	private void onDopDownClick(View view) {
        // expand() toggles the list and returns its new state. The arrow points up when the list
        // is open and down when it is collapsed.
        boolean isOpen = linearLayout_member_cardList.expand();
        Drawable drawable;
        if (isOpen) {
            drawable = getResources().getDrawable(R.drawable.goukachongzhi_card_icon_grayup);
            // setCompoundDrawables draws with the drawable's bounds, so the bounds must be set to
            // the intrinsic minimum size first or nothing shows.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        } else {
            drawable = getResources().getDrawable(R.drawable.goukachongzhi_card_icon_graydown);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        iv_dropDown.setCompoundDrawables(null, null, drawable, null);
	}

	@OnClick(R.id.iv_coupon_dropDown)
	private void onCouponDropDownClick(View view) {
		// Same toggle as the card list, applied to the coupon list and its arrow.
		boolean isOpen = linearLayout_member_couponList.expand();
		Drawable drawable;
		if (isOpen) {
			drawable = getResources().getDrawable(R.drawable.goukachongzhi_card_icon_grayup);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		} else {
			drawable = getResources().getDrawable(R.drawable.goukachongzhi_card_icon_graydown);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		iv_coupon_dropDown.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	protected void onDestroy() {
		if (mBroadcastReceiver != null) {
			// Unregisters the receiver that initControl registered, so it does not outlive the
			// activity.
			context.unregisterReceiver(mBroadcastReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Registers the two actions handled by mBroadcastReceiver. It is called once, from
	 * initControl.
	 */
	private void registerBoradcastReceiver() {

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("arrearsClear");
		myIntentFilter.addAction("memberUpdata");
		context.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private void initControl() {
		registerBoradcastReceiver();
		// This permission result is kept in isCash because setMemberDetaile needs it again.
		isCash = permissions.contains("f6aa467802");

		// Buy and recharge need both permission codes; without them the buttons keep the
		// visibility set in the layout.
		if (isCash && permissions.contains("dd8cc9148d")) {// 现金
			tv_buy.setVisibility(View.VISIBLE);
			tv_recharge.setVisibility(View.VISIBLE);
		}
		if (permissions.contains("b50ce830e5")) {
			tv_coupon.setVisibility(View.VISIBLE);
		} else {
			tv_coupon.setVisibility(View.GONE);
		}

		if (permissions.contains("f06cf84f7a")) {
			imageview_member_chat.setVisibility(View.VISIBLE);
		} else {
			imageview_member_chat.setVisibility(View.GONE);
		}
		textview_member_name.setFocusableInTouchMode(true);

		listview_history.setAdapter(adapter_ListView_Member_History);
		// Shows the progress dialog that onGetMemberDetailByMemberIdSuccess or its failure
		// callback dismisses.
		showProgressbar();
		webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
	}

	/**
	 * Requests one history page filtered by this member id, using the current skip and limit. The
	 * rows arrive in on_GetMemberHistorySuccess.
	 */
	private void getHistory() {
		showProgressbar();

		JSONArray jsonArray = new JSONArray();
		Filters memberFilter = new Filters("memberid", "=", memberid);
		jsonArray.put(memberFilter);

		try {
			// Gson serializes the org.json array through its fields. The code then reads the
			// "values" member of that JSON, and its text is the filter list sent with the request.
			JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
			webUtil_GetMemberHistory.onGetMemberHistory(
					jsonObject.getString("values"), skip, limit);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		progress.dismiss();
	}

	private void getCardsByMemberid() {
		// Runs only when the employee holds this permission code; otherwise the card and coupon
		// sections keep their current contents.
		if (permissions.contains("055126f1c5")) {// 会员查看卡+余额
			Filters filters = new Filters();
			filters.setField_name("status");
			filters.setOpertator(">");
			// The filter is status > -1, so records with status 0 and above are requested, ordered
			// by addtime.
			filters.setValue(-1);
			JSONArray jsonArray = new JSONArray();
			jsonArray.put(filters);

			try {
				JSONObject jsonObject = new JSONObject(
						new Gson().toJson(jsonArray));

				webutil_GetCarsdByMemberid.getCardByMemberid(memberid, "addtime",
						jsonObject.getString("values"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Builds the custom action bar with the title and a back button. The edit button appears only
	 * when canEdit is true, and its screen reports back under requestCodeEdit.
	 */
	private void setActionBar() {
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.layout_actionbar);

		((TextView) actionBar.getCustomView().findViewById(
				R.id.textview_actinbar_title))
				.setText(R.string.trade_userinfo);

		actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
                        Activity_Member_Detaile.this.finish();
					}
				});

		if (canEdit) {
			Button buttonOK = (Button) actionBar.getCustomView().findViewById(
					R.id.button_actionbar_operation2);
			buttonOK.setText(R.string.edit);
			buttonOK.setVisibility(View.VISIBLE);
			buttonOK.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, Activity_Member_Edit.class);
					Bundle bundle = new Bundle();
					// Passes the loaded member and the referrer's nickname so the edit screen can
					// show both.
					bundle.putSerializable("member", member);
					intent.putExtras(bundle);
					intent.putExtra("parentName",parentName);
					startActivityForResult(intent, requestCodeEdit);
				}
			});
		}
	}

	@SuppressWarnings("deprecation")
	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	/**
	 * Each call creates a new dialog and stores it in progress, so the callbacks dismiss whichever
	 * dialog was shown last.
	 */
	private void showProgressbar() {
		progress = CustomerControl_ProgressBar.show(this,
				getResources().getString(R.string.wait), false, null);
	}

	/**
	 * Fills one inflated card or coupon row. isCard picks the card or coupon background: status 0
	 * gets the gray variant, status 1 the normal one, and any other status keeps the layout
	 * default.
	 */
	private void setDatas(View view, final Card card, int status,boolean isCard) {
		LinearLayout linearlayout_content = (LinearLayout) view
				.findViewById(R.id.linearlayout_content);
		// Tapping a row opens card details only when the permission code checked below is held.
		// That screen returns under CODE_CHANGE, so the lists reload afterwards.
		linearlayout_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (permissions.contains("a6990fdc61")) {
					Intent intent1 = new Intent();
					intent1.setClass(context, Activity_Card_Detaile.class);
					intent1.putExtra("cardid", card.getCardid());
					intent1.putExtra("memberid", memberid);
					intent1.putExtra("status",
							member.getStatus());
					intent1.putExtra("isCanEdit", true);
					intent1.putExtra("className", getLocalClassName());
					startActivityForResult(intent1, CODE_CHANGE);
				}
			}
		});
		if (isCard) {
			if (card.getStatus()==0){
				linearlayout_content.setBackgroundResource(R.drawable.goukachongzhi_card_graybg);
			}else if(card.getStatus()==1){
				linearlayout_content.setBackgroundResource(R.drawable.goukachongzhi_card_bg);
			}
		}else{
			if (card.getStatus()==0){
				linearlayout_content.setBackgroundResource(R.drawable.vipinformation_quan_graybg);
			}else if(card.getStatus()==1){
				linearlayout_content.setBackgroundResource(R.drawable.vipinformation_quan_bg);
			}
		}



		view.findViewById(R.id.item_iv_choose).setVisibility(View.GONE);

		// The main marker shows only when this shop has a parent shop and the card belongs to that
		// parent shop.
		if (CheckEmptyUtils.isEmpty(globalInfo.getShop().getParentid())) {
			view.findViewById(R.id.item_iv_main).setVisibility(View.GONE);
		} else {
			if (card.getShopid().equals(globalInfo.getShop().getParentid())) {
				view.findViewById(R.id.item_iv_main).setVisibility(
						View.VISIBLE);
			} else {
				view.findViewById(R.id.item_iv_main).setVisibility(View.GONE);
			}
		}

		TextView item_name = (TextView) view.findViewById(R.id.item_name);
		item_name.setText(card.getPackage_name());

		TextView cardNumber = (TextView) view
				.findViewById(R.id.item_card_number);
		cardNumber.setText(card.getReal_num());

		TextView itemMenber = (TextView) view.findViewById(R.id.item_member);
		itemMenber.setVisibility(View.GONE);

		ArrayList<String> functions = functionAddToList(card);

		SpannableTextView item_function = (SpannableTextView) view
				.findViewById(R.id.item_function);
		SpannableTextView item_dis = (SpannableTextView) view
				.findViewById(R.id.item_dis);

		// The feature texts are joined with commas and no trailing comma, so ["A", "B", "C"]
		// becomes "A,B,C".
		if (functions.size() > 0) {
			item_function.setVisibility(View.VISIBLE);
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < functions.size(); i++) {
				if (i == functions.size() - 1) {
					builder.append(functions.get(i));
				} else {
					builder.append(functions.get(i));
					builder.append(",");
				}
			}
			item_function.setSpanTypeFace(builder.toString());
		} else {
			// With no features, both the feature line and the discount line are cleared and
			// hidden. item_dis may be missing from the layout, hence the null check.
			item_function.setSpanTypeFace("");
			item_function.setVisibility(View.GONE);
			if (item_dis != null) {
				item_dis.setSpanTypeFace("");
				item_dis.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds a card's short feature texts in a fixed order: balance, discount, up to three counted
	 * items, then validity. Each part is added only when its is_ flag is set.
	 */
	private ArrayList<String> functionAddToList(Card rechargePackage) {
		ArrayList<String> functions = new ArrayList<String>();
		if (rechargePackage.isIs_balance()) {
			// The balance amount is divided by 100 and formatted. A discount of 0 or 10 counts as
			// no discount and shows the amount alone; any other discount gives "amount/discount折".
			if (rechargePackage.getBalance().getDiscount() != 0.0
					&& rechargePackage.getBalance().getDiscount() != 10) {
				functions.add(CommonMethod.formatToString(rechargePackage
						.getBalance().getAmount() / 100.0)
						+ "/"
						+ rechargePackage.getBalance().getDiscount() + "折");
			} else {
				functions.add(CommonMethod.formatToString(rechargePackage
						.getBalance().getAmount() / 100.0));
			}
		}
		if (rechargePackage.isIs_discount()) {
			// Same 0-or-10 rule: a discount of 8.5 adds "8.5折", while 10 adds nothing.
			if (rechargePackage.getDiscount().getDiscount() != 0.0
					&& rechargePackage.getDiscount().getDiscount() != 10) {
				functions
						.add(rechargePackage.getDiscount().getDiscount() + "折");
			}
		}
		if (rechargePackage.isIs_counts()) {
			List<Counts> countsList = rechargePackage.getCounts();
			if (countsList != null && countsList.size() > 0) {
				// At most the first three counted items are listed; a list of 5 shows only 3.
				int maxlength = countsList.size() > 3 ? 3 : countsList.size();
				for (int i = 0; i < maxlength; i++) {
					Counts counts = countsList.get(i);
					String specification = CommonMethod
							.parsJsonStringToString(counts.getProduct()
									.getSpecifications(),",");
					// An item without a counted quantity shows "× 不限" plus the unit name instead
					// of a number.
					if (!counts.isIs_num()) {
						functions.add(counts.getProduct().getCommodity_name()
								+ (CheckEmptyUtils.isEmpty(specification) ? ""
								: "(" + specification + ")")
								+ " × 不限" + counts.getCommodity_unit().getName());
					} else {
						// num is scaled by 10000 / min_unit_conversion, multiplied first so that a
						// conversion below 10000 is kept: 10000 leaves num as it is, 5000
						// doubles it.
						long num = counts.getNum() * 10000L
								/ counts.getCommodity_unit()
								.getMin_unit_conversion();
						// Unit type 0 uses integer division, so num 250 shows as 2 and the
						// remainder is dropped. Other types pass num and 100.0 to
						// CommonMethod.div.
						if (counts.getCommodity_unit().getType() == 0) {
							functions.add(counts.getProduct().getCommodity_name()
									+ (CheckEmptyUtils.isEmpty(specification) ? "" : "("
									+ specification + ")")
									+ " × "
									+ num / 100
									+ counts.getCommodity_unit().getName());
						} else {
							double value = CommonMethod.div(num, 100.0);
							functions.add(counts.getProduct().getCommodity_name()
									+ (CheckEmptyUtils.isEmpty(specification) ? "" : "("
									+ specification + ")") + " × "
									+ value
									+ counts.getCommodity_unit().getName());
						}

					}

				}
			}
		}
		if (rechargePackage.isIs_times()) {
			// The start value picks the validity text. An end of 0 means no end part, and in cases
			// 1 and 2 it means nothing is added at all.
			switch ((int) rechargePackage.getStart()) {
				case 1:// 到期至指定日期
					if (rechargePackage.getEnd() != 0) {
						functions.add(DateUtils.parseTimeinSecToString(
								rechargePackage.getEnd(), 5)
								+ "失效");
					}
					break;
				// Case 2 shows "+N天失效", where N comes from DateUtils.getDayCounts applied to the
				// end value.
				case 2:
					if (rechargePackage.getEnd() != 0)
						functions.add("+"
								+ DateUtils.getDayCounts(rechargePackage.getEnd())
								+ "天失效");
					break;

				// Any other start value is formatted as a start time. A nonzero end gives
				// "start生效-end失效"; otherwise only the start part is shown.
				default:
					if (rechargePackage.getEnd() != 0) {
						functions.add(DateUtils.parseTimeinSecToString(
								rechargePackage.getStart(), 5)
								+ "生效-"
								+ DateUtils.parseTimeinSecToString(
								rechargePackage.getEnd(), 5) + "失效");
					} else {
						functions.add(DateUtils.parseTimeinSecToString(
								rechargePackage.getStart(), 5)
								+ "生效");
					}
					break;
			}
		}
		return functions;
	}

	/**
	 * The mobile view is clickable only while the bind prompt is shown. A successful bind returns
	 * RESULT_OK under 101.
	 */
	@OnClick(R.id.textview_member_mobile)
    private void onMobileClick(View view) {
		Intent intent = new Intent(this, Activity_BindPhoneNumber.class);
		intent.putExtra("memberid", memberid);
		startActivityForResult(intent, 101);
	}

	@SuppressWarnings("deprecation")
	private void setMemberDetaile() {

		if (CheckEmptyUtils.isEmpty(member.getMobile())) {
			imageview_member_chat.setVisibility(View.GONE);
		}
		// Status 2 or 3: the sales buttons, history, cards and coupons are hidden, and the
		// recovery button and the red status banner are shown instead.
		if (member.getStatus() == 2 || member.getStatus() == 3) {
			tv_buy.setVisibility(View.GONE);
			tv_recharge.setVisibility(View.GONE);
			tv_coupon.setVisibility(View.GONE);
			linarlayout_history.setVisibility(View.GONE);
			linearlayout_memeber_cards.setVisibility(View.GONE);
			linearLayout_member_couponList.setVisibility(View.GONE);
			textView_memeber_youhuijian.setVisibility(View.GONE);
			textView_memeber_huiyuan.setVisibility(View.GONE);
			tv_huanyuan.setVisibility(View.VISIBLE);
			relativelayout_member_status.setVisibility(View.VISIBLE);
            textview_member_status.setText(R.string.mem_status_delete);
            textview_member_status.setTextColor(getResources().getColor(R.color.red_warn));
		} else if (member.getStatus() == 1) {
			if (isCash && permissions.contains("dd8cc9148d")) {// 现金
				tv_recharge.setVisibility(View.VISIBLE);
				tv_buy.setVisibility(View.VISIBLE);
			}
			if (permissions.contains("b50ce830e5")) {
				tv_coupon.setVisibility(View.VISIBLE);
			}
			tv_huanyuan.setVisibility(View.GONE);
			linarlayout_history.setVisibility(View.VISIBLE);
			linearlayout_memeber_cards.setVisibility(View.VISIBLE);
			linearLayout_member_couponList.setVisibility(View.VISIBLE);
			textView_memeber_huiyuan.setVisibility(View.VISIBLE);
			textView_memeber_youhuijian.setVisibility(View.VISIBLE);
			relativelayout_member_status.setVisibility(View.GONE);// 去掉冻结按钮
		} else if (member.getStatus() == 1 || member.getStatus() == 4) {
            tv_huanyuan.setVisibility(View.GONE);
        } else {
            if (permissions.contains("f9ba2654c2")) {
                tv_huanyuan.setVisibility(View.VISIBLE);
            } else {
                tv_huanyuan.setVisibility(View.GONE);
            }
        }
        // The field is reset to plain, non-clickable text first, so a member who has since bound a
        // phone no longer shows the green bind prompt.
        textview_member_mobile.setTextColor(getResources().getColor(R.color.text_color));
        textview_member_mobile.setClickable(false);


		if(!CheckEmptyUtils.isEmpty(member.getHeadimg())){
			imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 300), imageview_member_headimg, ImageLoaderUtil.createDisplayHeadImgOperatons());
		}

		textview_member_name.setText(member.getNickname());

        if (!CheckEmptyUtils.isEmpty(member.getMobile())) {
            textview_member_mobile.setText(member.getMobile());
        } else {
            // With no mobile number and this permission code held, the field becomes a green,
            // clickable prompt that opens onMobileClick.
            if (permissions.contains("c9a6fb3eda")) {
                textview_member_mobile.setText(getResources().getString(R.string.clickToBind));
                textview_member_mobile.setTextColor(getResources().getColor(R.color.green_login));
                textview_member_mobile.setClickable(true);
            }
        }

        tvMemberId.setText(member.getPcardid());

        if (CheckEmptyUtils.isEmpty(member.getShop_memo())) {
            textview_member_remark_left.setVisibility(View.GONE);
            textview_member_remark.setVisibility(View.GONE);
        } else {
            textview_member_remark_left.setVisibility(View.VISIBLE);
            textview_member_remark.setVisibility(View.VISIBLE);
            textview_member_remark.setText(member.getShop_memo());
        }

        // Status 4 shows the frozen banner only when this permission code is held; status 1 hides
        // the banner.
        if (permissions.contains("67874fb3de") && member.getStatus() == 4) {// 冻结会员查看解除冻结
            relativelayout_member_status.setVisibility(View.VISIBLE);// 显示冻结按钮
            textview_member_status.setText(R.string.mem_status_fro);
            textview_member_status.setTextColor(getResources().getColor(R.color.red_warn));
        } else if (member.getStatus() == 1) {
            relativelayout_member_status.setVisibility(View.GONE);// 去掉冻结按钮
        }

        // 部分会员零钱有值
        if (member.getChange() != 0) {
            // A zero value leaves this row at whatever visibility it already has.
            relativelayout_member_lingqian.setVisibility(View.VISIBLE);
            textview_member_lingqian.setText("" + member.getChange());
        }

        relativelayout_member_point.setVisibility(View.VISIBLE);
        textview_member_point.setText("" + member.getPoints());

        if (!CheckEmptyUtils.isEmpty(member.getPcardid())){
            rlMemberId.setVisibility(View.VISIBLE);
            tvMemberId.setText(member.getPcardid());
        }else{
            rlMemberId.setVisibility(View.GONE);
        }

        textview_member_regist_time.setText(DateUtils.parseTimeinSecToString(member.getAddtime(), 5));

        // A parent id shows the reference row and requests the parent's nickname, which arrives in
        // onGetParentNicknameSuccess.
        if (!CheckEmptyUtils.isEmpty(member.getParentid())) {
            llMemberReference.setVisibility(View.VISIBLE);
            webUtil_getParentNickname.getParentNickname(member.getParentid());
        } else {
            llMemberReference.setVisibility(View.GONE);
        }

        tvEnjoyPrice.setText(member.getPrice().getName());
		// 性别
        if (!CheckEmptyUtils.isEmpty(member.getSex())) {
            linearLayout_sex.setVisibility(View.VISIBLE);

            // Any non-empty value other than "male" is shown as female.
            if ("male".equals(member.getSex())) {
                tv_sex.setText(getString(R.string.man));
            } else {
                tv_sex.setText(getString(R.string.woman));
            }
        } else {
            linearLayout_sex.setVisibility(View.GONE);
        }
		// 生日
        Birthday birthday = member.getBirthday();
        // A month of 0 or less counts as no birthday, and the row is hidden.
        if (birthday != null && birthday.getMonth() > 0) {
            linearLayout_Bir.setVisibility(View.VISIBLE);

            if (birthday.getType() == 0) {
                tv_Bir_left.setText(R.string.solarBir);
                // Solar form: year 0 is left out and month and day are zero-padded, so 1990/3/7
                // gives "1990-03-07" and 0/3/7 gives "03-07".
                tv_Bir.setText(((birthday.getYear() == 0 ? "" : birthday.getYear() + "-")) + ((birthday.getMonth() < 10 ? "0" + birthday.getMonth() : birthday.getMonth()))
                        + "-" + ((birthday.getDay() < 10 ? "0" + birthday.getDay() : birthday.getDay())));
            } else {
                tv_Bir_left.setText(R.string.lunarBir);

                // A lunar month above 12 marks a leap month: 16 is shown as leap month 4, with "闰"
                // in front.
                if (birthday.getMonth() > 12) {
                    birthday.setLeap(true);
                }

                if (birthday.getYear() > 0) {
                    tv_Bir.setText(Util.getLunarNameOfYear(birthday.getYear()) + "年" + (birthday.isLeap() ? "闰" : "")
                            + Util.getLunarNameOfMonth((birthday.getMonth() > 12 ? birthday.getMonth() - 12 : birthday.getMonth())) + "月" + Util.getLunarNameOfDay(birthday.getDay()));
                } else {
                    tv_Bir.setText((birthday.isLeap() ? "闰" : "") + Util.getLunarNameOfMonth((birthday.getMonth() > 12 ? birthday.getMonth() - 12 : birthday.getMonth())) + "月" + Util.getLunarNameOfDay(birthday.getDay()));
                }
            }
        } else {
            // 没有生日
            linearLayout_Bir.setVisibility(View.GONE);
        }
		// 家庭住址
        if (!CheckEmptyUtils.isEmpty(member.getHome_address())) {
            linearLayout_familyAddress.setVisibility(View.VISIBLE);
            tv_familyAddress.setText(member.getHome_address());
        } else {
            linearLayout_familyAddress.setVisibility(View.GONE);
        }
		// 家庭电话
        if (!CheckEmptyUtils.isEmpty(member.getHome_phone())) {
            linearLayout_familyTel.setVisibility(View.VISIBLE);
            tv_familyTel.setText(member.getHome_phone());
        } else {
            linearLayout_familyTel.setVisibility(View.GONE);
        }
		// 工作单位
        if (!CheckEmptyUtils.isEmpty(member.getCompany())) {
            linearLayout_workCompany.setVisibility(View.VISIBLE);
            tv_workCompany.setText(member.getCompany());
        } else {
            linearLayout_workCompany.setVisibility(View.GONE);
        }
		// 工作地址
        if (!CheckEmptyUtils.isEmpty(member.getWork_address())) {
            linearLayout_workAddress.setVisibility(View.VISIBLE);
            tv_workAddress.setText(member.getWork_address());
        } else {
            linearLayout_workAddress.setVisibility(View.GONE);
        }
		// 工作电话
        if (!CheckEmptyUtils.isEmpty(member.getWork_phone())) {
            linearLayout_workTel.setVisibility(View.VISIBLE);
            tv_workTel.setText(member.getWork_phone());
        } else {
            linearLayout_workTel.setVisibility(View.GONE);
        }
        // 支付密码
        if (member.isPay_password_is_set()) {
            linearLayout_payCode.setVisibility(View.VISIBLE);
        } else {
            linearLayout_payCode.setVisibility(View.GONE);
        }
		// 欠款
        if (!CheckEmptyUtils.isEmpty(member.getArrears_amount())) {
            // Arrears are stored per shop id and only this shop's entry counts. A missing key
            // leaves the row as it is.
            if (member.getArrears_amount().containsKey(globalInfo.getShop().getShopid())) {

                if (member.getArrears_amount().get(globalInfo.getShop().getShopid()) > 0) {
                    // Without this permission code the row stays visible but read-only: not
                    // clickable, in the plain color and with no arrow.
                    if (!permissions.contains("f6aa467802")) {// 现金
                        linearLayout_arrears_amount.setClickable(false);
                        tv_arrears_amount.setTextColor(context.getResources().getColor(R.color.text_color));
                        iv_arrears_amount.setVisibility(View.GONE);
                    }
                    linearLayout_arrears_amount.setVisibility(View.VISIBLE);
                    // The stored amount is divided by 100, so 1250 is shown as "12.5".
                    tv_arrears_amount.setText(member.getArrears_amount().get(globalInfo.getShop().getShopid()) / 100.0 + "");
                } else {
                    linearLayout_arrears_amount.setVisibility(View.GONE);
                }
            }
        } else {
            linearLayout_arrears_amount.setVisibility(View.GONE);
        }
		// 消费合计
        tv_member_value.setText(CommonMethod.formatToString(member.getAmount()));

		// 自定义字段
        linearlayout_custom_fields.removeAllViews();
        Map<String, Object> map = member.getCustom_fields();
        if (map != null && map.keySet().size() > 0) {
            for (String key : map.keySet()) {
                View view = layoutInflater.inflate(R.layout.item_member_custom_fields,
                        linearlayout_custom_fields, false);
                TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
                TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
                tv_key.setSingleLine(false);
                tv_key.setMinHeight(50);
                tv_key.setText(key);
                tv_value.setSingleLine(false);
                tv_value.setText(map.get(key).toString());
                linearlayout_custom_fields.addView(view);
            }
        }
		// 等级
        relativelayout_member_level.setVisibility(View.VISIBLE);

        double msgLevelDou;
        int msgLevel;

        // The level is the natural log of amount/100, cut to an int: amount 100000 gives ln(1000)
        // ≈ 6.9, so 6. Amounts of 271 or less give 0 or below and show "0". Amount 0 gives log(0)
        // = -Infinity, which casts to Integer.MIN_VALUE and also shows "0".
        msgLevelDou = (member.getAmount() / 100.0);
        msgLevel = (int) Math.log(msgLevelDou);
        if (msgLevel <= 0) {
            textview_member_level.setText("0");
        } else {
            textview_member_level.setText(msgLevel + "");
        }
        // The points entry is enabled only with this permission code and for members not in status
        // 2 or 3; otherwise a placeholder takes the icon's place.
        if (permissions.contains("3499eb5357") && member.getStatus() != 2 && member.getStatus() != 3) {// 会员经验值
            image_comm_right_integra.setVisibility(View.VISIBLE);
            text_zhanwei.setVisibility(View.GONE);

            intEnt();
        } else {
            image_comm_right_integra.setVisibility(View.GONE);
            text_zhanwei.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * 跳入转出转入
	 */
	private void intEnt() {
		// The points area becomes a link to the points screen, which receives pointTrou and
		// returns under pointCodeEdit.
		image_comm_right_integra.setVisibility(View.VISIBLE);
		relativelayout_member_point.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context,
								Activity_Member_Integral.class);
						intent.putExtra("memberid", memberid);
						intent.putExtra("pointTrou", pointTrou);
						startActivityForResult(intent, pointCodeEdit);
					}
				});
	}

	//回调
	@Override
	public void onGetMemberDetailByMemberIdSuccess(Member member) {
		// Dismisses the dialog shown by the request that started this load.
		progress.dismiss();
		this.member = member;

		// Members in status 2 or 3 get no card or history requests; setMemberDetaile hides their
		// sections.
		if (member.getStatus() == 2 || member.getStatus() == 3){
		}else{
			getCardsByMemberid();
			skip = 0;
			getHistory();
		}
		// Runs after the member is stored, because setMemberDetaile and the later callbacks read
		// this.member.
		setMemberDetaile();

	}

	@Override
    public void onGetMemberDetailByMemberIdFailed(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onGetCardsByMemberidSuccess(List<Card> cardList) {
		// Both sections are hidden and emptied first, so a null or empty list leaves nothing
		// visible and a reload never duplicates rows.
		linearlayout_memeber_cards.setVisibility(View.GONE);
		linearlayout_memeber_coupons.setVisibility(View.GONE);
		linearLayout_member_cardList.removeAllViewsInLayout();
		linearLayout_member_couponList.removeAllViewsInLayout();
		if (cardList != null && cardList.size() > 0) {
			// Sorts by status, highest first, so [0, 1, 1] becomes [1, 1, 0] and active items lead
			// each list. Collections.sort is stable, so items with equal status keep the order
			// they arrived in.
			Collections.sort(cardList, new Comparator<Card>() {
				@Override
				public int compare(Card lhs, Card rhs) {
					if (lhs.getStatus() == rhs.getStatus())
						return 0;
					return rhs.getStatus() - lhs.getStatus();
				}
			});
			// cardT and couponT count status-1 items; the _out flags record whether any status-0
			// item exists, and ifSelCard/ifSelCoupon whether that type occurs at all.
			int cardT = 0;
			int couponT = 0;
			boolean ifSelCard = false;
			boolean ifSelCard_out = false;
			boolean ifSelCoupon = false;
			boolean ifSelCoupon_out = false;

			for (int i = 0; i < cardList.size(); i++) {
				Card card = cardList.get(i);
				View view;
				// Type "card" goes to the card list; every other type is treated as a coupon.
				if ("card".equals(card.getType())) {
					ifSelCard = true;
					if (card.getStatus() == 1) {
						cardT ++;
					}else if (card.getStatus() == 0){
						ifSelCard_out = true;
					}

					view = layoutInflater.inflate(R.layout.layout_card_item_new,
							linearLayout_member_cardList, false);
					setDatas(view, card, card.getStatus(),true);
					linearLayout_member_cardList.addView(view);
				} else {
					ifSelCoupon = true;
					if (card.getStatus() == 1) {
						couponT ++;
					}else if (card.getStatus() == 0){
						ifSelCoupon_out = true;
					}
					view = layoutInflater.inflate(R.layout.layout_card_item_new,
							linearLayout_member_couponList, false);
					setDatas(view, card, card.getStatus(),false);
					linearLayout_member_couponList.addView(view);
				}
			}

			if (ifSelCard) {
				linearlayout_memeber_cards.setVisibility(View.VISIBLE);
				// setCurrentNum receives the active count, and the expand arrow appears only when
				// an inactive item exists. With statuses [1, 1, 0] the count is 2 and the arrow
				// shows.
				linearLayout_member_cardList.setCurrentNum(cardT);
				if (ifSelCard_out){
					iv_dropDown.setVisibility(View.VISIBLE);
				}
			}
			// Status 2 or 3 hides both sections even when items were found.
			if (member.getStatus() == 2 || member.getStatus() == 3) {
				linearlayout_memeber_cards.setVisibility(View.GONE);
				linearlayout_memeber_coupons.setVisibility(View.GONE);
			}
			if (ifSelCoupon && member.getStatus() != 2 && member.getStatus() != 3) {
				linearlayout_memeber_coupons.setVisibility(View.VISIBLE);
				linearLayout_member_couponList.setCurrentNum(couponT);
				if (ifSelCoupon_out){
					iv_coupon_dropDown.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	@Override
    public void onGetCardsByMemberidFailed(ResponseError errorInfo) {
		showAlertDialog_SingleModel(errorInfo.errorMessage);
	}

	@Override
	public void on_GetMemberHistorySuccess(List<Member_History> liHistories) {
		progress.dismiss();
		// A page at offset 0 starts a fresh list; later pages are appended.
		if (skip == 0) {
			liHistories_all.clear();
		}

		if (liHistories != null && liHistories.size() > 0) {
			// When this shop has a parent shop and super_cards is 0, card and coupon delete, bind
			// and unbind entries from other shops are dropped. Entries from this shop, and other
			// operations from any shop, are kept.
			if (!CheckEmptyUtils.isEmpty(globalInfo.getShop().getParentid())) {
				if (globalInfo.getConfig().getSyn_member().getSuper_cards() == 0) {
					String[] op = { "delete_card", "delete_coupon",
							"bind_card", "bind_coupon", "unbind_card",
							"unbind_coupon" };
					List<String> opList = Arrays.asList(op);
					for (Member_History history : liHistories) {
						if (globalInfo.getShop().getShopid()
								.equals(history.getShopid())) {
							liHistories_all.add(history);
						} else {
							if (!opList.contains(history.getOp())) {
								liHistories_all.add(history);
							}
						}
					}
				} else {
					liHistories_all.addAll(liHistories);
				}
			} else {
				liHistories_all.addAll(liHistories);
			}
		} else {
			// An empty page hides load-more.
			tv_load_more.setVisibility(View.GONE);
		}
		if (liHistories_all.size() > 0) {
			adapter_ListView_Member_History.setList(liHistories_all);
			// A page shorter than limit is the last one: with limit 5, a page of 3 hides
			// load-more.
			if (liHistories.size() < limit) {
				tv_load_more.setVisibility(View.GONE);
			}
		} else {
			// With nothing to show, the history section is hidden.
			linarlayout_history.setVisibility(View.GONE);
		}
	}

	@Override
	public void on_GetMemberHistoryFailde(String errorMessage) {
		progress.dismiss();
		showAlertDialog_SingleModel(errorMessage);
	}

	@Override
	public void onMemberRecoverySuccess() {
		progress.dismiss();
		// Reloads the details after recovery; setMemberDetaile then shows the sections that match
		// the new status.
		webUtil_GetMemberDetailsByMemberId.getMemberDetailsByMemberId(memberid);
	}

	@Override
	public void onMemberRecoverySuccessFailed(ResponseError responseError) {
		progress.dismiss();
		showAlertDialog_SingleModel(responseError.errorMessage);
	}

	@Override
	public void onGetParentNicknameSuccess(Member member) {
		// Kept for the edit screen as well as shown in the reference row.
		parentName = member.getNickname();
		tvMemberReference.setText(parentName);
	}

	@Override
	public void onGetParentNicknameFailed(String errorMessage) {
		// A failure only shows a toast; the reference row stays visible without a name.
		Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
	}
}
