/*
 * Screen for adding, editing or deleting one memo of a commodity. The caller passes the commodity
 * id and the highest memo number so far, and when editing also the existing CommodityMemo, whose
 * presence puts the screen in edit mode with a delete button. Save and delete both send a JSON
 * array string through addOrUpOrDelCommMemos, under the key memos or deleted, and on success
 * finish with RESULT_OK. Failures go through the shared API error handler and, for API errors, a
 * single-button alert with the error message.
 */
package com.galrolin.merchantForAndroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.CommodityMemo;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class Activity_Commodity_Memo_Add extends Activity_Base {

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.ev_memo)
    EditText ev_memo;

    DataManager mDataManager;
    /**
     * Highest existing memo number; a new memo gets maxnum + 1, so a missing extra (0) gives 1.
     */
    private long maxnum;
    private String commodityid;
    /**
     * Null means adding a memo; non-null means editing it, which also enables delete.
     */
    private CommodityMemo commodityMemo;//编辑的备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_memo_add);
        ButterKnife.bind(this);
        mDataManager = DataManager.getInstance();
        Intent intent = getIntent();
        maxnum = intent.getLongExtra("maxnum", 0);
        commodityid = intent.getStringExtra("commodityid");
        commodityMemo = (CommodityMemo) getIntent().getSerializableExtra("CommodityMemo");
        initView();
    }

    @OnClick({R.id.tv_right})
    void onSaveClick(View view) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // An empty memo closes the screen without a request, so saving never clears an existing
        // memo; removal goes through the delete button instead.
        if (CheckEmptyUtils.isEmpty(ev_memo.getText().toString())) {
            finish();
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memo", ev_memo.getText().toString());
            // Editing keeps the memo's id and existing num; adding sends no id and num maxnum + 1,
            // e.g. maxnum 3 gives num 4.
            if (commodityMemo != null) {
                jsonObject.put("id", commodityMemo.getId());
                jsonObject.put("num", commodityMemo.getNum());
            } else {
                jsonObject.put("num", maxnum + 1);
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(jsonObject);

            // The one-element array is sent as JSON text under memos; the same call deletes when
            // the key is deleted instead.
            TreeMap<String, Object> treeMap = new TreeMap<>();
            treeMap.put("memos", jsonArray.toString());

            // The request runs on the io scheduler and results come back on the main thread, where
            // the toast, dialogs and finish must run.
            mDataManager.addOrUpOrDelCommMemos(commodityid,treeMap).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result<CommodityMemo>>() {
                @Override
                public void accept(@NonNull Result<CommodityMemo> beans) throws Exception {
                    new ToastUtils(context).showToast(R.string.done);
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    ApiErrorHelper.handleCommonError(context, throwable);
                    // Only an ApiException carries a message to show; other errors get only the
                    // common handling.
                    if (throwable instanceof ApiException) {
                        ApiException apiException = (ApiException) throwable;
                        showDialog(apiException.getErrorMessage());
                    }
                }
            });
        }
    }

    @OnClick({R.id.tv_del})
    void onDelClick(View view) {
        // Asks for confirmation first; only the positive button calls deleteCommodityMemo, and the
        // negative one just closes the dialog.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("确定要删除此备注?");
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteCommodityMemo();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the memo id in a one-element array under deleted; it reads commodityMemo, and the
     * delete button is made visible only when that memo is set.
     */
    private void deleteCommodityMemo() {
        TreeMap<String, Object> map = new TreeMap<>();
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(commodityMemo.getId());
        map.put("deleted", jsonArray.toString());
        mDataManager.addOrUpOrDelCommMemos(commodityid, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Result<CommodityMemo>>() {
            @Override
            public void accept(@NonNull Result<CommodityMemo> result) throws Exception {
                new ToastUtils(context).showToast(R.string.done);
                Intent intent=getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                ApiErrorHelper.handleCommonError(context, throwable);
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    showDialog(apiException.getErrorMessage());
                }
            }
        });
    }

    @OnClick({R.id.button_actionbar_back})
    void onBackClick(View view) {
        finish();
    }

    /**
     * Title and delete button switch to edit mode only when a memo was passed in; the save button
     * on the right is shown in both modes.
     */
    private void initView() {
        textview_actinbar_title.setText(R.string.comm_memos);
        tv_right.setVisibility(View.VISIBLE);
        if (commodityMemo != null) {
            textview_actinbar_title.setText(R.string.comm_memos_edit);
            ev_memo.setText(commodityMemo.getMemo());
            tv_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single-button alert for API error messages; its button only closes the dialog.
     */
    private void showDialog(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleModeWhitListener(this.getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
