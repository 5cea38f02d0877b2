/*
 * Runs a WeChat payment in three steps: pay creates and registers the SDK handle, sendRequest
 * fetches the order parameters through DataManager on an IO thread, and toPay turns that JSON into
 * a PayReq on a new thread and hands it to the WeChat app. The outcome arrives as a code through
 * the static paymentResp handler set in the constructor, which shows a dialog on cancel or failure
 * and calls PaymentSuccess on success. pay must be called before anything reaches toPay, because
 * api is assigned only there. Dialogs are posted to the main thread because toPay runs off it.
 */
package com.galrolin.merchantForAndroid.commons;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *     描述：微信支付
 */
public class WxPayUtil {
    private Context context;
    private IWXAPI api;
    private TreeMap<String, Object> map;
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * The field is static, so each new WxPayUtil replaces the handler; any call to onResp reaches
     * the callback and context of the most recently constructed instance.
     */
    public static PaymentResp paymentResp;
    public WxPayUtil(Context context, TreeMap<String, Object> map, PaymentSuccess paymentSuccess) {
        this.context = context;
        this.map = map;
        paymentResp = new PaymentResp() {

            @Override
            public void onResp(int code) {
                // -2 shows the cancel message, -1 shows the failure message, 0 calls onSuccess,
                // and any other code is ignored without feedback.
                switch (code) {
                    case -2:
                        showAlertDialog_SingleModel("取消支付");
                        break;
                    case -1:
                        showAlertDialog_SingleModel("支付失败");
                        break;
                    case 0:
                        paymentSuccess.onSuccess();
                        break;
                    default:
                        break;
                }
            }

        };
    }
    public void pay() {
        api = WXAPIFactory.createWXAPI(context,APP_ID);
        api.registerApp(APP_ID);
        sendRequest(this.map);
    }

    private void toPay(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // A malformed body or a missing key among the seven read below throws
                    // JSONException, which is only printed, so the user sees no dialog.
                    JSONObject json = new JSONObject(data);
                    if (null != json) {
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.packageValue = json.getString("package");
                        req.sign = json.getString("sign");

                        //检查是否装了微信
                        if (api.isWXAppInstalled()) {
                            //检查微信是否支持支付（支付所需的最低 SDK 版本）
                            if (api.getWXAppSupportAPI() >= 570425345) {
                                api.sendReq(req);
                            } else {
                                showAlertDialog_SingleModel("检查微信版本是否支持支付");
                            }
                        } else {
                            showAlertDialog_SingleModel("未安装微信");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    public void sendRequest(TreeMap<String, Object> map) {
        DataManager.getInstance().getAliPayOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(){
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ApiErrorHelper.handleCommonError(context, throwable);
                        if (throwable instanceof ApiException) {
                            showAlertDialog_SingleModel(((ApiException) throwable).getErrorMessage());
                        }
                    }

                    @Override
                    public void onNext(Result<String> httpResult) {
                        super.onNext(httpResult);
                        Log.e("==========res",httpResult.getData());
                        // This runs on the main thread because of observeOn; toPay moves the
                        // parsing and the SDK call onto its own thread.
                        toPay(httpResult.getData());
                    }
                });

    }

    /**
     * 单按钮的模式
     */
    private void showAlertDialog_SingleModel(final String message) {
        // Posting through the main-thread scheduler lets this be called from toPay's worker thread
        // as well as from the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                builder.setMessage(message)
                        .setSingleMode(context.getResources().getString(R.string.ok)).create().show();
            }
        });

    }
    public interface PaymentSuccess {
        void onSuccess();
    }
    public interface PaymentResp {
        void onResp(int resq);
    }
}
