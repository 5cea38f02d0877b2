/*
 * Lets the user pick a commodity specification, a unit and a quantity for an ingredient, and
 * returns the result to the calling screen. The ingredient is either new or one passed in by
 * Intent for editing. onCreate reads the extras and creates the presenter before initView, which
 * either asks the presenter to load the commodity (new) or fills the views from the existing
 * ingredient (edit). The presenter calls back through setCommodity, setCommoditySpec, setUnit and
 * delIng. The fields specifications, unit, commodity and type hold the current choice, which
 * backTotop validates and packs into the result Intent.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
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
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Commodity_IngrePresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_IngreView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 商品添加配料界面
 */
public class Activity_Commodity_Ingre extends Activity_Base implements Commodity_IngreView {

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.lv_commoditySpec)
    LinearLayout lv_commoditySpec;
    @BindView(R.id.tv_commoditySpec)
    FontTextView tv_commoditySpec;
    @BindView(R.id.iv_commoditySpec_right)
    ImageView iv_commoditySpec_right;

    @BindView(R.id.lv_commodityUnit)
    LinearLayout lv_commodityUnit;
    @BindView(R.id.tv_commodityUnit)
    TextView tv_commodityUnit;
    @BindView(R.id.ev_num)
    FontCashEditText ev_num;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    CustomerControl_ProgressBar progress;
    Commodity_IngrePresenter presenter;
    Ingredient ingredient;
    String specifications;
    Unit unit;
    Commodity commodity;
    String commodityid;
    /**
     * Read from the extras with -1 as default, and sent back unchanged in every result Intent.
     */
    int position = -1;
    /**
     * Type of the current unit: 0 switches ev_num to cash input and whole-number display, and any
     * other value keeps decimal formatting. It stays 1 until a non-null unit is set.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_ingre);
        ButterKnife.bind(this);
        commodityid = getIntent().getStringExtra("commodityid");
        position = getIntent().getIntExtra("position",-1);
        ingredient = (Ingredient) getIntent().getSerializableExtra("ingredient");
        progress = CustomerControl_ProgressBar.create(context,getResources().getString(R.string.wait),false,null);
        // Must exist before initView runs, because initView calls it for a new ingredient.
        presenter = new Commodity_IngrePresenter(this,this);
        initView();
    }

    private void initView() {
        if (ingredient == null) {
            textview_actinbar_title.setText(R.string.comm_ingredient_add);
        } else {
            textview_actinbar_title.setText(R.string.comm_ingredient_up);
        }

        tv_right.setText(R.string.ok);
        tv_right.setVisibility(View.VISIBLE);

        if (ingredient == null) {
            tv_delete.setVisibility(View.GONE);
            // With no ingredient the commodity is fetched here, and the result arrives later
            // through setCommodity.
            presenter.getCommodity(commodityid);
        } else {
            // In edit mode commodity stays null, so backTotop skips the specification and
            // unsold-product checks. No click listener is put on the specification row, so the
            // specification cannot be changed.
            tv_name.setText(ingredient.getCommodity().getCommodity_name());
            tv_commoditySpec.setTextColor(getResources().getColor(R.color.text_color));
            iv_commoditySpec_right.setVisibility(View.GONE);
            setCommoditySpec(ingredient.getSpecifications());
            // setUnit clears ev_num, so the stored quantity must be written after this call, not
            // before it.
            setUnit(ingredient.getCommodity_unit());
            onUnitClick(ingredient.getCommodity());
            if (type == 0) {
                // Quantities are kept in hundredths: type 0 divides by the int 100, while other
                // types divide by 100.00 and format the result, so a stored 250 shows as 2.5.
                ev_num.setText(ingredient.getNum() / 100 + "");
            } else {
                ev_num.setText(CommonMethod.formatToString(ingredient.getNum() / 100.00));
            }

        }
    }

    @OnClick(R.id.tv_right)
    void onOkClick(View view) {
        backTotop();
    }

    private void backTotop() {
        // Checks run in order and stop at the first failure. A specification is required only when
        // the loaded commodity has a non-empty one and none is chosen; then a unit is required,
        // then a non-empty quantity.
        if (commodity != null && !CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(commodity.getSpecification(), ",")) && CheckEmptyUtils.isNull(specifications)) {
            showAlertDialog_SingleModel(getString(R.string.speci_null));
        } else if (CheckEmptyUtils.isNull(unit)) {
            showAlertDialog_SingleModel(getString(R.string.unit_null));
        } else if (CheckEmptyUtils.isEmpty(ev_num.getText())) {
            showAlertDialog_SingleModel("配料商品数量不可为空");
        } else {
            // Scales the entered text by 100 to match the division in initView; a result of 0 is
            // rejected just below.
            long num = CommonMethod.parsDoubleToLong(CommonMethod.getValues(ev_num.getText().toString(), "100"));
            if (num == 0) {
                showAlertDialog_SingleModel("数量不可为0");
            } else {
                if (commodity != null) {
                    // Rejects the choice when a product marked not for sale has the same
                    // specification text and unit name as those shown on screen. Matching is by
                    // displayed text, not by ids.
                    for (int j = 0; j < commodity.getProducts().size(); j++) {
                        if (!commodity.getProducts().get(j).isSell()) {
                            if (CommonMethod.parsJsonStringToString(commodity.getProducts().get(j).getSpecifications(), ",")
                                    .equals(tv_commoditySpec.getText().toString())
                                    && commodity.getProducts().get(j).getCommodity_unit().getName()
                                    .equals(tv_commodityUnit.getText().toString())) {
                                showAlertDialog_SingleModel("该配料货品禁止使用");
                                return;
                            }
                        }
                    }
                }
                // A new ingredient is created only here; an edited one is updated in place, so its
                // other fields are kept.
                if (ingredient == null) {
                    ingredient = new Ingredient();
                    ingredient.setCommodityid(commodityid);
                    ingredient.setCommodity(commodity);
                }
                ingredient.setSpecifications(specifications);
                ingredient.setNum(num);
                if (unit != null)
                    ingredient.setCommodity_unitid(unit.getCommodity_unitid());
                ingredient.setCommodity_unit(unit);

                Intent intent = new Intent();
                intent.putExtra("ingredient", ingredient);
                intent.putExtra("position", position);
                // The result carries the ingredient and position with no del extra, which
                // distinguishes it from the delete result built in delIng.
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    @OnClick(R.id.tv_delete)
    void onDelClick(View view) {
        // Quick repeated taps are ignored before the presenter is asked for the delete dialog.
        if (!CommonMethod.isFastDoubleClick())
            presenter.showDelDialog();
    }

    @OnClick(R.id.button_actionbar_back)
    void onBackClick(View view) {
        finish();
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
        // The dialog is built inside an Observable subscribed on the main thread, so it is created
        // there whichever thread calls this method. The bare subscribe() means no emission is
        // handled.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                builder.setMessage(message)
                        .setSingleMode(getResources().getString(R.string.ok))
                        .create().show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void setCommodity(Commodity commodity) {
        initComm(commodity);
    }

    @Override
    public void setCommoditySpec(String spec) {
        // An empty parsed specification falls back to the no-specification state. Otherwise the
        // raw JSON is kept for the result, and its comma-joined text is shown.
        if (CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(spec, ","))) {
            initNoSpec();
        } else {
            tv_commoditySpec.setText(CommonMethod.parsJsonStringToString(spec, ","));
            specifications = spec;
        }
    }

    /**
     * Wires the unit row only when the commodity has units, replacing any earlier listener on the
     * row. Otherwise it only shows the default label and leaves the unit field as it was.
     */
    void onUnitClick(Commodity commodity) {
        List<Unit> units = commodity.getUnits();
        if (units != null && units.size() > 0) {
            lv_commodityUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showUnitDialog(units, lv_commodityUnit);
                }
            });
        } else {
            tv_commodityUnit.setText(R.string.default_unit);
        }
    }

    @Override
    public void setUnit(Unit unit) {
        // A null unit shows the default label and leaves type at its previous value.
        if (unit == null) {
            tv_commodityUnit.setText(R.string.default_unit);
        } else {
            tv_commodityUnit.setText(unit.getName());
            type = unit.getType();
        }
        // Clearing the quantity stops a value typed in the old unit's input mode from carrying
        // over to the new one.
        ev_num.setText("");
        if (type == 0) {
            ev_num.setCashInputType(true);
        } else {
            ev_num.setCashInputType(false);
        }
        this.unit = unit;
    }

    @Override
    public void delIng() {
        Intent intent = new Intent();
        intent.putExtra("ingredient", ingredient);
        intent.putExtra("position", position);
        intent.putExtra("del", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initComm(Commodity commodity) {
        this.commodity = commodity;
        tv_name.setText(commodity.getCommodity_name());
        // The presenter's list is filtered in place, so it must be modifiable. The same filtered
        // list is handed to onSpecClick when the row is tapped.
        final List<String> speci_list = presenter.getUsableSpeci(commodity);
        if (speci_list.size() > 0) {
            for (int i = 0; i < speci_list.size(); i++) {
                if (CheckEmptyUtils.isEmpty(speci_list.get(i)) || "{}".equals(speci_list.get(i))) {
                    speci_list.remove(i);
                    // stay on the same index so the element shifted into it is checked too
                    i--;
                }
            }
        }
        if (speci_list.size() == 0) {
            initNoSpec();
        } else {
            // The first remaining specification is preselected.
            specifications = speci_list.get(0);
            tv_commoditySpec.setText(CommonMethod.parsJsonStringToString(specifications, ","));
            lv_commoditySpec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSpecClick(speci_list);
                }
            });
        }

        setDefaultUnit(commodity);

        onUnitClick(commodity);
    }

    private void setDefaultUnit(Commodity commodity) {
        if (commodity.getUnits() != null && commodity.getUnits().size() > 0) {
            // Every unit flagged as default is passed to setUnit, so with several flags the last
            // one wins. With none flagged, unit stays as before (null for a new ingredient), and
            // backTotop then reports unit_null.
            for (int i = 0; i < commodity.getUnits().size(); i++) {
                if (commodity.getUnits().get(i).isIs_default()) {
                    setUnit(commodity.getUnits().get(i));
                }
            }
        } else
            setUnit(null);
    }

    /**
     * Shows the default specification label, hides the arrow and stores "{}", so specifications is
     * not null on this path.
     */
    private void initNoSpec() {
        tv_commoditySpec.setText(R.string.comm_speci_def);
        tv_commoditySpec.setTextColor(getResources().getColor(R.color.text_color));
        iv_commoditySpec_right.setVisibility(View.GONE);
        specifications = "{}";
    }

}
