/*
 * Screen for adding or editing one multi-value specification of a commodity: a name plus a
 * comma-separated list of option values, returned to the calling activity as a
 * SpecificationStruct. On creation initView reads the optional "struct" and "commodityid" extras,
 * wires the option grid and the text watcher, then requests a page of existing specifications. The
 * success callback stores them in specificationlist and, when editing, fills the grid with the
 * options of the same-named specification. Picking a name in the action sheet either fills the
 * grid or launches a custom-name screen whose answer arrives in onActivityResult. Saving validates
 * and splits the text, and deleting sends back the original struct with an isDel flag, both
 * through setResult and finish.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_SpeciGridView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Specification;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityMultiSpeciList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMultiSpeciList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements Interface_GetMultiSpeciList so the web helper created in onCreate can report the list
 * request's outcome back to this activity.
 */
public class Activity_Commodity_SpeciAddorUp extends Activity_Base implements Interface_GetMultiSpeciList {

    @BindView(R.id.textview_actinbar_title)     TextView textview_actinbar_title;//标题
    @BindView(R.id.tv_right)                    TextView tv_right;
    @BindView(R.id.lv_speci)                    LinearLayout lv_speci;
    @BindView(R.id.tv_specification)            TextView tv_specification;
    @BindView(R.id.iv_specification_right)      ImageView iv_specification_right;
    @BindView(R.id.ev_content)                  EditText ev_content;
    @BindView(R.id.gridview_comm_multi_speci)   GridView gridview_comm_multi_speci;
    @BindView(R.id.tv_delete) TextView tv_delete;

    /**
     * Specification being edited, read from the "struct" extra; null means add mode, and this same
     * object is what delete sends back.
     */
    SpecificationStruct struct;
    /**
     * When editing, an empty value here shows the delete button and any other value hides it.
     */
    String commodityid;//删除用的字段
    /**
     * Replaced by the list from on_GetMultiSpeciListSuccess; until then, or after a failed
     * request, it is empty, so the action sheet offers only the custom-name entry.
     */
    List<Specification> specificationlist=new ArrayList<>();//规格

    Adapter_Comm_SpeciGridView adapter_comm_speciGridView;
    /**
     * Copy of ev_content's text, kept current by the TextWatcher, which grid taps use to skip
     * options already typed and to append new ones.
     */
    StringBuffer stringBuffer=new StringBuffer();

    //接口
    WebUtil_CommodityMultiSpeciList webUtil_commodityMultiSpeciList;//多规格列表
    CustomerControl_ProgressBar progress;

    /**
     * Request code that routes the custom-name screen's result to the case in onActivityResult.
     */
    final static int CODE_DEFINED = 5001;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever its result code.
        if(data!=null){
            switch (requestCode) {
                // The custom name replaces the shown name but leaves the grid's options as they
                // were.
                case CODE_DEFINED: {//定制规格
                    String name = data.getStringExtra("name");
                    tv_specification.setText(name);
                } break;
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_speciaddorup);
        ButterKnife.bind(this);
        // The helper needs the context and this activity as callback before initView issues the
        // list request.
        webUtil_commodityMultiSpeciList = new WebUtil_CommodityMultiSpeciList(context, this);
        initView();
    }

