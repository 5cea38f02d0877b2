/*
 * Runs the screen where a merchant gives a coupon package either to a member or as standalone
 * numbered coupons. onCreate reads the coupon, member and caller class name from the launching
 * Intent, then builds the views and fills them through the presenter. The chosen package (coupon),
 * chosen member and picked coupon numbers (numberList) are shared state. Row clicks, the
 * bind-member action sheet and onActivityResult update that state, and the action-bar confirm
 * button checks it before calling presenter.sendCoupon. The presenter reports back through
 * onSendPackageSuccess or onSendPackageFailed.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.CouponNumber;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.mvp.SendCouponPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.SendCouponView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 赠送优惠券
 */

public class Activity_GiveCoupon extends Activity_Base implements SendCouponView {
    @BindView(R.id.linearlayout_content)
    public LinearLayout llContent;
    @BindView(R.id.item_iv_info)
    public ImageView ivInfo;
    @BindView(R.id.item_name)
    public TextView tvName;
    @BindView(R.id.item_function)
    public TextView tvFunction;
    @BindView(R.id.item_member)
    public TextView tvMember;
    @BindView(R.id.item_iv_main)
    public ImageView ivMain;
    @BindView(R.id.item_card_number)
    public TextView tvNumber;
    @BindView(R.id.ll_check)
    public LinearLayout llCheck;
    @BindView(R.id.item_iv_choose)
    public CheckBox cbChoose;
    @BindView(R.id.rl_bind_member_item)
    public RelativeLayout rlBindMember;
    @BindView(R.id.tv_is_bind_member)
    public TextView isBindMember;
    @BindView(R.id.rl_member_item)
    public RelativeLayout rlMember;
    @BindView(R.id.rl_number_item)
    public RelativeLayout rlNumber;
    @BindView(R.id.tv_number)
    public TextView rvNumber;
    @BindView(R.id.rl_detail_item)
    public RelativeLayout rlDetail;
    @BindView(R.id.iv_member_headimg)
    public ImageView ivMemberHead;
    @BindView(R.id.tv_member_name)
    public TextView tvMemberName;
    @BindView(R.id.tv_member_remark)
    public TextView tvMemberRemark;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(R.id.rl_coupon_number_item)
    public RelativeLayout rlCouponNumber;
    @BindView(R.id.tv_coupon_number)
    public TextView tvCouponNumber;
    @BindView(R.id.tv_must_fill)
    public FontTextView tvMustFill;

    /**
     * Used to load the selected member's head image in onActivityResult.
     */
    private ImageLoader imageLoader;
    private SendCouponPresenter presenter;
    private GlobalInfo globalInfo;

    /**
     * Request codes for startActivityForResult; onActivityResult tells the three returned results
     * apart only by these distinct values.
     */
    private final int SELECT_MEMBER = 10001;//选择会员
    private final int COUPON_NUMBER = 10002;
    private final int SELECT_COUPON = 10003;

    /**
     * Compared with Activity_Member_Detaile's simple name to switch the screen into a fixed-member
     * mode, both in initView and on confirm.
     */
    private String className;//上个界面的类名

