/*
 * Screen that adds one product of a commodity to a list of counts passed in by the caller, and
 * returns the updated list as its result. onCreate reads the commodity id and the counts list from
 * the intent and requests the commodity. The success callback fills in the name. When the first
 * product has no specification and no unit name, it hides the picker and preselects that product;
 * otherwise the action sheet sets the product field. The action bar add button then updates a
 * matching count through isNumberEqual or appends a new one through addToList, and both usually
 * end in backToCardEdit.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCommNumEditText;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:添加商品/服务
 */
public class Activity_Add_Commodity_Service extends Activity_Base implements Interface_GetCommodityByCommodityid {
	private ActionBar actionBar;
	private WebUtil_GetCommodityByCommodityid webUtilGetCommodityByCommodityid;
	
	@BindView(R.id.tv_commodity_name)
	public TextView tvCommodityName;
	@BindView(R.id.ll_specification_unit_item)
	public LinearLayout llSpecificationUnit;
	@BindView(R.id.tv_specification_unit)
	public TextView tvSpecificationUnit;
	@BindView(R.id.et_number)
	public FontCommNumEditText etNumber;
	private Commodity commodity;
	private Product product;
	private int position = 0;
	private List<String> commodityNames;
	private List<String> specifications;
	private List<String> units;
	/**
	 * Inputs that mean no amount limit: empty text or zero in any of these spellings. Such entries
	 * are stored with num -1 and is_num false.
	 */
	private List<String> unlimited = new ArrayList<>();
	/**
	 * The caller's list, changed in place and sent back as the result. Stored amounts are the
	 * entered value times 100.
	 */
	private List<Counts> counts;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_commodity_service);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		String commodityid = intent.getStringExtra("commodityid");
		// The add handler reads from and appends to this list, so the caller must supply this
		// extra.
		counts = (List<Counts>) intent.getSerializableExtra("counts");
		webUtilGetCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(this, this);
		// The result arrives through the interface callbacks below, and commodity is only assigned
		// there, so setData and the picker depend on that callback.
		getCommodity(commodityid);
		commodityNames = new ArrayList<>();
		specifications = new ArrayList<>();
		units = new ArrayList<>();
		unlimited.add("");
		unlimited.add("0");
		unlimited.add("0.");
		unlimited.add("0.0");
		unlimited.add("0.00");
		actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(R.layout.layout_actionbar);
		}
		setActionBar();
	}
	
	/*
	 * 根据id获取商品信息
	 */
	private void getCommodity(String commodityid) {
		webUtilGetCommodityByCommodityid.getCommodityByCommodityid(commodityid);
	}
	
	/*
	 * 设置商品名称、商品规格/单位
	 */
	private void setData() {
		// Only the first product is checked here, and this local shadows the product field.
		Product product = commodity.getProducts().get(0);
		tvCommodityName.setText(commodity.getCommodity_name());
		// When the specification text and the unit name are both empty there is nothing to choose,
		// so the row is hidden and this product becomes the selection.
		if (CheckEmptyUtils.isEmpty(CommonMethod.parsJsonStringToString(product.getSpecifications(), ","))){
			if (CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())){
				llSpecificationUnit.setVisibility(View.GONE);
				this.product = product;
			}
		}
		tvSpecificationUnit.setHint("选择");
	}
	
	/*
	 * 设置标题
	 */
	private void setActionBar() {
		TextView tvTitle = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
		Button btnAdd = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
		btnAdd.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.addCommodityAndService);
		btnAdd.setText(R.string.add);
		//退出
		actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(view -> finish());
		btnAdd.setOnClickListener(view -> {
			// A choice is required only while the picker row is shown; a hidden row means setData
			// already chose the product.
			if (llSpecificationUnit.getVisibility() != View.GONE && "".equals(tvSpecificationUnit.getText().toString())) {
				showDialog("请选择规格/单位！");
			} else {
				// Builds lookup lists from the existing counts: names, raw specification strings
				// and only the unit names that are not empty.
				for (int i = 0; i < counts.size(); i++) {
					Product product = counts.get(i).getProduct();
					commodityNames.add(i, product.getCommodity_name());
					specifications.add(i, product.getSpecifications());
					if (!CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())){
						units.add(product.getCommodity_unit().getName());
					}
				}
				// Any mismatch on name, specification or unit appends a new count. A full match
				// goes to isNumberEqual to compare amounts. An empty unit name on the chosen
				// product skips the unit check.
				if (commodityNames.contains(tvCommodityName.getText().toString())) {
					if (specifications.contains(product.getSpecifications())) {
						if (CheckEmptyUtils.isEmpty(product.getCommodity_unit().getName())){
							isNumberEqual();
						} else if (units.contains(product.getCommodity_unit().getName())) {
							isNumberEqual();
						} else {
							addToList();
						}
					} else {
						addToList();
					}
				} else {
					addToList();
				}
			}
		});
	}
	
	/*
	 * 返回列表结果并关闭页面
	 */
	private void backToCardEdit(){
		Intent intent = new Intent();
		intent.putExtra("counts", (Serializable) counts);
		setResult(RESULT_OK, intent);
		finish();
	}
	/*
	 * 添加到list
	 */
	private void addToList(){
		Counts count = new Counts();
		String number = etNumber.getText().toString();
		// Empty or zero input means no limit.
		if (unlimited.contains(number)){
			count.setNum(-1L);
			count.setIs_num(false);
		}else {
			// The picker puts etNumber in integer mode for unit type 0, so "3" parses and becomes
			// 300. Other types pass the decimal text and "100" to CommonMethod.getValues and
			// truncate the result to a long.
			if (product.getCommodity_unit().getType() == 0) {
				count.setNum(Integer.parseInt(number) * 100);
			} else {
				long value = (long) CommonMethod.getValues(number, "100");
				count.setNum(value);
			}
			count.setIs_num(true);
		}
		count.setProduct(product);
		count.setCommodity_unitid(product.getCommodity_unitid());
		count.setCommodity_unit(product.getCommodity_unit());
		count.setCommodityid(commodity.getCommodityid());
		count.setProductid(product.getProductid());
		counts.add(count);
		backToCardEdit();
	}
	/*
	 * 判断数量是否和已存在于列表中的商品数量相等
	 */
	private void isNumberEqual() {
		String number;
		// Empty text becomes "0", which is in unlimited, so a matched entry is switched to no
		// limit unless its stored amount divides to 0.
		if ("".equals(etNumber.getText().toString())) {
			number = "0";
		} else {
			number = etNumber.getText().toString();
		}
		String specification = product.getSpecifications();
		String unit = product.getCommodity_unit().getName();
		for (int i = 0; i < counts.size(); i++) {
			String commodityName = counts.get(i).getProduct().getCommodity_name();
			String exitsSpec = counts.get(i).getProduct().getSpecifications();
			String exitsUnit = counts.get(i).getProduct().getCommodity_unit().getName();
			// A match needs an equal name, raw specification and unit name. Only the first match
			// is handled, then the method returns.
			if (commodityName.equals(tvCommodityName.getText().toString()) && specification.equals(exitsSpec) && unit.equals(exitsUnit)) {
				// Amounts are compared after scaling back: a stored num of 250 divides to 2.5, so
				// an input of "2.5" is reported as already present and nothing is returned to the
				// caller.
				if (Double.parseDouble(number) == CommonMethod.div(counts.get(i).getNum(), 100.0)) {
					showAlertDialog_SingleModel("此货品已存在！");
				} else {
					if (unlimited.contains(number)){
						counts.get(i).setNum(-1L);
						counts.get(i).setIs_num(false);
					}else {
						long value = (long) CommonMethod.getValues(number, "100");
						counts.get(i).setNum(value);
						counts.get(i).setIs_num(true);
					}
					backToCardEdit();
				}
				return;
			}
		}
		// No existing count matched all three keys, so a new one is appended.
		addToList();
	}
	
	/*
	 * 展示弹窗提示
	 */
	private void showAlertDialog_SingleModel(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	
	@OnClick({R.id.ll_specification_unit_item})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_specification_unit_item:
				selectSpecification();
				break;
			default:
				break;
		}
	}
	
	/*
	 * 选择规格
	 */
	private void selectSpecification() {
		final List<Product> products = commodity.getProducts();
		AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
		builder.setActionText_cancel(R.string.cancel, R.color.text_color);
		builder.setActionCancelableOnTouchOutside(true)
				.setActionSheetPadding(15)
				.setActionCancelMarginTop(20);
		for (int i = 0; i < products.size(); i++) {
			Product product = products.get(i);
			String unit = product.getCommodity_unit().getName();
			// Each label is the specification, the unit, or both joined by "/", one per product in
			// order, so sheet positions index straight into products.
			String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
			if (CheckEmptyUtils.isEmpty(specification)){
				builder.addActionOtherOperation(unit, R.color.green_login);
			}else if (CheckEmptyUtils.isEmpty(unit)){
				builder.addActionOtherOperation(specification, R.color.green_login);
			}else {
				builder.addActionOtherOperation(specification + "/" + unit, R.color.green_login);
			}
		}
		builder.setActionClickListener((actionSheet, position1) -> {
			// A position of -1 is treated as no selection; the sheet is dismissed either way.
			if (position1 != -1) {
				position = position1;
				product = products.get(position1);
				String specification = CommonMethod.parsJsonStringToString(product.getSpecifications(), ",");
				String unit = product.getCommodity_unit().getName();
				if (CheckEmptyUtils.isEmpty(specification)){
					tvSpecificationUnit.setText(unit);
				}else if (CheckEmptyUtils.isEmpty(unit)){
					// A specification longer than 10 characters is cut to its first 8 plus "...";
					// for example, a 12-character text shows 8 characters.
					if (specification.length() > 10) {
						tvSpecificationUnit.setText(specification.substring(0, 8) + "...");
					} else {
						tvSpecificationUnit.setText(specification);
					}
				}else {
					if (specification.length() > 10) {
						tvSpecificationUnit.setText(specification.substring(0, 8) + "..." + "/" + unit);
					} else {
						tvSpecificationUnit.setText(specification + "/" + unit);
					}
				}
				// Clears the old amount and sets integer mode for unit type 0, which matches the
				// Integer.parseInt path in addToList.
				etNumber.setText("");
				if (product.getCommodity_unit().getType() == 0) {
					etNumber.setIsInteger(true);
				} else {
					etNumber.setIsInteger(false);
				}
			}
			actionSheet.dismiss();
		});
		builder.create().show();
	}
	
	public void showDialog(String msg) {
		CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
		builder.setMessage(msg).setSingleMode(getResources().getString(R.string.ok)).create().show();
	}
	@Override
	public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
		this.commodity = commodity;
		setData();
	}
	
	@Override
	public void onGetCommodityByCommodityidFailde(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
		finish();
	
	}
	
}
