/*
 * Runs the quick refund screen: it reads the refund amount, discount total and chosen product
 * items from the starting intent, loads the refund ways and lets the user split the refund across
 * them in a list. Refund ways come from two lists: repay_list_sk is filled once from the server's
 * pay types and is shown when no member is chosen; repay_list is rebuilt from the member's balance
 * cards whenever a member is picked, and the two are shown together. The adapter reports each
 * edit, which rewrites the pay-way total text. Submit checks that text, confirms, and sends the
 * refund. A failure that needs authorisation opens an auth screen, whose returned token triggers a
 * second submit.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Refund_Quick_PayList;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.ImageLoaderUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Card;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.Pay;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Record;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.entity.Refund_Item;
import com.galrolin.merchantForAndroid.entity.Refund_Pay;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.WebUtil_Refund;
import com.galrolin.merchantForAndroid.web.Webutil_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCardsByMemberid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Refund;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for all three web helpers created in onCreate, so each request's
 * result comes back through the on...Success and on...Failed methods below.
 */
public class Activity_Record_Refund_Quick_Submit extends Activity_Base implements Interface_GetPayTypesList,
        Interface_GetCardsByMemberid, Interface_Refund {
    /**
     * The view fields are filled by ViewUtils.inject in onCreate and stay null before that call.
     */
    @ViewInject(R.id.tv_memberName) private TextView tv_memberName ;
    @ViewInject(R.id.tv_remarks) private TextView tv_remarks;
    @ViewInject(R.id.iv_head) private ImageView iv_head;
    @ViewInject(R.id.ev_memo) private EditText ev_memo;
    @ViewInject(R.id.textview_comm_price) private TextView textview_comm_price;
    @ViewInject(R.id.listview_paytype) private ListView listview_paytype;
    @ViewInject(R.id.textview_payway_price) private TextView textview_payway_price;

    private Context context;
    private Config config;
    /**
     * Set to false when a refund request starts, and back to true in both refund callbacks.
     */
    private boolean clickable=true;
    private GlobalInfo globalInfo ;
    private ImageLoader imageLoader ;
    private WebUtil_GetPayTypesList webUtil_GetPayTypesList ;
    private Webutil_GetCardsByMemberid webutil_GetCardsByMemberid ;
    private WebUtil_Refund webUtil_Refund ;
    //所有的支付方式
    private List<PayType> list_paytypes = new ArrayList<PayType>();
    /**
     * The refund ways that need no member, one per pay type returned by the server. It is shown
     * alone when no member is chosen, and first in the combined list when one is.
     */
    private List<Pay> repay_list_sk = new ArrayList<Pay>() ;
    //会员
    private List<Pay> repay_list = new ArrayList<Pay>() ;
    //已选择的单据项
    private List<Product> list_commoditys = new ArrayList<Product>();
    private Member member ;
    private Adapter_Listview_Refund_Quick_PayList adapter_Listview_Refund_Quick_PayList ;
    private String memberid ;
    /**
     * Both are built in initControl. pay_point stays null when the config's point_to_cash is 0,
     * and setCardPay then leaves it out.
     */
    private Pay pay_lq,pay_point;
    private final int TO_AUTH = 10001 ;
    private final int TO_CHOOOSEMEMBER = 10002;
    private CustomerControl_ProgressBar progress;
    /**
     * Both default to 0 when the intent lacks them. amount_dis is in hundredths, since it is shown
     * as amount_dis/100d. discount_total is spread over the item discounts in getItemList.
     */
    private long amount_dis,discount_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_refund_quick_submit);
        ViewUtils.inject(this);
        context = this ;
        globalInfo = (GlobalInfo)getApplicationContext() ;
        globalInfo.addActivityToAllActivitys(this);
        config = globalInfo.getConfig() ;
        imageLoader = ImageLoaderUtil.instanceImageLoader(this) ;
        webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(context,this) ;
        webutil_GetCardsByMemberid = new Webutil_GetCardsByMemberid(context,this) ;
        webUtil_Refund = new WebUtil_Refund(context,this) ;
        adapter_Listview_Refund_Quick_PayList =  new Adapter_Listview_Refund_Quick_PayList(context);
        amount_dis = getIntent().getLongExtra("amount_dis",0) ;
        discount_total = getIntent().getLongExtra("discount_total",0);
        list_commoditys = (List<Product>) getIntent().getSerializableExtra("quick_item_list") ;
        // setActionBar and initControl run last because initControl uses config and the adapter,
        // which are created above.
        setActionBar();
        initControl();
    }



    @OnClick(R.id.layout_btn_choosemember)
    private void onChooseMemberClick(View view){
        // isFastDoubleClick drops rapid repeat taps, so only one chooser opens. The result arrives
        // in onActivityResult under TO_CHOOOSEMEMBER.
        if(!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent(this, Activity_ChooseMember.class);
            intent.putExtra("memberid", memberid);
            startActivityForResult(intent, TO_CHOOOSEMEMBER);
        }
    }


    @OnClick(R.id.button_actionbar_submit)
    private void onSubmitClick(View view){
        if(!CommonMethod.isFastDoubleClick()) {
            showSubmitDialog();
        }
    }


    /**
     * Checks the displayed pay-way total before confirming. With items, the total may not exceed
     * amount_dis/100: for amount_dis 5000 the limit is 50, so 50.01 is refused. Without items, a
     * total of 0 is refused. An item refund below the limit gets the reallyRefund_small message;
     * every other case gets reallyRefund.
     */
    private void showSubmitDialog(){
        if(list_commoditys!=null&&list_commoditys.size()>0){
            if(CommonMethod.getValues(textview_payway_price.getText().toString(), "1")>CommonMethod.div(amount_dis,100)){
                showAlertDialog_SingleModel(getString(R.string.refund_amount_greater));
                return ;
            }
        }else{
            if(CommonMethod.getValues(textview_payway_price.getText().toString(), "1")==0){
                showAlertDialog_SingleModel(getString(R.string.refund_quick_comm_value_null));
                return ;
            }
        }


        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context) ;
        if(list_commoditys!=null&&list_commoditys.size()>0&&CommonMethod.getValues(textview_payway_price.getText().toString(), "1")<CommonMethod.div(amount_dis,100)){
            builder.setMessage(getString(R.string.reallyRefund_small)) ;
        }else{
            builder.setMessage(getString(R.string.reallyRefund)) ;
        }
        builder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The first submit passes an empty token, so toRefund leaves the token key out of
                // the request.
                toRefund("");
            }
        });
        builder.create().show();
    }

    /**
     * Builds the request as a TreeMap, so keys go out in sorted order. It sends item_list when
     * items exist. Otherwise it sends total, the displayed total read with factor 100 and cast to
     * long. The refund-way rows come from the adapter's current repay list. If the JSON step
     * throws, repay_list is left out and the request is still sent.
     */
    protected void toRefund(String token) {
        clickable=false;
        showProgressbar();
        TreeMap<String, Object>map = new TreeMap<>();
        map.put("memberid", memberid);
        if(list_commoditys!=null&&list_commoditys.size()>0){
            map.put("item_list", getItemList());
        }else{
            map.put("total", (long)CommonMethod.getValues(textview_payway_price.getText().toString(),"100"));
        }
        if(!CheckEmptyUtils.isEmpty(token))
            map.put("token", token);
        map.put("memo", ev_memo.getText().toString());
        if(adapter_Listview_Refund_Quick_PayList.getRepay_list().size()>0){
            JSONArray jsonArray=new JSONArray();
            for (Pay pay : adapter_Listview_Refund_Quick_PayList.getRepay_list()) {
                Refund_Pay re_p = new Refund_Pay();
                re_p.setPay_typeid(pay.getPay_typeid());
                // Points, and cards or coupons of the "counts" type, are refunded as a whole count
                // in num. Every other way is sent as payment in hundredths, so 12.34 becomes 1234,
                // rounded to the nearest hundredth.
                if("points".equals(pay.getPay_typeid())||(("cards".equals(pay.getPay_typeid())||"coupon".equals(pay.getPay_typeid()))&&"counts".equals(pay.getType()))){
                    re_p.setNum((long)pay.getRefund_count());
                }else{
                    re_p.setPayment(Math.round(pay.getRefund_count()*100));
                }
                re_p.setCardid(pay.getCardid());
                re_p.setType(pay.getType());
                jsonArray.put(re_p);
            }
            try {
                // Gson turns the JSONArray into an object, and the element list is read back as
                // text from its "values" key. getCards and getPayTypeList use the same step for
                // their filters.
                map.put("repay_list", new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        webUtil_Refund.onRefund(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, such as the user going back, changes nothing. resultCode is not
        // checked.
        if(data==null)
            return ;
        switch (requestCode) {
            case TO_AUTH:
                String token = data.getStringExtra("token");
                // The token from the auth screen is sent with the same screen state, so the second
                // request carries the same items, ways and memo.
                toRefund(token);
                break;
            case TO_CHOOOSEMEMBER:
                memberid = data.getStringExtra("memberid");
                // An empty memberid clears the member: the name and remark are blanked, the
                // default head image is set, and the list falls back to the non-member ways.
                if(CheckEmptyUtils.isEmpty(memberid)){
                    memberid = "" ;
                    tv_memberName.setText("");
                    tv_remarks.setText("");
                    iv_head.setImageResource(R.drawable.shouyin_touxiangsk);
                    setPayListSk();
                }else{
                    member = (Member) data.getSerializableExtra("member") ;
                    // memberid has already been set above, and getCards, called through
                    // setMemberInfo, reads it.
                    setMemberInfo() ;
                }
                break;

            default:
                break;
        }
    }
    //构建项目列表
    private String getItemList() {
        // Returns "[]" when there are no items.
        JSONArray jArray = new JSONArray();
        JSONObject jObject;
        if(list_commoditys!=null&&list_commoditys.size()>0){
            long dis_a = discount_total;
            for (int i=0;i<list_commoditys.size();i++) {
                Product cm = list_commoditys.get(i);
                try {

                    jObject = new JSONObject();
                    jObject.put("productid", cm.getProductid());
                    jObject.put("num", cm.getNumber());
                    long diacount = cm.getDiscount();
                    dis_a -= diacount;
                    // Any part of discount_total left after the item discounts are taken off is
                    // added to the last item. For discount_total 500 with item discounts 100 and
                    // 300, dis_a ends at 100 and the last item sends 400. If the item discounts
                    // add up to more, dis_a is negative and each item keeps its own discount.
                    if((i==list_commoditys.size()-1)&&dis_a>0){
                        jObject.put("discount",diacount+dis_a);
                    }else{
                        jObject.put("discount", diacount);
                    }
                    jArray.put(jObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jArray.toString();
    }

    /**
     * 设置非会员的退款方式列表
     */
    private void setPayListSk(){
        adapter_Listview_Refund_Quick_PayList.setPayList(repay_list_sk);
    }
    private void setPayListMe(){
        // A new list is built each time, so repay_list_sk and repay_list stay separate and the
        // non-member ways always come first.
        List<Pay> liPays_all = new ArrayList<Pay>() ;
        liPays_all.addAll(repay_list_sk);
        liPays_all.addAll(repay_list);
        adapter_Listview_Refund_Quick_PayList.setPayList(liPays_all);
    }

    private void setMemberInfo(){
        // The head image is requested at size 300. The cards for this member are loaded next, and
        // their result rebuilds the refund ways.
        imageLoader.displayImage(CommonMethod.downloadImg(member.getHeadimg(), 300), iv_head, ImageLoaderUtil.createDisplayHeadImgOperatons());
        tv_memberName.setText(member.getNickname());
        tv_remarks.setText(member.getShop_memo());
        getCards();
    }

    private void getCards() {
        // The two filters ask for cards of type "card" whose is_balance is true, ordered by
        // "-addtime". The result arrives in onGetCardsByMemberidSuccess.
        Filters filters =new Filters();
        filters.setField_name("type");
        filters.setOpertator("=");
        filters.setValue("card");
        Filters filters_b =new Filters();
        filters_b.setField_name("is_balance");
        filters_b.setOpertator("=");
        filters_b.setValue(true);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(filters);
        jsonArray.put(filters_b);
        try {
            webutil_GetCardsByMemberid.getCardByMemberid(memberid, "-addtime" ,new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isOk;
        // On a touch down, the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it. The event is still passed on as usual.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            isOk = super.dispatchTouchEvent(ev) ;
        }else{
            // Other actions go to the window first and fall back to onTouchEvent when the window
            // does not use them.
            if(getWindow().superDispatchTouchEvent(ev)){
                isOk = true ;
            }else{
                isOk = onTouchEvent(ev) ;
            }
        }
        return isOk;
    }

    /**
     * Returns true only for a focused EditText touched outside its window bounds; null or any
     * other view gives false. For an EditText at left 100, top 200, sized 300x80, a touch counts
     * as inside only when 100<x<400 and 200<y<280. The comparisons are strict, so a touch on the
     * edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event){
        boolean isOk = false ;
        if(v!=null&&(v instanceof EditText)){
            int[] leftTop =  {0,0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0] ;
            int top = leftTop[1] ;
            int bottom = top+v.getHeight() ;
            int right = left+v.getWidth() ;
            if(event.getX()>left&&event.getX()<right&&event.getY()>top&&event.getY()<bottom){
                isOk = false ;
            }else{
                isOk = true ;
            }
        }
        return isOk;
    }

    private void initControl() {
        if(list_commoditys!=null&&list_commoditys.size()>0){
            // The item refund amount is shown only when items exist; a free-amount refund leaves
            // this text unset.
            textview_comm_price.setText(CommonMethod.formatToString(amount_dis/100d));
        }
        listview_paytype.setAdapter(adapter_Listview_Refund_Quick_PayList);
        adapter_Listview_Refund_Quick_PayList.setRefundQuickPayChangeListener(new Adapter_Listview_Refund_Quick_PayList.RefundQuickPayChangeListener() {
            @Override
            public void onRefundPayChangeListener() {
                // Every edit in the adapter's rows recomputes the displayed total.
                changeRePayWayCountTotal() ;
            }
        });
        pay_lq = new Pay() ;
        pay_lq.setPay_typeid("change");
        pay_lq.setPay_type("零钱");
        // Change and points are local entries, not server pay types. Change deducts at unit 1;
        // points deduct at the config's point_to_cash.
        pay_lq.setRefund_deduction_unit(1);
        if(config.getPoint_to_cash()!=0){
            pay_point = new Pay();
            pay_point.setPay_typeid("points");
            pay_point.setPay_type("积分");
            pay_point.setRefund_deduction_unit(config.getPoint_to_cash());
        }
        getPayTypeList();
    }

    protected void changeRePayWayCountTotal() {
        // This text is what showSubmitDialog checks and what toRefund sends as total, so the
        // displayed value is the source of the submitted amount.
        textview_payway_price.setText(CommonMethod.formatToString(adapter_Listview_Refund_Quick_PayList.getRepay_count()));
    }

    private void getPayTypeList() {
        // Asks for pay types whose type is not 3 or 4 and whose status is 1. The result arrives in
        // onGetPayTypesSuccess.
        Filters filters =new Filters();
        filters.setField_name("type");
        filters.setOpertator("notin");
        int value[]={3,4};
        filters.setValue(value);
        Filters filters_s =new Filters();
        filters_s.setField_name("status");
        filters_s.setOpertator("=");
        filters_s.setValue(1);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(filters);
        jsonArray.put(filters_s);
        try {
            webUtil_GetPayTypesList.getPayTypesList(new JSONObject(new Gson().toJson(jsonArray)).getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置卡支付
    private void setCardPay(List<Card> cardList) {
        // Clearing first keeps a second member choice from stacking cards on top of the last
        // member's entries.
        repay_list.clear();
        repay_list.add(pay_lq) ;
        if(pay_point!=null){
            repay_list.add(pay_point);
        }
        if (cardList != null && cardList.size() > 0) {
            for (Card card : cardList) {
                Pay pa = new Pay();
                pa.setPay_typeid("cards");
                pa.setPay_type(card.getPackage_name());
                pa.setCardid(card.getCardid());
                pa.setPackage_name(card.getPackage_name());
                pa.setPackage_discount(card.getBalance().getDiscount());
                pa.setType("balance");
                // A card's deduction unit is 10 minus its balance discount, so a discount of 8
                // gives 2.
                pa.setRefund_deduction_unit(10-card.getBalance().getDiscount());
                repay_list.add(pa);
            }
        }
        setPayListMe();
    }
    //设置支付方式
    private void setPayTypePay(List<PayType> listPayTypes) {
        // Adds to repay_list_sk without clearing it. Each entry gets deduction unit 1 and keeps
        // the server type as pay_type_tag. The list shown afterwards is the non-member list.
        for (PayType pType : listPayTypes) {
            Pay pa = new Pay();
            pa.setPay_typeid(pType.getPaytypeid());
            pa.setPay_type(pType.getName());
            pa.setRefund_deduction_unit(1);
            pa.setPay_type_tag(pType.getType());
            repay_list_sk.add(pa);
        }
        setPayListSk();
    }


    /**
     * 设置actionbar
     */
    private void setActionBar(){
        android.app.ActionBar actionBar = this.getActionBar();
        // The title bar is replaced by a custom layout, and its back button finishes the screen.
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView = (TextView)(actionBar.getCustomView().findViewById(R.id.textview_actinbar_title));
        textView.setText(R.string.record_refund_quick);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }
    /**
     * 显示加载指示
     */
    private void showProgressbar(){
        // The bar is kept in progress so that both refund callbacks can dismiss it.
        progress = CustomerControl_ProgressBar.show(context,this.getResources().getString(R.string.wait),false,null);
    }
    /**
     * 显示错误对话框
     * @param message
     */
    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this) ;
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
        // list_paytypes keeps every returned type. An empty reply leaves the adapter unchanged.
        list_paytypes.addAll(listPayTypes) ;
        if (listPayTypes.size() > 0) {
            setPayTypePay(listPayTypes);
        }
    }

    @Override
    public void onGetPayTypesFailed(String errorMessage) {
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onGetCardsByMemberidSuccess(List<Card> cardList) {
        setCardPay(cardList);
    }
    @Override
    public void onGetCardsByMemberidFailed(ResponseError errorInfo) {
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    @Override
    public void onRefundSuccess(Record trade) {
        clickable = true;
        // After success, the cash screens are closed through globalInfo, and the product list
        // opens with is_quick_refund set before this screen finishes.
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        globalInfo.finishCashActivity();
        Intent intent = new Intent(this,Activity_Commoditys_Reser_Choose_List.class);//刷新商品列表信息
        intent.putExtra("is_quick_refund", true);
        startActivity(intent);
        finish();
    }
    @Override
    public void onRefundFaild(ResponseError errorInfo) {
        clickable = true;
        progress.dismiss();
        // Error 20029 sends the user to the auth screen with the server's data as auth_type and a
        // locally built Record for display. The token it returns comes back under TO_AUTH and
        // resubmits.
        if(errorInfo.errorCode==20029){//需要授权后再退款
            Record record = genRecord() ;
            record.setMemo(ev_memo.getText().toString());
            Intent intent = new Intent(context,Activity_Auth.class) ;
            intent.putExtra("auth_type", errorInfo.data);
            intent.putExtra("extras", record);
            startActivityForResult(intent, TO_AUTH);
        }else{
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }
    /**
     * Builds a Record for the auth screen only; it is never sent as the refund. recordid is empty,
     * addtime is in seconds, and member is null when none was chosen. The refund total is the
     * adapter total read with factor 100. Each item's total price comes from its "零售价" price times
     * its discount scale divided by 10, with number divided by 100. Item type 1 becomes 3, type 2
     * becomes 4, and any other type keeps its own value. The pay list is the adapter's own repay
     * list.
     */
    private Record genRecord() {
        Record genRecord = new Record() ;
        genRecord.setRecordid("");
        genRecord.setAddtime(System.currentTimeMillis()/1000);
        genRecord.setMember(member);
        genRecord.setEmployee(globalInfo.getEmployee());
        Refund refund = new Refund() ;
        refund.setTotal((long)(CommonMethod.getValues(adapter_Listview_Refund_Quick_PayList.getRepay_count(), 100)));
        if(list_commoditys!=null&&list_commoditys.size()>0){
            List<Refund_Item> liItems = new ArrayList<Refund_Item>() ;
            for (int i = 0;i<list_commoditys.size();i++) {
                Product cm = list_commoditys.get(i);
                Refund_Item rm = new Refund_Item() ;
                rm.setNum(cm.getNumber());
                rm.setCommodity_name(cm.getCommodity_name());
                rm.setSpecification(cm.getSpecifications());
                rm.setType(cm.getType());
                rm.setTotal_price((long)CommonMethod.getValues(CommonMethod.div(cm.getPrices().get("零售价")*cm.getDiscountScale(), 10),CommonMethod.div(cm.getNumber(),100)));
                if(cm.getType()==1){
                    rm.setType(3);
                    rm.setTotal_price((long)CommonMethod.getValues(CommonMethod.div(cm.getPrices().get("零售价")*cm.getDiscountScale(), 10),CommonMethod.div(cm.getNumber(),100)));
                }else if(cm.getType()==2){
                    rm.setType(4);
                    rm.setTotal_price((long)CommonMethod.getValues(CommonMethod.div(cm.getPrices().get("零售价")*cm.getDiscountScale(), 10),CommonMethod.div(cm.getNumber(),100)));
                }
                liItems.add(rm) ;
            }
            refund.setItem_list(liItems);
        }
        refund.setPaylist(adapter_Listview_Refund_Quick_PayList.getRepay_list());
        genRecord.setRefund(refund) ;
        return genRecord;
    }

}
