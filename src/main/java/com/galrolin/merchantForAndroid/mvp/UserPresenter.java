/*
 * Sends user-related requests through the mDataManager inherited from BasePresenter and only logs
 * the outcome. The records and employee requests log success or failure, while the billing request
 * also parses the raw body as JSON and checks its code. Each chain makes its request on an IO
 * thread and runs its callbacks on the main thread; none of them passes data to a view. The static
 * helper turns a Retrofit ResponseBody into one string for that parsing.
 */
package com.galrolin.merchantForAndroid.mvp;

import android.util.Log;

import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPresenter extends BasePresenter<MvpView> {

    private final String TAG = "UserPresenter";

    /**
     * The response body is received but never read; only a log line is written for success or
     * error.
     */
    public void getRecordList(TreeMap<String, Object> requestData){
        mDataManager.getRecordList("/records",requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        Log.d(TAG, "get success!");
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d(TAG, "get error!");
                    }
                });
    }

    public void getAccount(){
        //请求数据集映射空即可
        final TreeMap<String,Object> requestData = new TreeMap<>();

        mDataManager.getAccount("/billings",requestData)
                .subscribeOn(Schedulers.io())//在IO线程发起请求
                .observeOn(AndroidSchedulers.mainThread())//请求响应回来之后，切换到主线程回调
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        if (responseBody == null) return;
                        //此处直接将ResponseBody转为字符串即可
                        String s = getStringFromRetrofitResponse(responseBody);
                        // Invalid JSON, or a missing or non-integer "code", throws JSONException,
                        // which is caught and printed, so nothing further happens for that
                        // response.
                        try {
                            JSONObject o = new JSONObject(s);
                            int code = o.getInt("code");
                            Log.d(TAG, "code = " + code + "\ns =" + s);
                            //code为0表示请求成功
                            if (code == 0) {
                                Log.d(TAG, "get billings success!\n");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {//第二个回调，用于请求出错提示
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d(TAG, "get billings error!");
                    }
                });
    }

    /**
     * The caller's map is sent as the parameters and the reply, mapped to BaseBack, is only
     * logged.
     */
    public void addEmployee(TreeMap<String,Object> requestData){
        //参数以TreeMap<String,Object>的键值对传递
        mDataManager.addEmployee("/employees/",requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBack>() {
                    @Override
                    public void accept(@NonNull BaseBack baseBack) throws Exception {
                        Log.d(TAG, "POST addEmployee success!");
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d(TAG, "POST addEmployee error!");
                    }
                });
    }

    /**
     * Reads the body line by line and appends each line without its line terminator, so a
     * multi-line body comes back joined into one line; any exception, including one from a null
     * response, is printed and the text read so far, possibly an empty string, is returned.
     */
    public static String getStringFromRetrofitResponse(ResponseBody response) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.byteStream()));

            String str ;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return sb.toString();
    }
}
