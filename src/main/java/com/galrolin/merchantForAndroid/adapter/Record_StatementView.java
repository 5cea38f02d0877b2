/*
 * Renders one row of a transaction statement inside this LinearLayout. Every constructor inflates
 * the item_record_statements layout and keeps its head image and text views. Each setData overload
 * then fills those views from one kind of record: order, recharge, arrears clearing, refund, give,
 * reward or commission. Most overloads pick a head image, build the amount line, show the member
 * nickname or the R.string.sanKe text, show the time from CommonMethod.dateDiff, and show the
 * employee nickname. Long names are cut to six characters plus "...". The child views are the only
 * state the overloads share, so setData can be called again on the same row; the Order overload
 * resets colours and alpha before it applies the status styling.
 */
package com.galrolin.merchantForAndroid.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

public class Record_StatementView extends LinearLayout
{
    /**
     * Kept so that the setData overloads can look up strings and colours after construction.
     */
    private Context context;
    private ImageView trade_imgview_head;
    private TextView trade_text_money;
    private TextView trade_text_status;
    private TextView trade_textview_member;
    private TextView trade_textview_time;
    private TextView trade_textview_employee;
    /**
     * Loader from ImageLoaderUtil, used by every overload that shows a remote head image.
     */
    private ImageLoader imageLoader;
    public Record_StatementView(Context context) {
        super(context);
        initilize(context);
    }

