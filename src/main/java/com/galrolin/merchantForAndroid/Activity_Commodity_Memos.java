/*
 * Shows the memos of one commodity in a list and opens Activity_Commodity_Memo_Add to add a memo
 * or edit a tapped one. onCreate reads commodityid from the intent. getMemos then loads the memos
 * on an io thread and hands them, on the main thread, to setAdapter, which builds the adapter once
 * and later swaps its data. The add icon and item taps both start the edit screen with CODE_ADD,
 * and onActivityResult reloads the list when that screen returns data. Each request is added to
 * mDisposables, so onDestroy can drop all pending ones together.
 */
package com.galrolin.merchantForAndroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolder;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.adapter.OnItemClickListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.CommodityMemo;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class Activity_Commodity_Memos extends Activity_Base{

    /**
     * One request code is shared by adding and editing, so either kind of return reloads through
     * the same case.
     */
    private final int CODE_ADD = 10001;
    /**
     * Taken from the first memo of a successful load and passed to the add screen; it stays 0
     * until a load returns at least one memo.
     */
    private long maxnum = 0L;

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.recyclerview)
    LQRRecyclerView recyclerview;

    private LQRAdapterForRecyclerView<CommodityMemo> mAdapter;
    DataManager mDataManager;
    private String commodityid;
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_memos);
        //绑定activity
        ButterKnife.bind(this);

        mDataManager = DataManager.getInstance();

        // Must be read before getMemos, which sends it with the request; it is null if the
        // launching intent lacked the extra.
        commodityid = getIntent().getStringExtra("commodityid");

        initView();

        getMemos();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns that carry a result intent trigger a reload; a return with no data leaves
        // the list as it was.
        if (data != null){
            switch (requestCode){
                case CODE_ADD:
                    getMemos();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.iv_right)
    void onAddCommMemoClick(View view){

        // isFastDoubleClick keeps a quick double tap from starting two add screens.
        if(!CommonMethod.isFastDoubleClick()){
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_Memo_Add.class);
            intent.putExtra("maxnum", maxnum);
            intent.putExtra("commodityid", commodityid);
            startActivityForResult(intent, CODE_ADD);
        }

    }

    private void getMemos(){

        // The options map is left empty, so only commodityid narrows the request.
        TreeMap<String, Object> map = new TreeMap<>();

        mDisposables.add(mDataManager.getCommMemos(commodityid, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<List<CommodityMemo>>>() {
                    @Override
                    public void accept(@NonNull Result<List<CommodityMemo>> result) throws Exception {
                        List<CommodityMemo> list =  result.getData();
                        setAdapter(list);

                        if (list.size() > 0){
                            // Only the first item's num is kept; with an empty list, maxnum keeps
                            // its previous value.
                            maxnum = list.get(0).getNum();
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // handleCommonError runs for every failure; only an ApiException also
                        // shows its message in a dialog.
                        ApiErrorHelper.handleCommonError(context, throwable);
                        if (throwable instanceof ApiException) {
                            String errorMessage = ((ApiException) throwable).getErrorMessage();
                            showDialog(errorMessage);
                        }
                    }
                }));


    }

    private void setAdapter(final List<CommodityMemo> mUsers) {

        // The adapter is built only on the first call. Later calls replace its data, and item
        // clicks read from the adapter's current data.
        if (mAdapter == null) {

            // convert fills each row with the memo text and lets it wrap over several lines.
            mAdapter = new LQRAdapterForRecyclerView<CommodityMemo>(context, mUsers, R.layout.item_comm_memo) {

                @Override
                public void convert(LQRViewHolderForRecyclerView helper, CommodityMemo item, int position) {

                    TextView tv_name = helper.getView(R.id.tv_name);
                    tv_name.setSingleLine(false);
                    tv_name.setText(item.getMemo());

                }
            };
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {

                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Commodity_Memo_Add.class);
                    intent.putExtra("commodityid", commodityid);
                    // Editing passes the memo itself but no maxnum; the cast throws
                    // ClassCastException unless CommodityMemo implements Serializable.
                    intent.putExtra("CommodityMemo", (Serializable) mAdapter.getData().get(position));
                    startActivityForResult(intent, CODE_ADD);
                }
            });


            // Attaching the adapter is deferred through postTaskDelay with a delay of 100, so the
            // first data appears only once that task runs.
            CommonMethod.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    recyclerview.setAdapter(mAdapter);
                }
            }, 100);


        } else {
            mAdapter.setData(mUsers);
        }
    }

    private void initView(){
        textview_actinbar_title.setText(R.string.comm_memos);
        // Makes the add icon visible; its clicks reach onAddCommMemoClick.
        iv_right.setVisibility(View.VISIBLE);
    }

    //提示框
    private void showDialog(String mesage) {
        // Builds a one-button dialog whose button only dismisses it.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Commodity_Memos.this);
        builder.setMessage(mesage).setSingleModeWhitListener(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are disposed so they no longer deliver to this activity.
        mDisposables.clear();
        mDataManager = null;
    }
}