    /**
     * Package being given; it comes from the Intent and is replaced when another package is picked
     * (SELECT_COUPON).
     */
    private RechargePackage coupon;
    /**
     * Recipient; it is preset from the Intent in member-detail mode, set by SELECT_MEMBER, and
     * reset to null when "否" is chosen.
     */
    private Member member;
    /**
     * Coupon numbers picked in Activity_CouponNumber; it is sent back there so earlier picks
     * persist, and it is cleared whenever the bind choice changes.
     */
    private List<CouponNumber> numberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_coupon);
        // Binding must come before initView and setActionBar, which touch the bound fields.
        ButterKnife.bind(this);
        imageLoader=ImageLoaderUtil.instanceImageLoader(context);
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        coupon= (RechargePackage) getIntent().getSerializableExtra("coupon");
        // The presenter is created before initView because setData, reached from initView, calls
        // it.
        presenter = new SendCouponPresenter(this, this);
        member= (Member) getIntent().getSerializableExtra("member");
        className=getIntent().getStringExtra("className");

        setActionBar();
        initView();
    }

    /**
     * Sets the static look, hides the member rows in member-detail mode, and installs the quantity
     * watcher before setData writes the first value, so that "1" also passes through it.
     */
    private void initView() {
        llContent.setBackgroundResource(R.drawable.vipinformation_quan_bg);

        // Opened from a member's detail page, the member is already known, so the bind-choice,
        // chooser and detail rows are hidden.
        if (className.equals(Activity_Member_Detaile.class.getSimpleName())){
            rlBindMember.setVisibility(View.GONE);
            rlMember.setVisibility(View.GONE);
            rlDetail.setVisibility(View.GONE);
        }

        ivInfo.setImageResource(R.drawable.goukachongzhi_card_icon_change);
        tvMember.setVisibility(View.GONE);
        ivMain.setVisibility(View.GONE);
        tvNumber.setVisibility(View.GONE);
        llCheck.setVisibility(View.VISIBLE);
        cbChoose.setBackgroundResource(R.drawable.goukachongzhi_card_icon_chooseall);
        // The member detail row stays hidden until onActivityResult receives a chosen member.
        rlDetail.setVisibility(View.GONE);

        tvMustFill.setVisibility(View.GONE);

        //限制只能输入正整数
        etNumber.addTextChangedListener(new TextWatcher() {
            // length is recorded but not read; location keeps the cursor position from before the
            // edit.
            int length=0;
            int location=0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                length=s.length();
                location=etNumber.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the quantity within 0–100: any non-empty text outside that range is
                // replaced by "100". For example, typing "150" or "01" fails the pattern and
                // becomes "100", while "42" passes unchanged.
                String str=s.toString();
                if (!TextUtils.isEmpty(str)){
                    Pattern p = Pattern.compile("^(100|[1-9]\\d|\\d)$");
                    Matcher m = p.matcher(str);
                    if(!m.find()) {
                        if(!"".equals(str)) {
                            // The replacement "100" matches the pattern, so the nested
                            // onTextChanged that setText triggers does not replace it again.
                            etNumber.setText("100");
                            // Restores the cursor to where it was before the edit, clamped to the
                            // new length; for example, a position of 3 in "150" stays 3 in "100".
                            etNumber.setSelection(Math.min(location, etNumber.getText().length()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the field when the value is 0, since the pattern lets "0" through; an
                // empty field is left for the confirm check to reject.
                String str=s.toString();
                if (!TextUtils.isEmpty(str)){
                    int i = Integer.parseInt(s.toString());
                    if (i <= 0) {
                        etNumber.setText("");
                    }
                }
            }
        });

        setData();
    }

    /**
     * Shows the current coupon's name and its function text, which the presenter builds from the
     * package, then resets the quantity to "1". It also runs after a new package is picked.
     */
    private void setData() {
        ArrayList<String> list = presenter.functionAddToList(coupon);
        String function = presenter.listToString(list);

        tvName.setText(coupon.getPackage_name());
        tvFunction.setText(function);
        etNumber.setText("1");
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText("赠送优惠券");
        //返回
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(view -> finish());
        //确定
        Button btnConfirm = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        btnConfirm.setText(R.string.ok);
        btnConfirm.setVisibility(View.VISIBLE);
        // Validation depends on the mode. In member-detail mode only a quantity is required. In
        // the other mode, "是" requires a member and a quantity, and "否" requires coupon numbers.
        // If the label holds neither value, the click does nothing.
        btnConfirm.setOnClickListener(view -> {
            if (className.equals(Activity_Member_Detaile.class.getSimpleName())){
                if ("".equals(etNumber.getText().toString())){
                    showAlertDialog("请输入数量");
                }else {
                    int num=Integer.parseInt(etNumber.getText().toString());
                    String couponNumber = tvCouponNumber.getText().toString().trim();
                    // In this mode member comes from the Intent, and the gift is always sent as
                    // bound to a member.
                    presenter.sendCoupon(member.getMemberid(), coupon.getPackageid(), num, true, couponNumber);
                }
            }else {
                if ("是".equals(isBindMember.getText())){
                    if (member==null){
                        showAlertDialog("请选择会员");
                    }else if ("".equals(etNumber.getText().toString())){
                        showAlertDialog("请输入数量");
                    }else {
                        int num=Integer.parseInt(etNumber.getText().toString());
                        String couponNumber = tvCouponNumber.getText().toString().trim();
                        presenter.sendCoupon(member.getMemberid(), coupon.getPackageid(), num, true, couponNumber);
                    }
                }else if ("否".equals(isBindMember.getText())){
                    String couponNumber = tvCouponNumber.getText().toString().trim();
                    if ("".equals(couponNumber)){
                        showAlertDialog("请输入优惠券编号");
                    }else {
                        // Unbound gifts send an empty member id and a count of 0; the comma-joined
                        // coupon numbers identify what is given.
                        presenter.sendCoupon("", coupon.getPackageid(), 0, false, couponNumber);
                    }
                }
            }
        });
    }

    /**
     * rl_member_item and rl_detail_item both reopen the member chooser, so a chosen member can be
     * replaced.
     */
    @OnClick({R.id.rl_bind_member_item,R.id.rl_coupon_number_item,R.id.rl_member_item,R.id.rl_detail_item,R.id.linearlayout_content})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_bind_member_item://选择是否绑定会员
                showIsBindMemberDialog();
                break;
            case R.id.rl_coupon_number_item://选择优惠券编号
                Intent intent2 = new Intent(this, Activity_CouponNumber.class);
                intent2.putExtra("numberList", (Serializable) numberList);
                // The size limit is passed only when binding to a member and a quantity is
                // entered; for "否", no count is given.
                if ("是".equals(isBindMember.getText()) && !TextUtils.isEmpty(etNumber.getText().toString())){
                    intent2.putExtra("size",Integer.parseInt(etNumber.getText().toString()));
                }
                startActivityForResult(intent2,COUPON_NUMBER);
                break;
            case R.id.rl_member_item:
                Intent intent3 = new Intent(this,Activity_ChooseMember.class);
                intent3.putExtra("className", getClass().getName());
                startActivityForResult(intent3, SELECT_MEMBER);
                break;
            case R.id.rl_detail_item:
                Intent intent4= new Intent(this,Activity_ChooseMember.class);
                intent4.putExtra("className", getClass().getName());
                startActivityForResult(intent4, SELECT_MEMBER);
                break;
            case R.id.linearlayout_content:// 选择其它套餐
                Intent intentPackage = new Intent(this, Activity_SelectPackage.class);
                // Tells the selector to list coupon packages and which package is current.
                intentPackage.putExtra("type", "coupon");
                intentPackage.putExtra("packageid", coupon.getPackageid());
                intentPackage.putExtra("className", getLocalClassName());
                startActivityForResult(intentPackage, SELECT_COUPON);
                break;
        }
    }

    private void showIsBindMemberDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionText_cancel(R.string.cancel, R.color.text_color);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation("是", R.color.green_login);
        builder.addActionOtherOperation("否",R.color.green_login);
        // Index -1 is the cancel action and only dismisses. 0 ("是") shows the member and quantity
        // rows, and 1 ("否") hides them, drops the member and shows the must-fill mark. Both
        // choices clear the picked numbers because they were chosen for the other mode.
        builder.setActionClickListener((actionSheet, index) -> {
            switch (index){
                case -1:
                    actionSheet.dismiss();
                    break;
                case 0://是
                    rlMember.setVisibility(View.VISIBLE);
                    rlNumber.setVisibility(View.VISIBLE);
                    tvMustFill.setVisibility(View.GONE);
                    tvCouponNumber.setText("");
                    numberList.clear();
                    actionSheet.dismiss();
                    isBindMember.setText("是");
                    break;
                case 1://否
                    rlMember.setVisibility(View.GONE);
                    rlDetail.setVisibility(View.GONE);
                    rlNumber.setVisibility(View.GONE);
                    tvMustFill.setVisibility(View.VISIBLE);
                    tvCouponNumber.setText("");
                    numberList.clear();
                    actionSheet.dismiss();
                    isBindMember.setText("否");
                    member=null;
                    break;
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch runs only on RESULT_OK, so a cancelled child screen leaves the state
        // unchanged.
        if (requestCode==SELECT_MEMBER&&resultCode==RESULT_OK){
            member= (Member) data.getSerializableExtra("member");
            // Swaps the chooser row for the detail row showing the picked member's name, remark
            // and, if there is one, a head image requested at size 300.
            rlMember.setVisibility(View.GONE);
            rlDetail.setVisibility(View.VISIBLE);
            tvMemberName.setText(member.getNickname());
            tvMemberRemark.setText(member.getShop_memo());
            if (!CheckEmptyUtils.isEmpty(member.getHeadimg())) {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(),300), ivMemberHead, ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }else if (requestCode==COUPON_NUMBER&&resultCode==RESULT_OK){
            // Joins the numbers with commas and no trailing separator; numbers 1001, 1002 and 1003
            // give "1001,1002,1003", which the confirm button later sends.
            numberList= (List<CouponNumber>) data.getSerializableExtra("numberList");
            StringBuilder builder = new StringBuilder();
            for (int i=0; i<numberList.size(); i++){
                if (i==numberList.size()-1){
                    builder.append(numberList.get(i).getNumber());
                }else {
                    builder.append(numberList.get(i).getNumber()).append(",");
                }
            }
            tvCouponNumber.setText(builder.toString());
        }else if (requestCode==SELECT_COUPON&&resultCode==RESULT_OK){
            coupon= (RechargePackage) data.getSerializableExtra("coupon");
            // Reapplying setData also resets the quantity to "1".
            setData();
        }
    }

    @Override
    public void onSendPackageSuccess() {
        // The dialog is finished only on success; on failure the screen stays open with an alert
        // so the input can be corrected.
        new ToastUtils(this).showCustomToast(1,"赠送成功");
        finish();
    }

    @Override
    public void onSendPackageFailed(String errorMessage) {
        showAlertDialog(errorMessage);
    }

    private void showAlertDialog(String msg)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_GiveCoupon.this);
        builder.setSingleMode(getResources().getString(R.string.ok)).setMessage(msg).create().show();
    }
}