    public Record_StatementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initilize(context);
    }

    public Record_StatementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initilize(context);
    }
    /**
     * The layout is inflated with a null parent, so its root layout params are not applied; lines
     * below give it full width and wrapped height before adding it as the only child.
     */
    private void initilize(Context context) {
        this.context=context;
        imageLoader=ImageLoaderUtil.instanceImageLoader(context);
        View rootView=LayoutInflater.from(context).inflate(R.layout.item_record_statements,null);
        LinearLayout.LayoutParams lParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(lParams);
        addView(rootView);
        trade_imgview_head= (ImageView) rootView.findViewById(R.id.trade_imgview_head);
        trade_text_money= (TextView) rootView.findViewById(R.id.trade_text_money);
        trade_text_status= (TextView) rootView.findViewById(R.id.trade_text_status);
        trade_textview_time= (TextView) rootView.findViewById(R.id.trade_textview_time);
        trade_textview_member= (TextView) rootView.findViewById(R.id.trade_textview_member);
        trade_textview_employee= (TextView) rootView.findViewById(R.id.trade_textview_employee);
    }
    /**
     * Fills the row from an order; money values are stored in cents and divided by 100.0, so an
     * order_total of 1250 is formatted from 12.5.
     */
    public void setData(Order order){
        Member member=order.getMember();
        Scense scense=order.getScene();
        Employee employee=order.getEmployee();
        // An empty member id gets the shouyin_touxiangsk drawable; a member id whose member is
        // missing or has no headimg gets shouyin_touxiangmr; otherwise the image is loaded through
        // CommonMethod.downloadImg with size 300.
        if(CheckEmptyUtils.isEmpty(order.getMemberid())){
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }else{
            if(member==null||CheckEmptyUtils.isEmpty(member.getHeadimg())){
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            }else {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(),300),trade_imgview_head,ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
        // order_total is shown first, and the next line replaces it with total_payment when status
        // is 1, so paid orders show the amount actually paid.
        trade_text_money.setText(context.getString(R.string.consume_t)+ CommonMethod.formatToString(order.getOrder_total()/100.0));
        if(order.getStatus()==1){
            trade_text_money.setText(context.getString(R.string.consume_t)+CommonMethod.formatToString(order.getTotal_payment()/100.0));
        }
        // Builds the nickname, or the sanKe text, followed by "-" and the scene name when one
        // exists; each part over six characters is cut, so "Alexandra" at "Table12345" becomes
        // "Alexan...-Table1...".
        StringBuffer mem_ni=new StringBuffer();
        if(member==null||CheckEmptyUtils.isEmpty(member.getNickname())){
            mem_ni.append(context.getString(R.string.sanKe));
        }else{
            mem_ni.append(member.getNickname().length()>6?member.getNickname().substring(0,6)+"...":member.getNickname());
        }
        if(scense!=null&&!CheckEmptyUtils.isEmpty(scense.getScene_name())) {
            mem_ni.append(scense.getScene_name().length()>6?"-"+scense.getScene_name().substring(0,6)+"...":"-"+scense.getScene_name());
        }
        trade_textview_member.setText(mem_ni.toString());
        // The add time goes through CommonMethod.dateDiff rather than being shown raw.
        trade_textview_time.setText(CommonMethod.dateDiff(order.getAddtime()));
        // An order without an employee (e.g. one made from a reservation) shows no employee name;
        // an employee must have a non-null nickname.
        trade_textview_employee.setText(employee==null?"":employee.getNickname().length()>6?employee.getNickname().substring(0,6)+"...":employee.getNickname());
        //set textview color
        trade_text_money.setTextColor(context.getResources().getColor(R.color.black));
        trade_text_status.setTextColor(context.getResources().getColor(R.color.black));
        trade_textview_member.setTextColor(context.getResources().getColor(R.color.text_right_color));
        trade_textview_time.setTextColor(context.getResources().getColor(R.color.black));
        trade_textview_employee.setTextColor(context.getResources().getColor(R.color.text_right_color));
        // Colours and full opacity are reset on every call, so a row filled earlier with a status
        // -1 order does not keep the grey text and 0.4 alpha.
        trade_imgview_head.setAlpha(1.0f);
        //set status text and dimmed look
        if(order.getStatus()==0){
            // Status 0 shows this literal in the red_warn colour.
            trade_text_status.setText("（未付款）");
            trade_text_status.setTextColor(context.getResources().getColor(R.color.red_warn));
        }else if(order.getStatus()==-1){
            // Status -1 clears the status text and greys out every other field, with the head
            // image at 0.4 alpha.
            trade_text_status.setText("");
            trade_imgview_head.setAlpha(0.4f);
            trade_text_money.setTextColor(context.getResources().getColor(R.color.text_color));
            trade_textview_member.setTextColor(context.getResources().getColor(R.color.text_color));
            trade_textview_time.setTextColor(context.getResources().getColor(R.color.text_color));
            trade_textview_employee.setTextColor(context.getResources().getColor(R.color.text_color));
        }else if(order.getStatus()==-2 || order.getStatus()==-3){
            // Statuses -2 and -3 both get the same marker; every other status gets empty status
            // text.
            trade_text_status.setText("（退）");
        }else{
            trade_text_status.setText("");
        }
    }


    /**
     * Fills the row from a recharge; unlike the Order overload, it restores only the head image
     * alpha and leaves the text colours unchanged.
     */
    public void setData(Recharge recharge){
        Member member=recharge.getMember();
        Employee employee=recharge.getEmployee();
        trade_imgview_head.setAlpha(1.0f);
        // Same head image rule as the Order overload, with the branches written in the opposite
        // order.
        if(!CheckEmptyUtils.isEmpty(recharge.getMemberid())) {
            if (member == null ||CheckEmptyUtils.isEmpty(member.getHeadimg())) {
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            } else {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 300), trade_imgview_head, ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }else{
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }
        // Types 0 and 1 both show the order name, "x" and the formatted count, for example "Card
        // x3"; other types leave the money text unchanged.
        if (recharge.getRecharge_type()==0) {
            trade_text_money.setText(recharge.getOrder_name() + "x" + CommonMethod.formatToString(recharge.getNum()));
        }else if(recharge.getRecharge_type()==1){
            trade_text_money.setText(recharge.getOrder_name() + "x" + CommonMethod.formatToString(recharge.getNum()));
        }
        // Only status -3 shows a marker; status 1 and every other status clear it.
        if(recharge.getStatus()==1){
            trade_text_status.setText("");
        }else if(recharge.getStatus()==-3){
            trade_text_status.setText("（退）");
        }else{
            trade_text_status.setText("");
        }
        if(member!=null&&!CheckEmptyUtils.isEmpty(member.getNickname())){
            trade_textview_member.setText(member.getNickname().length()>6?member.getNickname().substring(0,6)+"...":member.getNickname());
        }else{
            trade_textview_member.setText(context.getString(R.string.sanKe));
        }
        trade_textview_time.setText(CommonMethod.dateDiff(recharge.getAddtime()));
        // The employee name is set only when an employee id is present; a null employee (one no
        // longer in the shop) shows no name.
        if(!CheckEmptyUtils.isEmpty(recharge.getEmployeeid())){
            trade_textview_employee.setText(employee==null?"":employee.getNickname().length()>6?employee.getNickname().substring(0,6)+"...":employee.getNickname());
        }

    }
    /**
     * Fills the row from an arrears clearing; the total is in cents, and the status text and alpha
     * are not touched.
     */
    public void setData(Clear_Arrears clear_arrears){
        Member member=clear_arrears.getMember();
        Employee employee=clear_arrears.getEmployee();
        if(CheckEmptyUtils.isEmpty(clear_arrears.getMemberid())){
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }else{
            if(member==null||CheckEmptyUtils.isEmpty(member.getHeadimg())){
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            }else {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(),300),trade_imgview_head,ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
        // The literal prefix is followed by total/100.0, so 5000 is formatted from 50.0.
        trade_text_money.setText("清赊"+CommonMethod.formatToString(clear_arrears.getTotal()/100.0));
        if(member!=null&&!CheckEmptyUtils.isEmpty(member.getNickname())){
            trade_textview_member.setText(member.getNickname().length()>6?member.getNickname().substring(0,6)+"...":member.getNickname());
        }else{
            trade_textview_member.setText(context.getString(R.string.sanKe));
        }
        trade_textview_time.setText(CommonMethod.dateDiff(clear_arrears.getAddtime()));
        trade_textview_employee.setText(employee==null?"":employee.getNickname().length()>6?employee.getNickname().substring(0,6)+"...":employee.getNickname());
    }

    /**
     * Fills the row from a refund, with the refund_quick string before the total in cents.
     */
    public void setData(Refund refund){
        Member member=refund.getMember();
        Employee employee=refund.getEmployee();
        if(CheckEmptyUtils.isEmpty(refund.getMemberid())){
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }else{
            if(member==null||CheckEmptyUtils.isEmpty(member.getHeadimg())){
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            }else {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(),300),trade_imgview_head,ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
        trade_text_money.setText(context.getString(R.string.record_refund_quick)+ CommonMethod.formatToString(refund.getTotal()/100.0));
        if(member!=null&&!CheckEmptyUtils.isEmpty(member.getNickname())){
            trade_textview_member.setText(member.getNickname().length()>6?member.getNickname().substring(0,6)+"...":member.getNickname());
        }else{
            // Passes the resource id directly; TextView resolves it to the same sanKe text that
            // the other overloads fetch through getString.
            trade_textview_member.setText(R.string.sanKe);
        }
        trade_textview_time.setText(CommonMethod.dateDiff(refund.getAddtime()));
        trade_textview_employee.setText(employee==null?"":employee.getNickname().length()>6?employee.getNickname().substring(0,6)+"...":employee.getNickname());
    }

    /**
     * Fills the row from a give record, showing the first gift package's name and the given count.
     */
    public void setData(Give give){
        Member member=give.getMember();
        Employee employee=give.getEmployee();
        if(CheckEmptyUtils.isEmpty(give.getMemberid())){
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }else{
            if(member==null||CheckEmptyUtils.isEmpty(member.getHeadimg())){
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            }else {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(),300),trade_imgview_head,ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
        // Only the first element of getGive() is read, so the list must be non-empty and that
        // element must have a non-null package_name.
        String package_name=give.getGive().get(0).getPackage_name();
        trade_text_money.setText("赠送"+(package_name.length()>6?package_name.substring(0,6)+"...":package_name)+"×"+CommonMethod.formatToString(give.getNum()));
        if(member!=null&&!CheckEmptyUtils.isEmpty(member.getNickname())){
            trade_textview_member.setText(member.getNickname().length()>6?member.getNickname().substring(0,6)+"...":member.getNickname());
        }else{
            trade_textview_member.setText(context.getString(R.string.sanKe));
        }
        trade_textview_time.setText(CommonMethod.dateDiff(give.getAddtime()));
        trade_textview_employee.setText(employee==null?"":employee.getNickname().length()>6?employee.getNickname().substring(0,6)+"...":employee.getNickname());
    }
    /**
     * Fills the row from a reward; the employee field is always cleared, whatever the record
     * holds.
     */
    public void setData(Reward reward){
        Member member=reward.getMember();
        reward.getEmployee();
        if(CheckEmptyUtils.isEmpty(reward.getMemberid())){
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }else{
            if(member==null||CheckEmptyUtils.isEmpty(member.getHeadimg())){
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            }else {
                imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(),300),trade_imgview_head,ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
        // A "cash" reward is in cents and divided by 100.0, while a "point" reward shows the raw
        // number; both use refund_amount instead of amount when status is -3; any other type
        // leaves the money text unchanged.
        if("cash".equals(reward.getReward_type())) {
            trade_text_money.setText("奖励" + (reward.getStatus() == -3 ? CommonMethod.formatToString(reward.getRefund_amount() / 100.0) : CommonMethod.formatToString(reward.getAmount() / 100.0)));
        }else if("point".equals(reward.getReward_type())) {
            trade_text_money.setText("奖励" + (reward.getStatus() == -3 ? reward.getRefund_amount() : reward.getAmount()));
        }
        // The refund marker depends only on status -3, the same test that chose refund_amount
        // above.
        trade_text_status.setText(reward.getStatus()==-3?"（退）":"");
        if(member!=null&&!CheckEmptyUtils.isEmpty(member.getNickname())){
            trade_textview_member.setText(member.getNickname().length()>6?member.getNickname().substring(0,6)+"...":member.getNickname());
        }else{
            trade_textview_member.setText(context.getString(R.string.sanKe));
        }
        trade_textview_time.setText(CommonMethod.dateDiff(reward.getAddtime()));
        trade_textview_employee.setText("");
    }
    /**
     * Fills the row from a commission; here the head image follows the employee rather than a
     * member.
     */
    public void setData(Commission commision){
        commision.getMember();
        Employee employee=commision.getEmployee();
        // The image comes from employee.getUser().getHeadimg(), so an employee that is present
        // must have a non-null user.
        if(CheckEmptyUtils.isEmpty(commision.getEmployeeid())){
            trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangsk);
        }else{
            if(employee==null||CheckEmptyUtils.isEmpty(employee.getUser().getHeadimg())){
                trade_imgview_head.setImageResource(R.drawable.shouyin_touxiangmr);
            }else {
                imageLoader.displayImage(CommonMethod.downloadImg(employee.getUser().getHeadimg(),300),trade_imgview_head,ImageLoaderUtil.createDisplayHeadImgOperatons());
            }
        }
        // Amounts are in cents; status -3 shows refund_amount and adds the marker on the next
        // line.
        trade_text_money.setText("提成"+(commision.getStatus()==-3?CommonMethod.formatToString(commision.getRefund_amount()/100.0):CommonMethod.formatToString(commision.getAmount()/100.0)));
        trade_text_status.setText(commision.getStatus()==-3?"（退）":"");
        // Commissions show no member, so the member text is cleared.
        trade_textview_member.setText("");
        trade_textview_time.setText(CommonMethod.dateDiff(commision.getAddtime()));
        // A null employee, allowed for the head image above, shows no employee name.
        trade_textview_employee.setText(employee==null?"":employee.getNickname().length()>6?employee.getNickname().substring(0,6)+"...":employee.getNickname());
    }
}
