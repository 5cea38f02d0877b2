/*
 * Lets the user add a unit to a list of units or edit or delete an existing one, each unit being
 * defined as a conversion ratio to a parent unit. onCreate reads the current unit list, the
 * product's units in use and the unit being edited from the launching Intent; a null unit means
 * add mode. The view-interface callbacks getMultiUnit, setAddUnit, setParentUnit, setType and
 * delUtil update the shared unit, punit and unitList fields. Conversion amounts are held as long
 * values scaled by 10000. The result goes back to the caller through setResult on the launching
 * Intent.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Commodity_AddUnitPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_AddUnitView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 新增、编辑单位
 */
public class Activity_Commodity_AddUnit extends Activity_Base implements Commodity_AddUnitView {

    /**
     * Request code for the custom-unit screen started in setAddUnit; onActivityResult matches on
     * it to build the custom unit.
     */
    final static int CODE_DEFIND = 4001;
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.lv_add_unit)
    LinearLayout lv_add_unit;
    @BindView(R.id.iv_add_unit_right)
    ImageView iv_add_unit_right;
    @BindView(R.id.tv_add_unit)
    TextView tv_add_unit;
    @BindView(R.id.lv_type)
    LinearLayout lv_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_type_right)
    ImageView iv_type_right;
    @BindView(R.id.tv_conv)
    FontCashEditText tv_conv;
    @BindView(R.id.tv_conv_unit)
    TextView tv_conv_unit;
    @BindView(R.id.tv_unit_conv_form)
    TextView tv_unit_conv_form;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * unit is the one being added or edited and punit is the parent it converts into; punit starts
     * as an empty Unit so the summary line can render "*" placeholders before any parent is
     * chosen.
     */
    Unit unit, punit = new Unit();//当前和上级单位
    List<Unit> unitList = new ArrayList<>();
    List<Unit> unit_addList = new ArrayList<>();//可添加单位
    List<Unit> product_unitList = new ArrayList<>();//已用单位
    /**
     * Set only in edit mode; onOkClick and delUtil match list entries and child parent ids against
     * it, and in add mode it stays null so those matches never hit.
     */
    String old_uid;//编辑前的单位uid
    Commodity_AddUnitPresenter presenter;
    /**
     * Carries only the parent name the edited unit had on entry, so onOkClick can tell whether the
     * parent was changed.
     */
    private Unit newUnit;

    CustomerControl_ProgressBar progress;
    /**
     * False when no unit was passed in; in that case onOkClick always runs the duplicate-relation
     * check.
     */
    private boolean isEdit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_addunit);
        ButterKnife.bind(this);
        progress = CustomerControl_ProgressBar.create(context, getResources().getString(R.string.wait), false, null);
        // Either list is null when its extra is absent; initView and getMultiUnit check for that
        // before reading unitList.
        unitList = (List<Unit>) getIntent().getSerializableExtra("unitList");
        product_unitList = (List<Unit>) getIntent().getSerializableExtra("product_unitList");
        unit = (Unit) getIntent().getSerializableExtra("unit");
        newUnit = new Unit();
        if (unit != null)
            newUnit.setParent_name(unit.getParent_name());
        if(unit == null )
            isEdit = false;
        presenter = new Commodity_AddUnitPresenter(this, this);
        presenter.getData();
        initView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case CODE_DEFIND:
                    String name = data.getStringExtra("name");
                    // A fresh Unit replaces the current one, keeping the chosen type and typed
                    // conversion but taking a random id and the returned name; setPData must run
                    // after the swap to copy punit's id and name onto the new object.
                    Unit custom = new Unit();
                    custom.setType(unit.getType());
                    custom.setUnit_conversion(unit.getUnit_conversion());
                    unit = custom;
                    setPData();
                    unit.setUnitid(UUID.randomUUID().toString());
                    unit.setName(name);
                    // setData empties the conversion box when the new name differs from the one on
                    // screen, and clearing a non-empty box fires the text watcher, which resets
                    // the copied conversion to 0.
                    setData();
                    setConvForm();
                    break;
            }
        }
    }

    /**
     * Sets up add or edit mode first and attaches the conversion watcher last, so the edit-mode
     * preload of tv_conv does not pass through it.
     */
    private void initView() {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.ok);
        if (unit == null) {//新增
            unit = new Unit();
            textview_actinbar_title.setText(R.string.comm_multi_addunit);
            if (unitList != null && unitList.size() > 0) {
                // In add mode the parent defaults to the last unit in the list, e.g. with units
                // [piece, box] the new unit converts into box.
                punit = unitList.get(unitList.size()-1);//最后一个
                setPData();
            }
        } else {//编辑
            textview_actinbar_title.setText(R.string.comm_multi_upunit);
            // Editing locks the unit and its type; only the conversion and the parent can change,
            // and the delete action is shown.
            lv_add_unit.setEnabled(false);
            tv_add_unit.setTextColor(getResources().getColor(R.color.text_color));
            iv_add_unit_right.setVisibility(View.GONE);
            lv_type.setEnabled(false);
            tv_type.setTextColor(getResources().getColor(R.color.text_color));
            iv_type_right.setVisibility(View.GONE);
            tv_delete.setVisibility(View.VISIBLE);
            old_uid = unit.getUnitid();

            // punit is rebuilt from the unit's stored parent id and name rather than looked up in
            // unitList.
            punit.setUnitid(unit.getParentid());//设置上级单位
            punit.setName(unit.getParent_name());
            // setData must run before the conversion text is written, because it may clear
            // tv_conv.
            setData();
            // The stored conversion is scaled by 10000, so 120000 is shown as 12.
            tv_conv.setText(CommonMethod.formatToString(unit.getUnit_conversion() / 10000.0));
            setPData();
        }

        setConvForm();
        tv_conv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double token = 0;
                // An empty box or a lone "." counts as 0; any other text is parsed by
                // CommonMethod.getValues.
                if (!CheckEmptyUtils.isEmpty(s) && !s.toString().equals(".")) {
                    token = CommonMethod.getValues(s.toString(), "1");
                }
                if (unit != null) {
                    // The typed value is stored times 10000 as a long, e.g. "2.5" becomes 25000,
                    // and the summary line is refreshed on every change.
                    unit.setUnit_conversion(CommonMethod.parsDoubleToLong(token * 10000));
                }
                setConvForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //设置换算
    private void setConvForm() {
        // Each missing part shows "*": a unit named box with conversion 120000 and parent piece
        // passes "1box" and "12piece" to the unit_conv_form template, while an unnamed unit gives
        // "1*".
        String s0 = "1", s1 = CheckEmptyUtils.isEmpty(unit.getName()) ? "*" : unit.getName(),
                s2 = (unit.getUnit_conversion() == 0 ? "*" : CommonMethod.formatToString(unit.getUnit_conversion() / 10000.0)),
                s3 = CheckEmptyUtils.isEmpty(punit.getName()) ? "*" : punit.getName();
        tv_unit_conv_form.setText(String.format(getString(R.string.unit_conv_form),
                s0+s1, s2+s3));
    }

    //设置数据
    private void setData() {
        // Switching to a differently named unit empties the conversion box, since the old ratio
        // belonged to the previous unit; a null name skips this check.
        if(unit.getName()!= null){
            //更换单位，重新填写。
            if(!unit.getName().equals(tv_add_unit.getText().toString().trim())){
                tv_conv.getText().clear();
            }
        }
        tv_add_unit.setText(unit.getName());
        setType(unit.getType());
    }

    //设置上级单位数据
    private void setPData() {
        // Keeps the unit's parent fields and the parent label in step with punit; call it after
        // every change to either object.
        unit.setParent_name(punit.getName());
        unit.setParentid(punit.getUnitid());
        tv_conv_unit.setText(punit.getName());
    }

    @OnClick(R.id.tv_right)
    void onOkClick(View v) {
        // Checks run in order: unit chosen, conversion typed, conversion non-zero, parent chosen;
        // the first failure shows its message and stops. A box holding only "." passes the second
        // check but fails the third.
        if (CheckEmptyUtils.isEmpty(unit.getUnitid())) {
            showAlertDialog_SingleModel("请选择添加单位");
        } else if (CheckEmptyUtils.isEmpty(tv_conv.getText())) {
            showAlertDialog_SingleModel("请填写换算数量");
        } else if (unit.getUnit_conversion() == 0) {
            showAlertDialog_SingleModel("换算数量不可为0");
        } else if (CheckEmptyUtils.isEmpty(punit.getName())) {
            showAlertDialog_SingleModel("请选择换算单位");
        } else {
            unit.setParentid(punit.getUnitid());
            unit.setParent_name(punit.getName());
            // The duplicate check runs only when adding, or when editing with a parent name that
            // differs from the one on entry. It rejects the pair in either direction, so with
            // box→piece already listed, piece→box is refused too; entries with a null name or
            // parent name are skipped.
            if(unitList.size() >0 ){
                //新增或编辑时更换了换算单位，检查换算关系是否已存在
                if(!isEdit || !unit.getParent_name().equals(newUnit.getParent_name())){
                    for(int i = 0; i< unitList.size(); i++){
                        if(unitList.get(i).getName() != null && unitList.get(i).getParent_name() !=null ){
                            if((unitList.get(i).getName().equals(unit.getName())
                                    && unitList.get(i).getParent_name().equals(unit.getParent_name()))
                                    || (unitList.get(i).getName().equals(unit.getParent_name())
                                    && unitList.get(i).getParent_name().equals(unit.getName()))
                                    ){

                                showAlertDialog_SingleModel("换算关系已存在");
                                return;
                            }
                        }

                    }
                }

            }

            // A unit may not convert into a unit of the same name, compared after trimming.
            if (!unit.getName().trim().equals(unit.getParent_name().trim())) {
                for (int i = 0; i < unitList.size(); i++) {
                    Unit ui = unitList.get(i);
                    // In edit mode the entry with the old id is replaced by the edited unit, and
                    // any unit whose parent was the old id is pointed at the edited unit's id and
                    // name; in add mode old_uid is null, so nothing matches and the list is left
                    // as is.
                    if (ui.getUnitid().equals(old_uid)) {
                        unitList.set(i, unit);
                    } else if (!CheckEmptyUtils.isEmpty(ui.getParentid()) && ui.getParentid().equals(old_uid)) {
                        ui.setParentid(unit.getUnitid());
                        ui.setParent_name(unit.getName());
                    }
                }
                // The launching Intent is reused as the result and carries the single unit under
                // "unit", not the list.
                Intent intent = getIntent();
                intent.putExtra("unit", unit);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showAlertDialog_SingleModel("添加换算信息有误");
            }
        }
    }

    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.lv_add_unit)
    void onAddUnitClick(View v) {
        // The picker receives unit_addList, which getMultiUnit filled with the custom entry first,
        // followed by units not already in unitList.
        presenter.showAddUnitDialog(unit_addList);
    }

    @OnClick(R.id.lv_type)
    void onTypeClick(View v) {
        presenter.showDiscountDialog();
    }

    @OnClick(R.id.lv_conv_unit)
    void onParentUnitClick(View v) {
        presenter.showParentUnitDialog(presenter.getTopUnits(old_uid, unitList));
    }

    @OnClick(R.id.tv_delete)
    void onDelClick(View v) {
        presenter.showDelDialog();
    }

    @Override
    public void setType(int type) {
        unit.setType(type);
        // Types 0 and 1 get labels; any other value is stored on the unit but leaves the label
        // unchanged.
        switch (type) {
            case 0:
                tv_type.setText(R.string.cou);
                break;
            case 1:
                tv_type.setText(R.string.wei);
                break;
        }
    }

    @Override
    public void showLoading() {
        progress.show_p();
    }

    @Override
    public void hideLoading() {
        progress.dismiss_p();
    }

    @Override
    public void showAlertDialog_SingleModel(final String message) {
        // The dialog is built inside an Observable subscribed on the main thread, so it can be
        // requested from any thread; nothing is emitted.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                builder.setMessage(message)
                        .setSingleMode(getResources().getString(R.string.ok))
                        .create()
                        .show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    //设置可添加单位列表
    @Override
    public void getMultiUnit(List<Unit> uList) {
        // Units already in unitList (same unitid) are removed from uList, which is changed in
        // place, and the rest are appended to unit_addList; for each existing unit only the first
        // match is removed.
        if (uList != null && uList.size() > 0) {
            if (unitList != null && unitList.size() > 0) {
                for (int i = 0; i < unitList.size(); i++) {
                    Unit u = unitList.get(i);
                    for (int j = 0; j < uList.size(); j++) {
                        Unit u2 = uList.get(j);
                        if (u.getUnitid().equals(u2.getUnitid())) {
                            uList.remove(j);
                            break;
                        }
                    }
                }
            }
            unit_addList.addAll(uList);
        }
        // The custom entry is inserted at index 0 even when uList is empty or null, so the picker
        // always offers it; setAddUnit recognises it by the id "defined".
        Unit de_u = new Unit();
        de_u.setUnitid("defined");
        de_u.setName("自定义");
        unit_addList.add(0, de_u);
    }

    @Override
    public void setAddUnit(Unit unit) {
        // Choosing the custom entry opens the custom-unit screen instead of selecting it; the
        // typed name comes back through onActivityResult.
        if ("defined".equals(unit.getUnitid())) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_DefinedUnit.class);
            intent.putExtra("unitorspe", "unit");
            startActivityForResult(intent, CODE_DEFIND);
        } else {
            // The picked unit object replaces the current one without setPData, so its parent
            // fields are filled only when onOkClick copies punit onto it before saving.
            this.unit = unit;
            setData();
            setConvForm();
        }
    }

    @Override
    public void setParentUnit(Unit punit) {
        this.punit = punit;
        // A new parent invalidates the entered ratio, so the box is cleared before the parent
        // label and summary are redrawn.
        tv_conv.getText().clear();
        setPData();
        setConvForm();
    }

    @Override
    public void delUtil() {
        // Deletion is refused if any entry of product_unitList has the same unitid.
        if (product_unitList != null && product_unitList.size() > 0) {
            for (int j = 0; j < product_unitList.size(); j++) {
                if (product_unitList.get(j)!=null && product_unitList.get(j).getUnitid() != null &&
                        product_unitList.get(j).getUnitid().equals(unit.getUnitid())) {
                    showAlertDialog_SingleModel(getString(R.string.unit_product_use));
                    return;
                }
            }
        }
        // Removing an entry steps i back so the next entry is not skipped, and children of the
        // deleted unit take the entry just before them as parent. Example: deleting B from [A,
        // B(parent A), C(parent B)] removes B, then C, now at index 1, gets A as parent; a child
        // at index 0 is left unchanged.
        for (int i = 0; i < unitList.size(); i++) {
            Unit du = unitList.get(i);
            if (du.getUnitid().equals(old_uid)) {
                unitList.remove(i);
                i--;
            } else if (!CheckEmptyUtils.isEmpty(du.getParentid())
                    && du.getParentid().equals(old_uid) && i>0) {
                Unit pu = unitList.get(i - 1);
                du.setParentid(pu.getUnitid());
                du.setParent_name(pu.getName());
            }
        }
        Intent intent = getIntent();
        // Unlike onOkClick, this returns the whole list, under "unitList".
        intent.putExtra("unitList", (Serializable) unitList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