    @OnClick(R.id.lv_speci) void onSpeciClick(View view) {
        if(!CommonMethod.isFastDoubleClick()){
            // Index 0 is a synthetic entry with id "defined", so action-sheet item n maps to
            // spe_all.get(n) and the fetched specifications start at index 1.
            final List<Specification> spe_all=new ArrayList<>();
            Specification sp=new Specification();
            sp.setSpecificationid("defined");
            sp.setName(getString(R.string.defined));
            spe_all.add(sp);
            spe_all.addAll(specificationlist);

            AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
            builder.setActionCancelableOnTouchOutside(false)
                    .setActionSheetPadding(15)
                    .setActionCancelMarginTop(20);
            for(Specification specification:spe_all){
                // The custom entry is drawn in text_color, fetched specifications in green_login.
                if("defined".equals(specification.getSpecificationid())){
                    builder.addActionOtherOperation(specification.getName(), R.color.text_color,specification.getSpecificationid());
                }
                else builder.addActionOtherOperation(specification.getName(), R.color.green_login,specification.getSpecificationid());
            }
            builder.setActionText_cancel_Color(R.color.text_color);
            builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
                @Override public void onItemClicked(AlertDialog_ActionSheet actionSheet, int item, String Tag) {
                    actionSheet.dismiss();
                    // An item of -1 selects nothing; the sheet is already dismissed either way.
                    if(item!=-1){
                        Specification specification=spe_all.get(item);
                        if("defined".equals(specification.getSpecificationid())){//规格名
                            Intent intent=new Intent();
                            // Opens the custom-name screen in "spec" mode; its answer returns
                            // through onActivityResult under CODE_DEFINED.
                            intent.setClass(context,Activity_Commodity_DefinedUnit.class);
                            intent.putExtra("tv_left","规格名称");
                            intent.putExtra("unitorspe","spec");
                            startActivityForResult(intent, CODE_DEFINED);
                        }else {
                            setSpeci(specification);
                        }
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * Shows the chosen name and loads its options into the grid; the grid is hidden when the
     * options are null or empty.
     */
    private void setSpeci(Specification specification) {
        tv_specification.setText(specification.getName());
        adapter_comm_speciGridView.setList(specification.getContent());
        if(specification.getContent()!=null&&specification.getContent().size()!=0){
            gridview_comm_multi_speci.setVisibility(View.VISIBLE);
        }else {
            gridview_comm_multi_speci.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_right) void onSaveClick(View view) {
        // Full-width commas are converted to ASCII commas so either can separate options, e.g.
        // "S，M,L" becomes "S,M,L".
        final String content=ev_content.getText().toString().replace("，",",");//规格
        if(!CommonMethod.isFastDoubleClick()){
            if(CheckEmptyUtils.isEmpty(tv_specification.getText())){
                showAlertDialog_SingleModel("请选择规格");
                return;
            }
            if(CheckEmptyUtils.isEmpty(ev_content.getText())){
                showAlertDialog_SingleModel("请设置规格选项");
                return;
            }
            //单个规格字段长度<=10，超过10个时只取前10个
            final String specifications[]=content.split(",",-1);
            SpecificationStruct specificationStruct=new SpecificationStruct();
            specificationStruct.setName(tv_specification.getText().toString());
            List<String> speList=new ArrayList<>();
            for(int i=0;i<specifications.length;i++){
                if(CheckEmptyUtils.isEmpty(specifications[i])){
                    showAlertDialog_SingleModel("单个规格内容为空或过长");
                    return;
                }
                // Duplicates are dropped while keeping first-seen order, e.g. "S,M,S" gives [S,
                // M].
                if(!speList.contains(specifications[i])){
                    speList.add(specifications[i]);
                }
            }
            List<String> specificationList=new ArrayList<>();
            //<=10
            if(specifications.length<=10){
                for(int i=0;i<speList.size();i++){
                    if(CheckEmptyUtils.isEmpty(speList.get(i))||speList.get(i).length()>10){
                        showAlertDialog_SingleModel("单个规格内容为空或过长");
                        return;
                    }
                }
                specificationList=speList;
            }else {
                // With more than 10 pieces only the first 10 distinct options are checked and
                // kept, e.g. 12 distinct values save the first 10 and drop the rest.
                for(int i=0;i<10&&i<speList.size();i++){
                    if(speList.get(i).length()>10){
                        showAlertDialog_SingleModel("单个规格内容为空或过长");
                        return;
                    }
                    specificationList.add(speList.get(i));
                }
            }
            specificationStruct.setContent(specificationList);
            // The result reuses the launching intent, so its original extras travel back alongside
            // specificationStruct.
            Intent intent=getIntent();
            intent.putExtra("specificationStruct",specificationStruct);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.button_actionbar_back) void onBackClick(View view){finish();}

    @OnClick(R.id.tv_delete) void onDelClick(View view){
        if(CommonMethod.isFastDoubleClick()) return;
        final CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage("您确定要删除吗?");
        builder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Delete returns the struct received at start, unchanged, with isDel=true on the
                // launching intent and RESULT_OK.
                Intent intent=getIntent();
                intent.putExtra("isDel",true);
                intent.putExtra("specificationStruct",struct);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        builder.create().show();
    }

    private void initView() {
        struct=(SpecificationStruct) getIntent().getSerializableExtra("struct");
        commodityid=getIntent().getStringExtra("commodityid");
        // A missing struct means add mode: the name row stays selectable and the content starts
        // empty.
        if(struct==null){//规格添加
            textview_actinbar_title.setText(R.string.speci_add);
        }else{
            textview_actinbar_title.setText(R.string.speci_up);
            //规格编辑 删除按钮
            if(CheckEmptyUtils.isEmpty(commodityid)){
                tv_delete.setVisibility(View.VISIBLE);
            }
            else {
                tv_delete.setVisibility(View.GONE);
            }
            // In edit mode the name is fixed: the row is disabled, its arrow hidden, and the field
            // is seeded with the stored options joined by commas.
            lv_speci.setEnabled(false);
            iv_specification_right.setVisibility(View.GONE);
            tv_specification.setTextColor(getResources().getColor(R.color.text_color));
            tv_specification.setText(struct.getName());
            ev_content.setText(getSpeCon(struct.getContent()));
            // Seeds the copy by hand because the TextWatcher is only attached further down, after
            // this setText.
            stringBuffer.append(ev_content.getText().toString());
        }
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.save);

        adapter_comm_speciGridView=new Adapter_Comm_SpeciGridView(context);
        gridview_comm_multi_speci.setAdapter(adapter_comm_speciGridView);
        gridview_comm_multi_speci.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str= adapter_comm_speciGridView.getItem(position).toString();
                // A grid tap appends its option after a comma unless the text already holds it;
                // e.g. with "S,M", tapping "L" gives "S,M,L" and tapping "M" does nothing.
                if(!Arrays.asList(stringBuffer.toString().replace("，",",").split(",",-1)).contains(str)){//该字段没有
                    if(stringBuffer.length()!=0) stringBuffer.append(",");
                    stringBuffer.append(str);
                    ev_content.setText(stringBuffer.toString());
                }
            }
        });
        ev_content.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // Replaces the copy with the whole text after every edit, including the setText
                // done by a grid tap.
                stringBuffer.setLength(0);
                stringBuffer.append(s.toString());
            }
        });
        //获取多规格接口
        showProgressbar();
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Requests the first page of 50 specifications, starting at 0, sorted by addtime.
        map.put("limit", 50);
        map.put("skip", 0);
        map.put("sort", "addtime");
        webUtil_commodityMultiSpeciList.onGet_MultiSpeciList(map);
    }

    //修改字段字符串
    private String getSpeCon(List<String> content) {
        StringBuffer stringBuffer=new StringBuffer();
        if(content!=null){
            for(int i=0;i< content.size();i++){
                stringBuffer.append(content.get(i));
                if(i!= content.size()-1)stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**************************** Web************************************/
    /**获取多规格列表*/
    @Override public void on_GetMultiSpeciListSuccess(List<Specification> list) {
        if(progress!=null) progress.dismiss();
        // When editing, the first fetched specification whose name equals the struct's name fills
        // the grid; with no match the grid keeps its layout state.
        this.specificationlist=list;
        if(struct!=null){
            for(Specification specification: list){
                if(struct.getName().equals(specification.getName())){
                    setSpeci(specification);
                    return;
                }
            }
        }
    }
    @Override public void on_GetMultiSpeciListFailde(String errorMessage) {
        if(progress!=null) progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Shows a one-button dialog; validation callers return right after it, so the screen stays
     * open for correction.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }
}
