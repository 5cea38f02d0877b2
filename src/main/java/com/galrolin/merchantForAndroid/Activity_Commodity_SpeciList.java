/*
 * Shows a product's specification list and returns the edited list to the screen that opened it.
 * onCreate takes the list and commodity id from the launching intent, and initView binds that same
 * list object to a RecyclerView adapter. Adding and editing both go through
 * Activity_Commodity_SpeciAddorUp. onActivityResult merges its answers into structList by matching
 * specification names, then pushes the list back into the adapter. The list goes back to the
 * caller only when the confirm button is pressed; Back discards the edits.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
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
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Activity_Commodity_SpeciList extends Activity_Base {
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerview)
    LQRRecyclerView recyclerview;
    @BindView(R.id.tv_addunit)
    TextView tv_addunit;

    LQRAdapterForRecyclerView<SpecificationStruct> adapterForRecyclerView;

    /**
     * Request codes that tell onActivityResult whether an answer is a new specification (CODE_ADD)
     * or an edit or delete of an existing one (CODE_UP).
     */
    static final int CODE_ADD = 6001;
    static final int CODE_UP = 6002;
    String commodityid;
    /**
     * The empty list is replaced in onCreate by the intent extra, and the adapter shares this same
     * list object, so changes through add, set or remove are what the rows show after setData.
     */
    List<SpecificationStruct> structList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_unitlist);
        ButterKnife.bind(this);
        // Assumes the caller passes a "speci_list" extra; without one structList becomes null and
        // later calls on it fail.
        structList = (List<SpecificationStruct>) getIntent().getSerializableExtra("speci_list");
        commodityid = getIntent().getStringExtra("commodityid");
        initView();
    }

    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.tv_right)
    void onSaveClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Reuses the launching intent, so its original extras go back with the result
            // alongside the updated "speci_list".
            Intent intent = getIntent();
            intent.putExtra("speci_list", (Serializable) structList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as when the editor is closed without an answer, leaves the list
        // untouched.
        if (data != null) {
            switch (requestCode) {
                case CODE_ADD:
                    SpecificationStruct specificationStruct = (SpecificationStruct) data.getSerializableExtra("specificationStruct");
                    // Duplicates are judged by name alone, so a new entry named like an existing
                    // one is refused with a dialog and the list stays unchanged.
                    if (hasSpeci(specificationStruct)) {
                        showAlertDialog_SingleModel("该规格已存在");
                        return;
                    }
                    structList.add(specificationStruct);
                    adapterForRecyclerView.setData(structList);
                    break;
                case CODE_UP:
                    // A missing "isDel" flag counts as an edit.
                    boolean isDel = data.getBooleanExtra("isDel", false);
                    SpecificationStruct specificationStruct2 = (SpecificationStruct) data.getSerializableExtra("specificationStruct");
                    if (isDel) {
                        delSpeci(specificationStruct2);
                    } else {
                        upSpeci(specificationStruct2);
                    }
                    adapterForRecyclerView.setData(structList);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Replaces the first entry whose name equals the returned one; if the editor changed the name,
     * nothing matches and the list is left as it was.
     */
    private void upSpeci(SpecificationStruct specificationStruct) {
        for (int i = 0; i < structList.size(); i++) {
            SpecificationStruct sp = structList.get(i);
            if (specificationStruct.getName().equals(sp.getName())) {
                structList.set(i, specificationStruct);
                return;
            }
        }
    }

    /**
     * Removes only the first entry with an equal name and stops, so the loop never skips an
     * element after shifting indices.
     */
    private void delSpeci(SpecificationStruct specificationStruct) {
        for (int i = 0; i < structList.size(); i++) {
            SpecificationStruct sp = structList.get(i);
            if (specificationStruct.getName().equals(sp.getName())) {
                structList.remove(i);
                return;
            }
        }
    }

    private boolean hasSpeci(SpecificationStruct specificationStruct) {
        for (SpecificationStruct sp : structList) {
            if (specificationStruct.getName().equals(sp.getName())) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.tv_addunit)
    void onAddClick(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_SpeciAddorUp.class);
            startActivityForResult(intent, CODE_ADD);
        }
    }

    private void initView() {
        textview_actinbar_title.setText(R.string.comm_speci);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.ok);
        tv_addunit.setText(R.string.comm_multi_add);
        // The add button is shown only when CheckEmptyUtils reports no commodity id; with an id,
        // existing specifications can be opened but new ones cannot be added here.
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            tv_addunit.setVisibility(View.VISIBLE);
        } else {
            tv_addunit.setVisibility(View.GONE);
        }


        adapterForRecyclerView = new LQRAdapterForRecyclerView<SpecificationStruct>(context, structList, R.layout.simple_view_two) {
            @Override
            public void convert(LQRViewHolderForRecyclerView helper, SpecificationStruct data, int position) {
                TextView tv_left = helper.getView(R.id.tv_left);
                TextView tv_right = helper.getView(R.id.tv_right);
                ImageView iv_right = helper.getView(R.id.iv_right);

                iv_right.setVisibility(View.VISIBLE);
                // The hint "choose" shows when the joined content is empty, such as for a
                // specification with no values.
                tv_right.setHint(R.string.choose);

                tv_right.setTextColor(context.getResources().getColor(R.color.black));
                tv_left.setText(data.getName());
                tv_right.setText(getSpeCon(data.getContent()));
            }
        };
        adapterForRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LQRViewHolder helper, ViewGroup parent, View itemView, int position) {
                // position indexes structList directly, which works because the adapter and this
                // field hold the same list.
                SpecificationStruct specificationStruct = structList.get(position);
                Intent intent = new Intent();
                intent.setClass(context, Activity_Commodity_SpeciAddorUp.class);
                intent.putExtra("struct", specificationStruct);
                intent.putExtra("commodityid", commodityid);
                startActivityForResult(intent, CODE_UP);
            }
        });
        recyclerview.setAdapter(adapterForRecyclerView);
    }


    /**
     * Joins the values with commas and no trailing separator, e.g. ["Red","Blue"] gives
     * "Red,Blue"; a null or empty list gives "".
     */
    private String getSpeCon(List<String> content) {
        StringBuffer stringBuffer = new StringBuffer();
        if (content != null) {
            for (int i = 0; i < content.size(); i++) {
                stringBuffer.append(content.get(i));
                if (i != content.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 单按钮模式
     */
    private void showAlertDialog_SingleModel(String str) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        // The single button is labelled with the "ok" string and just closes the dialog.
        builder.setMessage(str).setSingleMode(getResources().getString(R.string.ok)).create().show();

    }

}
