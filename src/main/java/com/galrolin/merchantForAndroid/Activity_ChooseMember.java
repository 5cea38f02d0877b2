/*
 * Lets the user pick a shop member in one of three ways: from a paged, pull-to-refresh list
 * fetched from the server, from a separate search screen, or by scanning a QR code with the camera
 * preview embedded in this screen. onCreate builds the status filter, requests the first page and
 * wires up the action bar and the scan animation. GetMemberListListener fills mList and the
 * adapter, and list taps and search results both go through clickEvent. Scanned codes reach
 * handleDecode, which parses out a mobile number and passcode and looks the member up through
 * getMemberByMobile. The refresh flag and count are shared between selectMembers and the listener
 * to tell a reload from a page append. Most successful choices either hand the member back with
 * setResult or, for certain caller class names in the "className" extra, open
 * Activity_PackageAndRecharge, and then finish.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Choose_Member;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.qrScan.camera.CameraManager;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.BeepManager;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.CaptureActivityHandler;
import com.galrolin.merchantForAndroid.customerControls.qrScan.utils.InactivityTimer;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberByMobile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVcardByMobile;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择会员的页面
 *
 */
public class Activity_ChooseMember extends Activity_Base implements
		SurfaceHolder.Callback {
	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.refresh_view)
	private PullToRefreshLayout pulltofresh;
	@ViewInject(R.id.member_no)
	private RelativeLayout relativeLayout_no;

	private Context context;
	private GlobalInfo globalInfo;
	/**
	 * Rows currently shown, indexed by list position. A refresh replaces it and a load-more
	 * appends to it.
	 */
	private List<Member> mList;
	/**
	 * Starts from the "memberid" extra, is overwritten on each tap or search result, and is handed
	 * to the adapter when it is first built. clickEvent treats an empty value as the placeholder
	 * entry.
	 */
	private String memberid = "";
	/**
	 * True means the next list response replaces mList and restarts paging from offset 0. False
	 * means the response is appended as the next page.
	 */
	private boolean refresh = true;
	private WebUtil_GetMemberList webUtil_GetMemberList;
	private Adapter_Choose_Member adapter_Choose_Member;
	/**
	 * Offset sent with the next page request. It moves in steps of 20, the page size used by
	 * selectMembers.
	 */
	private int count = 0;
	/**
	 * JSON array text built by getFilters and sent unchanged with every list request.
	 */
	private String filters = "";
	private CustomerControl_ProgressBar progress;
	private String shopid = "";
	/**
	 * Caller's class name from the intent. Comparing it against several activity names decides
	 * whether a choice is returned as a result or opens another screen.
	 */
	private String className = "";
	/**
	 * Scan area in camera-resolution coordinates, set by initCrop and exposed through getCropRect.
	 */
	private Rect mCropRect = null;
	/**
	 * When true, clickEvent lets a status 4 member be chosen instead of showing the freeze
	 * message.
	 */
	private boolean ifFroCan;

	/**
	 * Request code for the add-member screen. A RESULT_OK reply reloads the list from the first
	 * page.
	 */
	private final int TOADDMEMBER = 10000;
	private final int TOSAMAO = 10002;

	@ViewInject(R.id.capture_preview)
	private SurfaceView scanPreview;
	@ViewInject(R.id.capture_crop_view)
	private RelativeLayout scanCropView;
	@ViewInject(R.id.capture_scan_line)
	private ImageView scanLine;
	@ViewInject(R.id.capture_container)
	private RelativeLayout scanContainer;

	private CaptureActivityHandler handler;
	private BeepManager beepManager;
	private boolean flashOpend = false;
	private InactivityTimer inactivityTimer;
	// 创建一个Camera管理器
	private CameraManager cameraManager;

	/**
	 * Request code for the search screen, whose result carries "memberid" and a serialized
	 * "member".
	 */
	private int CODE_SEARCH = 4001;
	/**
	 * Sent as the "mobile" extra to the add-member screen, and when non-empty it adds a like-match
	 * on mobile, nickname and pcardid in getFilters.
	 */
	private String search_info = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_member);
		ViewUtils.inject(this);
		context = this;
		globalInfo = (GlobalInfo) getApplication();
		shopid = globalInfo.getShop().getShopid();
		className = this.getIntent().getStringExtra("className");
		memberid = this.getIntent().getStringExtra("memberid");
		ifFroCan = this.getIntent().getBooleanExtra("ifFroCan", false);
		webUtil_GetMemberList = new WebUtil_GetMemberList(context,
				new GetMemberListListener());
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		// getFilters must run before selectMembers, because selectMembers sends whatever is stored
		// in filters. refresh starts true, so this first request uses offset 0.
		this.getFilters();
		this.selectMembers();
		this.setActionBar();
		init();
	}

	private void init() {

		// Scales only the Y axis from 0 to 1 around the top edge. Repeating every 1200 ms, this
		// makes the scan line sweep down the crop box endlessly.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		animation.setRepeatCount(-1);// 动画的重复次数
		animation.setRepeatMode(Animation.RESTART);// 每次从头开始执行
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1200);// 设置动画的过渡时间
		scanLine.startAnimation(animation);// 开始动画

		// Both gestures rebuild the filters first. onRefresh restarts at offset 0, while
		// onLoadMore makes selectMembers advance count by 20.
		pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refresh = true;
				getFilters();
				selectMembers();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				refresh = false;
				getFilters();
				selectMembers();
			}
		});
	}

	/**
	 * 添加会员
	 */
	@OnClick(R.id.tv_activity_choose_member_addMember)
	private void addMember(View v) {
		// Started for a result so that onActivityResult can reload the list once a member has been
		// added.
		Intent it = new Intent(this, Activity_MemberAdd.class);
		// 传递搜索信息到添加会员页面
		it.putExtra("mobile", search_info);
		it.putExtra("className", this.getClass().getName());
		startActivityForResult(it, TOADDMEMBER);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from TOSAMAO are ignored.
		if (resultCode == RESULT_OK && requestCode != TOSAMAO) {
			if (requestCode == TOADDMEMBER) {
				refresh = true;
				getFilters();
				selectMembers();
			} else if (requestCode == CODE_SEARCH) {
				// A search result sets memberid before clickEvent runs, because clickEvent reads
				// the field rather than member.getMemberid().
				if (data != null) {
					memberid = data.getStringExtra("memberid");
					Member member = (Member) data.getSerializableExtra("member");

					clickEvent(member);
				}
			}
		}
	}

	/**
	 * 根据用户手机号或者扫码号得到用户信息
	 */
	private void getMemberByMobile(final String dynamic_passcode,
			final String mobile, final boolean ifScanner) {
		// The progress dialog shown here is dismissed in both callbacks below.
		this.showProgressbar();
		WebUtil_GetMemberByMobile webUtil_GetMemberByMobile = new WebUtil_GetMemberByMobile(
				Activity_ChooseMember.this, new Interface_GetVcardByMobile() {

					@Override
					public void onGetVcardByMobileSuccess(Member member) {
						progress.dismiss();
						// Status 2, 3 and 4 stop the choice with a message and keep the screen
						// open, and any other status proceeds. Here status 4 is blocked even when
						// ifFroCan is true.
						if (member.getStatus() == 2) {
							showAlertDialog_SingleModel(getString(R.string.member_del));
						} else if (member.getStatus() == 3) {
							showAlertDialog_SingleModel(getString(R.string.member_quit));
						} else if (member.getStatus() == 4) {
							showAlertDialog_SingleModel(getString(R.string.member_freeze));
						} else {
							Intent it = new Intent();
							it.putExtra("memberid", member.getMemberid());
							it.putExtra("dynamic_passcode", dynamic_passcode);
							it.putExtra("ifScanner", ifScanner);
							it.putExtra("nickName", member.getNickname());
							it.putExtra("mobile", member.getMobile());
							// Only when the caller is Mainpage_SlidingMenu does the lookup open
							// Activity_PackageAndRecharge. Every other caller gets the same extras
							// back as the result.
							if (!TextUtils.isEmpty(className)
									&& className.equals(Mainpage_SlidingMenu.class
											.getName())) {
								it.setClass(Activity_ChooseMember.this,
										Activity_PackageAndRecharge.class);
								startActivity(it);
							} else {
								setResult(RESULT_OK, it);
							}
							finish();
						}
					}

					@Override
					public void onGetVcardByMobileFailed(
							ResponseError errotInfo) {
						progress.dismiss();
						showAlertDialog_SingleModel(errotInfo.errorMessage);
					}
				});
		// Only shopid and mobile go to the server. The dynamic passcode is just forwarded in the
		// result intent.
		webUtil_GetMemberByMobile.getVcardByMobile(shopid, mobile);

	}

	@Override
	protected void onResume() {

		super.onResume();

		// A new CameraManager is made on each resume, and handler is cleared so that initCamera
		// builds a fresh decode handler for it.
		cameraManager = new CameraManager(getApplication());

		handler = null;

		// If the surface survived the pause, the camera starts now. Otherwise surfaceCreated calls
		// initCamera once the surface exists.
		if (isHasSurface) {
			initCamera(scanPreview.getHolder());
		} else {
			// 重新设置Callback
			scanPreview.getHolder().addCallback(this);
		}

		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		// The flash is switched off while the camera is still open, before closeDriver releases
		// it.
		if (flashOpend) {
			Camera.Parameters parameter = cameraManager.getCamera()
					.getParameters();
			parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			cameraManager.getCamera().setParameters(parameter);
			flashOpend = false;
		}

		// Decoding is stopped before the driver is closed, so that the handler no longer uses the
		// camera.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}

		inactivityTimer.onPause();
		beepManager.close();
		// 释放Camera
		cameraManager.closeDriver();

		// The callback is removed only in the case where onResume added it.
		if (!isHasSurface) {
			// 移除SurfaceHolder的回调
			scanPreview.getHolder().removeCallback(this);
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {

		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}

		// 打开Camera硬件设备
		if (!cameraManager.isOpen()) {
			try {
				cameraManager.openDriver(surfaceHolder);

				// 创建一个handler来打开预览，解码模式768
				if (handler == null) {
					handler = new CaptureActivityHandler(
							Activity_ChooseMember.this, cameraManager,
							768);
				}

				initCrop();
			} catch (IOException ioe) {
				// Failure only shows a toast; the activity stays open without a working preview.
				displayFrameworkBugMessageAndExit();
			} catch (RuntimeException e) {
				displayFrameworkBugMessageAndExit();
			}
		}
	}

	private void displayFrameworkBugMessageAndExit() {
		Toast.makeText(this,
				getResources().getString(R.string.camreerror),
				Toast.LENGTH_LONG).show();
	}

	public void restartPreviewAfterDelay(long delayMS) {
		// Posts restart_preview to the decode handler. After onPause, handler is null, so nothing
		// happens.
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Handler scan result
	 * 
	 * @param rawResult
	 * @param bundle
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		// The scanned text must contain "mobile=" followed later by "&keys="; for
		// "…mobile=123&keys=abc" the mobile is "123" and the passcode "abc". If either marker is
		// absent, the result is ignored and the preview restarts.
		String[] parts = rawResult.getText().split("mobile=");
		String[] values = parts.length < 2 ? null : parts[1].split("&keys=");
		if (values == null || values.length < 2) {
			restartPreviewAfterDelay(0L);
			return;
		}
		// Only the first two pieces are used, so "mobile=1&keys=a&keys=b" gives mobile "1" and
		// passcode "a".
		String dynamic_passcode = values[1];
		String mobile = values[0];
		this.getMemberByMobile(dynamic_passcode, mobile, true);

		// The inactivity timer is reset and the beep plays once a lookup has started. A malformed
		// code returns earlier without either.
		inactivityTimer.onActivity();

		beepManager.playBeepSoundAndVibrate();

	}

	private void initCrop() {
		// The resolution's y becomes the width and its x the height, so the crop is computed in
		// the same orientation as the on-screen layout.
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;

		/**
		 * 获取布局中扫描框的位置信息
		 */
		int[] location = new int[2];
		scanCropView.getLocationInWindow(location);

		int cropLeft = location[0];
		// getLocationInWindow counts from the top of the window, so the status bar height is
		// subtracted to measure the top below the status bar.
		int cropTop = location[1] - getStatusBarHeight();

		int cropWidth = scanCropView.getWidth();
		int cropHeight = scanCropView.getHeight();

		/**
		 * 获取布局容器的宽高
		 */
		int containerWidth = scanContainer.getWidth();
		int containerHeight = scanContainer.getHeight();

		/**
		 * 计算最终截取的矩形的左上角顶点x坐标
		 */
		int x = cropLeft * cameraWidth / containerWidth;
		/**
		 * 计算最终截取的矩形的左上角顶点y坐标
		 */
		int y = cropTop * cameraHeight / containerHeight;

		/**
		 * 计算最终截取的矩形的宽度
		 */
		int width = cropWidth * cameraWidth / containerWidth;
		/**
		 * 计算最终截取的矩形的高度
		 */
		int height = cropHeight * cameraHeight / containerHeight;

		/**
		 * 生成最终的截取的矩形
		 */
		mCropRect = new Rect(x, y, width + x, height + y);
	}

	public Rect getCropRect() {
		return mCropRect;
	}

	private int getStatusBarHeight() {
		// 获取status_bar_height资源的ID
		int result = 0;
		try {
			// The internal dimen class is read by reflection to get the status_bar_height resource
			// id, which is then resolved to pixels. Any exception leaves the result at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			result = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private void initEvent() {
		// position indexes mList directly, so the placeholder entry at position 0, when present,
		// is chosen with an empty memberid. This listener is set again after every successful
		// load.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Member member = mList.get(position);
				memberid = member.getMemberid();
				clickEvent(member);
			}

		});
	}

	protected void clickEvent(Member member) {
		// For an Activity_Card_Detaile caller with the self_only extra set, a member without a
		// head image is refused, and the screen stays open.
		if ((!CheckEmptyUtils.isEmpty(className))
				&& className.equals(Activity_Card_Detaile.class.getName())
				&& CheckEmptyUtils.isEmpty(member.getHeadimg())
				&& getIntent().getBooleanExtra("self_only", false)) {
			new CControl_AlertDialog_IOS.Builder(this)
					.setMessage("操作失败\n请到会员管理中上传会员头像")
					.setSingleMode(getResources().getString(R.string.ok))
					.create().show();
		} else {
			// Because && binds tighter than ||, this case applies when memberid is empty and
			// className is either empty or none of the four names listed. It returns only the
			// empty memberid.
			if (CheckEmptyUtils.isEmpty(memberid)
					&& (TextUtils.isEmpty(className)
							|| (!className
									.equals(Mainpage_SlidingMenu.class.getName())
									&& !className
											.equals(Activity_PackageAndRecharge.class
													.getName())
									&& !className
											.equals(Activity_MemberAdd.class
													.getName())) && !className
							.equals(Activity_Member_Edit.class.getName()))) {
				Intent it = new Intent();
				it.putExtra("memberid", memberid);
				setResult(RESULT_OK, it);
			} else {
				// Frozen members (status 4) are refused unless ifFroCan is set. The method returns
				// before finish, so the list stays open.
				if (member.getStatus() == 4 && !ifFroCan) {
					showAlertDialog_SingleModel(getString(R.string.member_freeze));
					return;
				} else {
					Intent it = new Intent();
					it.putExtra("memberid", memberid);
					it.putExtra("member", member);
					it.putExtra("nickName", member.getNickname());
					it.putExtra("mobile", member.getMobile());
					// An Activity_Card_Coupon_List caller gets Activity_PackageAndRecharge opened
					// with the member. Every other caller receives the extras as the result.
					if (!TextUtils.isEmpty(className)
							&& className
									.equals(Activity_Card_Coupon_List.class
											.getName())) {
						it.setClass(this, Activity_PackageAndRecharge.class);
						startActivity(it);
					} else {
						setResult(RESULT_OK, it);
					}
				}
			}

			finish();
		}
	}

	private void selectMembers() {
		this.showProgressbar();
		// refresh resets the offset to 0, and a load-more advances it before the request. After
		// two load-mores, count is 40, which asks for rows 41 to 60.
		if (!refresh) {
			count += 20;
		} else {
			count = 0;
		}
		// Requests 20 rows from offset count, with only the listed fields.
		webUtil_GetMemberList.getMemberList(
				filters,
				"memberid,mobile,nickname,headimg,amount,status,pcardid,shop_memo,change,consume_authorize,pay_password_is_set",
				20, count, 0);
	}

	/**
	 * 拼接过滤
	 */
	private void getFilters() {
		JSONArray jsonarr = new JSONArray();

		List<Object> statusList = new ArrayList<Object>();
		// Only members with status 1 or 4 are listed. Status 4 entries are then filtered again by
		// clickEvent.
		statusList.add(1);
		statusList.add(4);
		Filters sFilters = new Filters("status", "in", statusList);
		jsonarr.put(sFilters);
		if (!TextUtils.isEmpty(className)
				&& !className.equals(Mainpage_SlidingMenu.class.getName())) {
			if (className.equals(Activity_PackageAndRecharge.class.getName())) {
			} else {
			}
		}
		// A search term adds one OR group of three single-filter lists, so a row matches if its
		// mobile, nickname or pcardid is like the term.
		if (!TextUtils.isEmpty(search_info)) {

			Filters mobileFilters = new Filters("member.mobile", "like",
					search_info);
			Filters nameFilters = new Filters("nickname", "like", search_info);
			Filters pcardidFilters = new Filters("pcardid", "like", search_info);
			List<Filters> mobileList = new ArrayList<Filters>();
			mobileList.add(mobileFilters);
			List<Filters> nameList = new ArrayList<Filters>();
			nameList.add(nameFilters);
			List<Filters> pcardidList = new ArrayList<Filters>();
			pcardidList.add(pcardidFilters);
			List<List<Filters>> or = new ArrayList<List<Filters>>();
			or.add(mobileList);
			or.add(nameList);
			or.add(pcardidList);
			Or_Search or_Search = new Or_Search(or);
			jsonarr.put(or_Search);
		}
		try {
			// Gson serializes the JSONArray by its fields, so the items come out under a "values"
			// key, which is read back as array text. On a JSONException, filters keeps its
			// previous value.
			filters = new JSONObject(new Gson().toJson(jsonarr))
					.getString("values");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showProgressbar() {
		// Each call replaces progress, so callbacks dismiss only the most recent dialog.
		progress = CustomerControl_ProgressBar.show(this,
				getResources().getString(R.string.wait), false, null);
	}

	class GetMemberListListener implements Interface_GetMemberList {
		@Override
		public void onGetMemberListSuccess(List<Member> liMembers) {
			progress.dismiss();
			if (refresh) {
				pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				// The response list itself becomes mList, and the placeholder below is inserted
				// into it.
				mList = liMembers;
				// Unless the caller is one of the seven activities listed, a placeholder Member
				// named by R.string.sanKe with an empty memberid is put at position 0. It survives
				// later appends because those add to the end.
				if (TextUtils.isEmpty(className)
						|| !(className.equals(Mainpage_SlidingMenu.class
								.getName())
								|| className
										.equals(Activity_PackageAndRecharge.class
												.getName())
								|| className
										.equals(Activity_GiveCoupon.class
												.getName())
								|| className.equals(Activity_MemberAdd.class
										.getName()) || className
									.equals(Activity_Member_Edit.class.getName())
								|| className.equals(Activity_Card_Detaile.class
										.getName())
								|| className
										.equals(Activity_Card_Coupon_List.class
												.getName()))) {
					Member member = new Member();
					member.setNickname(getString(R.string.sanKe));
					member.setMemberid("");
					mList.add(0, member);
				}
			} else {
				pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				if (mList == null) {
					mList = new ArrayList<Member>();
				}
				mList.addAll(liMembers);
			}

			// With no rows, the pull layout is hidden and the empty-state view is shown instead.
			if (mList.size() == 0) {
				pulltofresh.setVisibility(View.GONE);
				relativeLayout_no.setVisibility(View.VISIBLE);

			} else {
				pulltofresh.setVisibility(View.VISIBLE);
				relativeLayout_no.setVisibility(View.GONE);

			}

			// The adapter is built once with the memberid at that moment. After that, every
			// response swaps its list and notifies it, whether refreshing or appending.
			if (refresh || adapter_Choose_Member == null) {
				if (adapter_Choose_Member == null) {
					adapter_Choose_Member = new Adapter_Choose_Member(
							Activity_ChooseMember.this, mList, memberid);
					listView.setAdapter(adapter_Choose_Member);
				} else {
					adapter_Choose_Member.setListMembers(mList);
					adapter_Choose_Member.notifyDataSetChanged();
				}
			} else {
				adapter_Choose_Member.setListMembers(mList);
				adapter_Choose_Member.notifyDataSetChanged();
			}
			initEvent();
		}

		@Override
		public void onGetMemberListFailed(String errorMessage) {
			progress.dismiss();
			showAlertDialog_SingleModel(errorMessage);
			// A failed load-more rolls count back by 20, so a retry asks for the same page. For
			// example, 20 becomes 40 on the request and then returns to 20.
			if (refresh) {
				pulltofresh
						.refreshFinish(PullToRefreshLayout.FAIL);
			} else {
				count -= 20;
				pulltofresh
						.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}

	}

	private void showAlertDialog_SingleModel(String message) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
				this);
		builder.setMessage(message)
				.setSingleMode(getResources().getString(R.string.ok)).create()
				.show();
	}

	private void setActionBar() {
		ActionBar actionbar = this.getActionBar();
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionbar.setCustomView(R.layout.layout_actionbar);
		TextView textview_title = (TextView) actionbar.getCustomView()
				.findViewById(R.id.textview_actinbar_title);
		textview_title.setText(getString(R.string.member));
		actionbar.getCustomView().findViewById(R.id.button_actionbar_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Back closes the keyboard if it is open and turns the flash off before
						// finishing.
						if (CommonMethod.isKeyboardShown(arg0.getRootView())) {
							CommonMethod.closeKeyBoard(context);
						}
						if (flashOpend) {
							Camera.Parameters parameter = cameraManager
									.getCamera().getParameters();
							parameter
									.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
							cameraManager.getCamera().setParameters(parameter);
							flashOpend = false;
						}
						inactivityTimer.onActivity();
						finish();
					}
				});
		ImageView iv_add = (ImageView) actionbar.getCustomView()
				.findViewById(R.id.button_actionbar_image);
		iv_add.setImageResource(R.drawable.sousuo);
		iv_add.setVisibility(View.VISIBLE);
		// The search icon opens Activity_Search_Normal, whose choice arrives in onActivityResult
		// under CODE_SEARCH.
		iv_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, Activity_Search_Normal.class);
				startActivityForResult(intent, CODE_SEARCH);
			}
		});
	}

	/**
	 * True while the preview surface exists. onResume uses it to start the camera at once, and
	 * onPause uses it to decide whether to remove the callback.
	 */
	private boolean isHasSurface = false;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// The guard keeps initCamera to a single call for each created surface.
		if (!isHasSurface) {
			isHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isHasSurface = false;
	}

}
