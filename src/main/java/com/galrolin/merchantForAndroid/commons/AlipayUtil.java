/*
 * Runs an Alipay app payment for a shop order and then asks the server to confirm it. payV2
 * requests the order info string from DataManager on an IO thread, pay hands that string to the
 * Alipay PayTask on a new thread, and the SDK result comes back through mHandler on the thread
 * that built this object. Whatever the SDK status, verifyPayResult then confirms the order with
 * the server, and only that response reaches the PaymentResult callback. The order id and amount
 * saved by payV2 are the state that links these steps.
 */
package com.galrolin.merchantForAndroid.commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galrolin.merchantForAndroid.Activity_Shop_Upgrade;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.PayResult;
import com.galrolin.merchantForAndroid.network.HttpObserver;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.TreeMap;

/**
 * 支付宝支付及支付结果确认
 */
public class AlipayUtil {

    private Context context;
    /**
     * Receives the final outcome: paySuccessResult after the server confirms the order, and
     * payFailedResult only when confirmation fails with an ApiException.
     */
    private PaymentResult paymentResult;

    public interface PaymentResult {
        void paySuccessResult(long total);
        void payFailedResult(String message);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set by payV2 and read later by verifyPayResult, so a second payV2 call before the first
     * confirmation runs replaces the id that confirmation sends.
     */
    private String vasRecordid;
    /**
     * Passed unchanged to paySuccessResult once the order is confirmed.
     */
    private long totalAmount;

    /**
     * Must be built on a thread with a Looper, normally the main thread, because mHandler binds to
     * the constructing thread; the context must also be an Activity_Shop_Upgrade, since pay casts
     * it.
     */
    public AlipayUtil(Context context , PaymentResult paymentResult) {
        super();
        this.context = context;
        this.paymentResult = paymentResult;
    }

    //创建预支付订单
    public void payV2(String orderid , long amount) {

        // Both values are saved before the request so that the confirmation step, which runs after
        // the SDK returns, can still reach them.
        totalAmount = amount;

        vasRecordid = orderid;

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderid", orderid);
        map.put("payment", amount);
        map.put("source_type", "shop");
        map.put("pay_type","alipay_app");
        map.put("url", "1");

        Observable<Result<String>> observable = DataManager.getInstance().getAliPayOrderInfo(map);
        // The request runs on an IO thread while the callbacks run on the main thread, so the
        // dialog and pay() start from the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApiErrorHelper.handleCommonError(context, e);
                        // Errors other than ApiException get only the common handling, so no
                        // dialog shows and no PaymentResult callback is made.
                        if (e instanceof ApiException ) {
                            showAlertDialog(((ApiException)e).getErrorMessage());
                        }
                    }

                    @Override
                    public void onNext(Result<String> httpResult) {
                        super.onNext(httpResult);
                        final String orderInfo = httpResult.getData();
                        pay(orderInfo);
                    }
                });
    }

    private void pay(final String orderInfo) {

        Runnable payRunnable = () -> {
            // PayTask needs an Activity, hence the cast; payV2 blocks until the Alipay screen
            // returns, which is why this runs on its own thread.
            PayTask alipay = new PayTask(( Activity_Shop_Upgrade) context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());

            // The result map goes back through mHandler, so the Toast and the confirmation request
            // start on the handler's thread and not on this worker thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    // Both branches call verifyPayResult, so the callback follows the server's
                    // confirmation and not this status; the status only picks the Toast text.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, context.getResources().getString(R.string.pay_complete), Toast.LENGTH_SHORT).show();
                        verifyPayResult();

                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                        verifyPayResult();
                    }
                    break;
                }
            }
        };
    };

    //查询订单
    private void verifyPayResult() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("vasrecordid", vasRecordid);
        // The record id goes both into the path argument and into the body map.
        Observable<Result<String>> observable = DataManager.getInstance().confirmVasOrder(vasRecordid, map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApiErrorHelper.handleCommonError(context, e);
                        if (e instanceof ApiException) {
                            // Only an ApiException reaches payFailedResult; other errors end after
                            // the common handling with no callback.
                            paymentResult.payFailedResult(((ApiException)e).getErrorMessage());
                        }
                    }

                    @Override
                    public void onNext(Result<String> httpResult) {
                        super.onNext(httpResult);
                        // Any response that reaches onNext counts as success and reports the
                        // amount saved by payV2.
                        paymentResult.paySuccessResult(totalAmount);
                    }
                });
    }

    /**
     * Shows a single-button dialog, used when the order info request fails with an ApiException.
     */
    private void showAlertDialog(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(context.getResources().getString(R.string.ok))
                .create().show();
    }
}
